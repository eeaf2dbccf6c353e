package com.obritra.android.ui.modules.booking.request;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.AuthRepository;
import com.obritra.android.repository.WarrantyBookingRepository;

import f.c.c.f_2;

import g.d.d_2;

/**
 * Every get() returns a new UserAndDeviceInfoViewModel; both repository providers are read once
 * per call.
 */
public final class BookingRequestConfirmFactory implements d_2<UserAndDeviceInfoViewModel> {
  private final k.a.a<AuthRepository> requestProvider;

  private final k.a.a<WarrantyBookingRepository> repositoryProvider;

  private final k.a.a<f_2> schedulerProvider;

  public BookingRequestConfirmFactory(k.a.a<AuthRepository> requestProvider,
      k.a.a<WarrantyBookingRepository> repositoryProvider,
      k.a.a<f_2> schedulerProvider) {
    this.requestProvider = requestProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static BookingRequestConfirmFactory create(k.a.a<AuthRepository> requestProvider,
      k.a.a<WarrantyBookingRepository> repositoryProvider,
      k.a.a<f_2> schedulerProvider) {
    return new BookingRequestConfirmFactory(requestProvider, repositoryProvider, schedulerProvider);
  }

  /**
   * Takes ready instances; get() fills them from requestProvider and repositoryProvider in this
   * order.
   */
  public static UserAndDeviceInfoViewModel newInstance(
      AuthRepository requestRepository, WarrantyBookingRepository repositoryProvider) {
    return new UserAndDeviceInfoViewModel(requestRepository, repositoryProvider);
  }

  @Override
  public UserAndDeviceInfoViewModel get() {
    UserAndDeviceInfoViewModel instance = newInstance(requestProvider.get(), repositoryProvider.get());
    // Injected after the constructor returns, so constructor code cannot use the dispatcher
    // factory.
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
