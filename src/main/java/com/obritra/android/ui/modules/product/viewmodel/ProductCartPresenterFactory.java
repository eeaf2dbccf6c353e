package com.obritra.android.ui.modules.product.viewmodel;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.CareCenterRepository;
import com.obritra.android.repository.ProductRepository;

import f.c.c.f_2;

import g.d.d_2;

public final class ProductCartPresenterFactory implements d_2<SmartPhoneViewModel> {
  private final k.a.a<AppPreferences> configProvider;

  private final k.a.a<CareCenterRepository> sessionProvider;

  private final k.a.a<ProductRepository> repositoryProvider;

  private final k.a.a<f_2> analyticsProvider;

  public ProductCartPresenterFactory(k.a.a<AppPreferences> configProvider,
      k.a.a<CareCenterRepository> sessionProvider,
      k.a.a<ProductRepository> repositoryProvider,
      k.a.a<f_2> analyticsProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ProductCartPresenterFactory create(k.a.a<AppPreferences> configProvider,
      k.a.a<CareCenterRepository> sessionProvider,
      k.a.a<ProductRepository> repositoryProvider,
      k.a.a<f_2> analyticsProvider) {
    return new ProductCartPresenterFactory(configProvider, sessionProvider, repositoryProvider, analyticsProvider);
  }

  public static SmartPhoneViewModel newInstance(AppPreferences config,
      CareCenterRepository session, ProductRepository repository) {
    return new SmartPhoneViewModel(config, session, repository);
  }

  @Override
  public SmartPhoneViewModel get() {
    SmartPhoneViewModel instance = newInstance(configProvider.get(), sessionProvider.get(), repositoryProvider.get());
    MembersInjectors.inject(instance, analyticsProvider.get());
    return instance;
  }
}
