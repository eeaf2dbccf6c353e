/*
 * Produces InputSerialViewModel instances. The repository provider feeds the constructor through
 * newInstance, and get then hands the result, plus a Gson from the second provider, to
 * MembersInjectors.inject.
 */
package com.obritra.android.ui.modules.product.viewmodel;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.ProductRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class ProductPresenterFactory implements Factory<InputSerialViewModel> {
  private final javax.inject.Provider<ProductRepository> repositoryProvider;

  private final javax.inject.Provider<Gson> analyticsProvider;

  public ProductPresenterFactory(javax.inject.Provider<ProductRepository> repositoryProvider,
      javax.inject.Provider<Gson> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Same as the constructor; nothing is fetched from the providers until get runs.
   */
  public static ProductPresenterFactory create(javax.inject.Provider<ProductRepository> repositoryProvider,
      javax.inject.Provider<Gson> analyticsProvider) {
    return new ProductPresenterFactory(repositoryProvider, analyticsProvider);
  }

  public static InputSerialViewModel newInstance(ProductRepository repository) {
    return new InputSerialViewModel(repository);
  }

  @Override
  public InputSerialViewModel get() {
    // A new view model is built on every call; the factory keeps no instance of its own.
    InputSerialViewModel instance = newInstance(repositoryProvider.get());
    MembersInjectors.inject(instance, analyticsProvider.get());
    return instance;
  }
}
