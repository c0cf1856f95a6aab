// Stand-in for the Parse Android SDK's push channels (the SDK is not served by Maven Central): subscribing adds the
// channel to the installation's "channels" list, kept on the device like the rest of the installation.
package com.parse;

import java.util.ArrayList;
import java.util.List;

public class ParsePush {
    public static void subscribeInBackground(String channel) {
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        List<String> channels = installation.getList("channels");
        if (channels == null) {
            channels = new ArrayList<>();
        }
        if (!channels.contains(channel)) {
            channels.add(channel);
        }
        installation.put("channels", channels);
        installation.saveInBackground();
    }
}
