package com.obritra.android.ui.modules.vcs;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.CareCenterRepository;
import com.obritra.android.repository.WarrantyBookingRepository;

import f.c.c.f_2;

import g.d.d_2;

public final class VcsPresenterFactory implements d_2<WarrantyCenterViewModel> {
  private final k.a.a<CareCenterRepository> userProvider;

  private final k.a.a<WarrantyBookingRepository> vcsRepositoryProvider;

  private final k.a.a<f_2> analyticsProvider;

  public VcsPresenterFactory(k.a.a<CareCenterRepository> userProvider,
      k.a.a<WarrantyBookingRepository> vcsRepositoryProvider,
      k.a.a<f_2> analyticsProvider) {
    this.userProvider = userProvider;
    this.vcsRepositoryProvider = vcsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static VcsPresenterFactory create(k.a.a<CareCenterRepository> userProvider,
      k.a.a<WarrantyBookingRepository> vcsRepositoryProvider,
      k.a.a<f_2> analyticsProvider) {
    return new VcsPresenterFactory(userProvider, vcsRepositoryProvider, analyticsProvider);
  }

  public static WarrantyCenterViewModel newInstance(CareCenterRepository user,
      WarrantyBookingRepository vcsRepository) {
    return new WarrantyCenterViewModel(user, vcsRepository);
  }

  @Override
  public WarrantyCenterViewModel get() {
    WarrantyCenterViewModel instance = newInstance(userProvider.get(), vcsRepositoryProvider.get());
    MembersInjectors.inject(instance, analyticsProvider.get());
    return instance;
  }
}
