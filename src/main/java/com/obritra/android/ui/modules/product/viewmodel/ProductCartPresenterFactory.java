/*
 * Builds a SmartPhoneViewModel for the dependency graph. get asks three providers for the
 * constructor arguments and constructs the object through newInstance. It then passes the new
 * object, with a Gson from the fourth provider, to MembersInjectors.inject before returning it.
 * The providers are fixed at construction and are read again on every get call, so whether
 * instances share dependencies depends on the providers passed in.
 */
package com.obritra.android.ui.modules.product.viewmodel;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.CareCenterRepository;
import com.obritra.android.repository.ProductRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class ProductCartPresenterFactory implements Factory<SmartPhoneViewModel> {
  private final javax.inject.Provider<AppPreferences> configProvider;

  private final javax.inject.Provider<CareCenterRepository> sessionProvider;

  private final javax.inject.Provider<ProductRepository> repositoryProvider;

  /**
   * Supplies a Gson rather than a constructor argument; get reads it only after the view model
   * already exists.
   */
  private final javax.inject.Provider<Gson> analyticsProvider;

  public ProductCartPresenterFactory(javax.inject.Provider<AppPreferences> configProvider,
      javax.inject.Provider<CareCenterRepository> sessionProvider,
      javax.inject.Provider<ProductRepository> repositoryProvider,
      javax.inject.Provider<Gson> analyticsProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ProductCartPresenterFactory create(javax.inject.Provider<AppPreferences> configProvider,
      javax.inject.Provider<CareCenterRepository> sessionProvider,
      javax.inject.Provider<ProductRepository> repositoryProvider,
      javax.inject.Provider<Gson> analyticsProvider) {
    return new ProductCartPresenterFactory(configProvider, sessionProvider, repositoryProvider, analyticsProvider);
  }

  /**
   * Constructs without the Gson step, so an object built here has not been passed to
   * MembersInjectors.inject.
   */
  public static SmartPhoneViewModel newInstance(AppPreferences config,
      CareCenterRepository session, ProductRepository repository) {
    return new SmartPhoneViewModel(config, session, repository);
  }

  @Override
  public SmartPhoneViewModel get() {
    // Providers are read in the constructor's parameter order: preferences, CareCenterRepository,
    // ProductRepository.
    SmartPhoneViewModel instance = newInstance(configProvider.get(), sessionProvider.get(), repositoryProvider.get());
    MembersInjectors.inject(instance, analyticsProvider.get());
    return instance;
  }
}
