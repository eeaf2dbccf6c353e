/*
 * Writes an AppPreferences into the prefs field of an UpdateCertBroadcastReceiver; injectMembers
 * draws the value from the stored provider and delegates the write to the static
 * injectPreferences.
 */
package com.obritra.android.platform.receiver;

import com.obritra.android.data.preferences.AppPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpdateCertReceiverMembersInjector implements MembersInjector<UpdateCertBroadcastReceiver> {
    private final Provider<AppPreferences> preferencesProvider;

    public UpdateCertReceiverMembersInjector(Provider<AppPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<UpdateCertBroadcastReceiver> create(Provider<AppPreferences> preferencesProvider) {
        return new UpdateCertReceiverMembersInjector(preferencesProvider);
    }

    @Override
    public void injectMembers(UpdateCertBroadcastReceiver instance) {
        injectPreferences(instance, preferencesProvider.get());
    }

    public static void injectPreferences(UpdateCertBroadcastReceiver instance, AppPreferences preferences) {
        // This assignment from another class works because prefs is visible within this package;
        // any earlier value in the field is replaced.
        instance.prefs = preferences;
    }
}
