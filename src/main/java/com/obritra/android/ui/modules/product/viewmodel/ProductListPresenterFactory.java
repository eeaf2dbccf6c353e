package com.obritra.android.ui.modules.product.viewmodel;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.ProductRepository;

import f.c.c.f_2;

import g.d.d_2;

public final class ProductListPresenterFactory implements d_2<ProductGroupViewModel> {
  private final k.a.a<ProductRepository> repositoryProvider;

  private final k.a.a<f_2> analyticsProvider;

  public ProductListPresenterFactory(k.a.a<ProductRepository> repositoryProvider,
      k.a.a<f_2> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ProductListPresenterFactory create(k.a.a<ProductRepository> repositoryProvider,
      k.a.a<f_2> analyticsProvider) {
    return new ProductListPresenterFactory(repositoryProvider, analyticsProvider);
  }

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
