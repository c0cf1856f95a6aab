// Stand-in for the Parse Android SDK's stored object (the SDK is not served by Maven Central): the members the app
// calls on an installation through this type.
package com.parse;

public abstract class ParseObject {
    public abstract void remove(String key);

    public abstract void saveInBackground();
}
