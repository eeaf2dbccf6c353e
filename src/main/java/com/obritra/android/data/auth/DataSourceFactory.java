/*
 * Builds a BaseTokenInterceptor from AppPreferences. get() pulls the preferences from the stored
 * provider only when it is called, then passes them to the static create(AppPreferences), which
 * callers that already hold preferences can use directly.
 */
package com.obritra.android.data.auth;

import com.obritra.android.data.preferences.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataSourceFactory implements Factory<BaseTokenInterceptor> {
  private final Provider<AppPreferences> provider;

  public DataSourceFactory(Provider<AppPreferences> provider) {
    this.provider = provider;
  }

  public static DataSourceFactory create(Provider<AppPreferences> provider) {
    return new DataSourceFactory(provider);
  }

  public static BaseTokenInterceptor create(AppPreferences pref) {
    return new BaseTokenInterceptor(pref);
  }

  @Override
  public BaseTokenInterceptor get() {
    return create(provider.get());
  }
}
