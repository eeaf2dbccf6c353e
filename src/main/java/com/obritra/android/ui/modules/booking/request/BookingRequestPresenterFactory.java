package com.obritra.android.ui.modules.booking.request;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.CareRepository;
import com.obritra.android.repository.WarrantyBookingRepository;

import f.c.c.f_2;

import g.d.d_2;

/**
 * Every get() returns a new CareServiceViewModel; both repository providers are read once per
 * call.
 */
public final class BookingRequestPresenterFactory implements d_2<CareServiceViewModel> {
  private final k.a.a<CareRepository> requestProvider;

  private final k.a.a<WarrantyBookingRepository> repositoryProvider;

  private final k.a.a<f_2> schedulerProvider;

  public BookingRequestPresenterFactory(k.a.a<CareRepository> requestProvider,
      k.a.a<WarrantyBookingRepository> repositoryProvider,
      k.a.a<f_2> schedulerProvider) {
    this.requestProvider = requestProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static BookingRequestPresenterFactory create(k.a.a<CareRepository> requestProvider,
      k.a.a<WarrantyBookingRepository> repositoryProvider,
      k.a.a<f_2> schedulerProvider) {
    return new BookingRequestPresenterFactory(requestProvider, repositoryProvider, schedulerProvider);
  }

  /**
   * Takes ready instances rather than providers; get() fills them from requestProvider and
   * repositoryProvider.
   */
  public static CareServiceViewModel newInstance(CareRepository requestRepository,
      WarrantyBookingRepository repositoryProvider) {
    return new CareServiceViewModel(requestRepository, repositoryProvider);
  }

  @Override
  public CareServiceViewModel get() {
    CareServiceViewModel instance = newInstance(requestProvider.get(), repositoryProvider.get());
    // Injected after construction; newInstance alone leaves the dispatcher factory unset.
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
