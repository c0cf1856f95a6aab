// Stand-in for the Parse Android SDK's exception (the SDK is not served by Maven Central).
package com.parse;

public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
