/*
 * Supplies ProductGroupViewModel objects to the injection graph. Each get call obtains a
 * ProductRepository and constructs the view model with it. It then passes the instance, together
 * with a Gson, to MembersInjectors.inject before returning it.
 */
package com.obritra.android.ui.modules.product.viewmodel;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.ProductRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class ProductListPresenterFactory implements Factory<ProductGroupViewModel> {
  private final javax.inject.Provider<ProductRepository> repositoryProvider;

  /**
   * Read once per get call, after the view model has been constructed.
   */
  private final javax.inject.Provider<Gson> analyticsProvider;

  public ProductListPresenterFactory(javax.inject.Provider<ProductRepository> repositoryProvider,
      javax.inject.Provider<Gson> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ProductListPresenterFactory create(javax.inject.Provider<ProductRepository> repositoryProvider,
      javax.inject.Provider<Gson> analyticsProvider) {
    return new ProductListPresenterFactory(repositoryProvider, analyticsProvider);
  }

  /**
   * Static path that needs no providers; it skips the MembersInjectors step that get performs.
   */
  public static ProductGroupViewModel newInstance(ProductRepository repository) {
    return new ProductGroupViewModel(repository);
  }

  @Override
  public ProductGroupViewModel get() {
    ProductGroupViewModel instance = newInstance(repositoryProvider.get());
    MembersInjectors.inject(instance, analyticsProvider.get());
    return instance;
  }
}
