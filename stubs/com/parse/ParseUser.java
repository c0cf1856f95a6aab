// Stand-in for the Parse Android SDK's user (the SDK is not served by Maven Central).
package com.parse;

public class ParseUser {
    public static void enableAutomaticUser() {
    }
}
