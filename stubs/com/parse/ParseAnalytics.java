// Stand-in for the Parse Android SDK's analytics (the SDK is not served by Maven Central). There is no analytics
// server here, so an app open is not reported anywhere.
package com.parse;

import android.content.Intent;

public class ParseAnalytics {
    private ParseAnalytics() {
    }

    public static void trackAppOpenedInBackground(Intent intent) {
    }
}
