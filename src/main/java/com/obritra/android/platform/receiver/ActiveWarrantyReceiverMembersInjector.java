/*
 * Fills the prefs field of an ActiveWarrantyBroadcastReceiver with an AppPreferences taken from a
 * held provider. The write goes through the static injectPreferences, which also serves callers
 * who already hold the preferences.
 */
package com.obritra.android.platform.receiver;

import com.obritra.android.data.preferences.AppPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActiveWarrantyReceiverMembersInjector implements MembersInjector<ActiveWarrantyBroadcastReceiver> {
    private final Provider<AppPreferences> preferencesProvider;

    public ActiveWarrantyReceiverMembersInjector(Provider<AppPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<ActiveWarrantyBroadcastReceiver> create(Provider<AppPreferences> preferencesProvider) {
        return new ActiveWarrantyReceiverMembersInjector(preferencesProvider);
    }

    @Override
    public void injectMembers(ActiveWarrantyBroadcastReceiver instance) {
        // The provider is asked anew on each call, so whether receivers share one preferences
        // object depends on that provider.
        injectPreferences(instance, preferencesProvider.get());
    }

    public static void injectPreferences(ActiveWarrantyBroadcastReceiver instance, AppPreferences preferences) {
        instance.prefs = preferences;
    }
}
