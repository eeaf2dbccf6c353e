package com.obritra.android.ui.modules.info;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.ProductRepository;

import f.c.c.f_2;

import g.d.d_2;

/**
 * Every get() builds a new ProductInfoViewModel from one ProductRepository.
 */
public final class InfoFactory implements d_2<ProductInfoViewModel> {
  private final k.a.a<ProductRepository> requestProvider;

  private final k.a.a<f_2> schedulerProvider;

  public InfoFactory(k.a.a<ProductRepository> requestProvider,
      k.a.a<f_2> schedulerProvider) {
    this.requestProvider = requestProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static InfoFactory create(k.a.a<ProductRepository> requestProvider,
      k.a.a<f_2> schedulerProvider) {
    return new InfoFactory(requestProvider, schedulerProvider);
  }

  public static ProductInfoViewModel newInstance(ProductRepository requestRepository) {
    return new ProductInfoViewModel(requestRepository);
  }

  @Override
  public ProductInfoViewModel get() {
    ProductInfoViewModel instance = newInstance(requestProvider.get());
    // Set after construction; constructor code cannot use the dispatcher factory.
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
