/*
 * Sets the AppPreferences field of an ActivateWarrantyActivity through Dagger's MembersInjector
 * contract. create wraps a provider, and injectMembers takes one value from that provider on each
 * call. It hands the value to the static injectPrefs, which writes the field directly.
 */
package com.obritra.android.ui.modules.activate;

import com.obritra.android.data.preferences.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivateWarrantyActivity_MembersInjector implements MembersInjector<ActivateWarrantyActivity> {
  private final Provider<AppPreferences> prefsProvider;

  public ActivateWarrantyActivity_MembersInjector(Provider<AppPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ActivateWarrantyActivity> create(Provider<AppPreferences> prefsProvider) {
    return new ActivateWarrantyActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(ActivateWarrantyActivity instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Assigns whatever value it is given, null included, with no check. Because it writes
   * instance.prefs directly, that field must be accessible from this package.
   */
  public static void injectPrefs(ActivateWarrantyActivity instance, AppPreferences prefs) {
    instance.prefs = prefs;
  }
}
