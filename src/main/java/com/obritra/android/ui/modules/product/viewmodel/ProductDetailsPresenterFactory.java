/*
 * Creates LookupProductViewModel instances. get builds one from the repository provider through
 * newInstance, then passes it with a Gson from the second provider to MembersInjectors.inject, so
 * the returned object has gone through both steps.
 */
package com.obritra.android.ui.modules.product.viewmodel;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.ProductRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class ProductDetailsPresenterFactory implements Factory<LookupProductViewModel> {
  private final javax.inject.Provider<ProductRepository> repositoryProvider;

  private final javax.inject.Provider<Gson> analyticsProvider;

  public ProductDetailsPresenterFactory(javax.inject.Provider<ProductRepository> repositoryProvider,
      javax.inject.Provider<Gson> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ProductDetailsPresenterFactory create(
      javax.inject.Provider<ProductRepository> repositoryProvider,
      javax.inject.Provider<Gson> analyticsProvider) {
    return new ProductDetailsPresenterFactory(repositoryProvider, analyticsProvider);
  }

  /**
   * Plain construction from the repository; no Gson is handed over on this path.
   */
  public static LookupProductViewModel newInstance(ProductRepository repository) {
    return new LookupProductViewModel(repository);
  }

  @Override
  public LookupProductViewModel get() {
    LookupProductViewModel instance = newInstance(repositoryProvider.get());
    // Comes after construction because the Gson goes to the finished object, not to its
    // constructor.
    MembersInjectors.inject(instance, analyticsProvider.get());
    return instance;
  }
}
