/*
 * Stand-in for com.google.android.gms:play-services-safetynet (not served by Maven Central): only
 * the members this app calls. getClient hands out a SafetyNetClient that answers on this machine.
 */
package com.google.android.gms.safetynet;

import android.content.Context;

public final class SafetyNet {

    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient(context);
    }
}
