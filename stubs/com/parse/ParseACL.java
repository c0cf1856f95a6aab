// Stand-in for the Parse Android SDK's access control list (the SDK is not served by Maven Central).
package com.parse;

public class ParseACL {
    public static void setDefaultACL(ParseACL acl, boolean withAccessForCurrentUser) {
    }
}
