package com.obritra.android.platform.receiver;

import com.obritra.android.data.preferences.AppPreferences;

/**
 * Writes straight into the prefs field of a receiver that already exists.
 */
public final class UpdateCertReceiverMembersInjector implements g.b<UpdateCertBroadcastReceiver> {
    public static void injectPreferences(UpdateCertBroadcastReceiver instance, AppPreferences preferences) {
        instance.prefs = preferences;
    }
}
