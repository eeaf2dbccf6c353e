package com.obritra.android.platform.receiver;

import com.obritra.android.data.preferences.AppPreferences;

/**
 * Writes straight into the prefs field of a receiver that already exists.
 */
public final class ActiveWarrantyReceiverMembersInjector implements g.b<ActiveWarrantyBroadcastReceiver> {
    public static void injectPreferences(ActiveWarrantyBroadcastReceiver instance, AppPreferences preferences) {
        instance.prefs = preferences;
    }
}
