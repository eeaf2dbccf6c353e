/*
 * Stand-in for DeepLinkDispatch's com.airbnb.deeplinkdispatch.base.Utils, which the served
 * com.airbnb:deeplinkdispatch:3.1.1 jar doesn't have: only the member this app calls.
 */
package com.airbnb.deeplinkdispatch.base;

public final class Utils {
    private Utils() {
    }

    /** Joins the strings that hold a registry's match index into its bytes, one char a byte. */
    public static byte[] readMatchIndexFromStrings(String[] strings) {
        StringBuilder joined = new StringBuilder();
        for (String part : strings) {
            joined.append(part);
        }
        byte[] bytes = new byte[joined.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) joined.charAt(i);
        }
        return bytes;
    }
}
