// Stand-in for the Parse Android SDK's push subscriptions (the SDK is not served by Maven Central): a channel
// subscription is the channel added to the installation's "channels" list, kept on the device.
package com.parse;

import java.util.ArrayList;
import java.util.List;

public class ParsePush {
    private ParsePush() {
    }

    public static void subscribeInBackground(String channel) {
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        List<Object> channels = installation.getList("channels");
        if (channels == null) channels = new ArrayList<>();
        if (!channels.contains(channel)) channels.add(channel);
        installation.put("channels", channels);
        installation.saveInBackground();
    }
}
