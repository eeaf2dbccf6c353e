package com.obritra.android.ui.modules.product.viewmodel;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.ProductRepository;

import f.c.c.f_2;

import g.d.d_2;

public final class ProductPresenterFactory implements d_2<InputSerialViewModel> {
  private final k.a.a<ProductRepository> repositoryProvider;

  private final k.a.a<f_2> analyticsProvider;

  public ProductPresenterFactory(k.a.a<ProductRepository> repositoryProvider,
      k.a.a<f_2> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ProductPresenterFactory create(k.a.a<ProductRepository> repositoryProvider,
      k.a.a<f_2> analyticsProvider) {
    return new ProductPresenterFactory(repositoryProvider, analyticsProvider);
  }

  public static InputSerialViewModel newInstance(ProductRepository repository) {
    return new InputSerialViewModel(repository);
  }

  @Override
  public InputSerialViewModel get() {
    InputSerialViewModel instance = newInstance(repositoryProvider.get());
    MembersInjectors.inject(instance, analyticsProvider.get());
    return instance;
  }
}
