// Stand-in for the Parse Android SDK's save callback (the SDK is not served by Maven Central).
package com.parse;

public interface SaveCallback {
    void done(ParseException e);
}
