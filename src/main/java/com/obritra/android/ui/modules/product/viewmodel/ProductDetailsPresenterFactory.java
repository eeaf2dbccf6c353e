package com.obritra.android.ui.modules.product.viewmodel;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.ProductRepository;

import f.c.c.f_2;

import g.d.d_2;

public final class ProductDetailsPresenterFactory implements d_2<LookupProductViewModel> {
  private final k.a.a<ProductRepository> repositoryProvider;

  private final k.a.a<f_2> analyticsProvider;

  public ProductDetailsPresenterFactory(k.a.a<ProductRepository> repositoryProvider,
      k.a.a<f_2> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ProductDetailsPresenterFactory create(
      k.a.a<ProductRepository> repositoryProvider,
      k.a.a<f_2> analyticsProvider) {
    return new ProductDetailsPresenterFactory(repositoryProvider, analyticsProvider);
  }

  public static LookupProductViewModel newInstance(ProductRepository repository) {
    return new LookupProductViewModel(repository);
  }

  @Override
  public LookupProductViewModel get() {
    LookupProductViewModel instance = newInstance(repositoryProvider.get());
    MembersInjectors.inject(instance, analyticsProvider.get());
    return instance;
  }
}
