/*
 * Supplies ProductInfoViewModel instances to Dagger from a ProductRepository. get resolves that
 * provider and constructs through newInstance. It then passes the object with a Gson from
 * schedulerProvider to MembersInjectors.injectDispatcherFactory before returning it.
 */
package com.obritra.android.ui.modules.info;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.ProductRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class InfoFactory implements Factory<ProductInfoViewModel> {
  private final javax.inject.Provider<ProductRepository> requestProvider;

  private final javax.inject.Provider<Gson> schedulerProvider;

  public InfoFactory(javax.inject.Provider<ProductRepository> requestProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    this.requestProvider = requestProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static InfoFactory create(javax.inject.Provider<ProductRepository> requestProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    return new InfoFactory(requestProvider, schedulerProvider);
  }

  public static ProductInfoViewModel newInstance(ProductRepository requestRepository) {
    return new ProductInfoViewModel(requestRepository);
  }

  @Override
  public ProductInfoViewModel get() {
    // A new view model results from every call. The member step must follow construction because
    // it needs the instance.
    ProductInfoViewModel instance = newInstance(requestProvider.get());
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
