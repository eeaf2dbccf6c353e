/*
 * Sets the gson field of an already built LookupProductFragment. injectMembers reads the provider
 * again on every call and hands the value to the static injectService, which assigns the field
 * directly and can also be called without a provider.
 */
package com.obritra.android.ui.modules.product.fragment;

import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LookupProductFragmentInjector implements MembersInjector<LookupProductFragment> {
  private final Provider<Gson> gsonProvider;

  public LookupProductFragmentInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LookupProductFragment> create(Provider<Gson> gsonProvider) {
    return new LookupProductFragmentInjector(gsonProvider);
  }

  @Override
  public void injectMembers(LookupProductFragment instance) {
    injectService(instance, gsonProvider.get());
  }

  public static void injectService(LookupProductFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
