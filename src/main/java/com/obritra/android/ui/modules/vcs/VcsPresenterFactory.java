/*
 * Builds WarrantyCenterViewModel objects from a CareCenterRepository and a
 * WarrantyBookingRepository. get constructs through newInstance and then passes the instance, with
 * a Gson, to MembersInjectors.inject. Dependencies therefore arrive in two phases: the constructor
 * first, then the injection call.
 */
package com.obritra.android.ui.modules.vcs;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.CareCenterRepository;
import com.obritra.android.repository.WarrantyBookingRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class VcsPresenterFactory implements Factory<WarrantyCenterViewModel> {
  /**
   * Yields the CareCenterRepository used as the view model's first argument.
   */
  private final javax.inject.Provider<CareCenterRepository> userProvider;

  private final javax.inject.Provider<WarrantyBookingRepository> vcsRepositoryProvider;

  private final javax.inject.Provider<Gson> analyticsProvider;

  public VcsPresenterFactory(javax.inject.Provider<CareCenterRepository> userProvider,
      javax.inject.Provider<WarrantyBookingRepository> vcsRepositoryProvider,
      javax.inject.Provider<Gson> analyticsProvider) {
    this.userProvider = userProvider;
    this.vcsRepositoryProvider = vcsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static VcsPresenterFactory create(javax.inject.Provider<CareCenterRepository> userProvider,
      javax.inject.Provider<WarrantyBookingRepository> vcsRepositoryProvider,
      javax.inject.Provider<Gson> analyticsProvider) {
    return new VcsPresenterFactory(userProvider, vcsRepositoryProvider, analyticsProvider);
  }

  public static WarrantyCenterViewModel newInstance(CareCenterRepository user,
      WarrantyBookingRepository vcsRepository) {
    return new WarrantyCenterViewModel(user, vcsRepository);
  }

  @Override
  public WarrantyCenterViewModel get() {
    // A new instance per call; the provider reads follow the constructor's parameter order.
    WarrantyCenterViewModel instance = newInstance(userProvider.get(), vcsRepositoryProvider.get());
    MembersInjectors.inject(instance, analyticsProvider.get());
    return instance;
  }
}
