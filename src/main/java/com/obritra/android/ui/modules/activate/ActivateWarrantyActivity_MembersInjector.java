package com.obritra.android.ui.modules.activate;

import com.obritra.android.data.preferences.AppPreferences;

import g.b;

public final class ActivateWarrantyActivity_MembersInjector implements b<ActivateWarrantyActivity> {
  /**
   * Assigns the field directly, so prefs must not be private; a null argument is stored as given.
   */
  public static void injectPrefs(ActivateWarrantyActivity instance, AppPreferences prefs) {
    instance.prefs = prefs;
  }
}
