package com.obritra.android.ui.modules.booking.request;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.ErrorRepository;
import com.obritra.android.repository.WarrantyBookingRepository;

import f.c.c.f_2;

import g.d.d_2;

/**
 * Every get() builds a new DefectListViewModel, reading each of the four providers once.
 */
public final class BookingRequestSummaryFactory implements d_2<DefectListViewModel> {
  private final k.a.a<AppPreferences> dataProvider;

  private final k.a.a<ErrorRepository> requestProvider;

  private final k.a.a<WarrantyBookingRepository> repositoryProvider;

  private final k.a.a<f_2> schedulerProvider;

  public BookingRequestSummaryFactory(k.a.a<AppPreferences> dataProvider,
      k.a.a<ErrorRepository> requestProvider,
      k.a.a<WarrantyBookingRepository> repositoryProvider,
      k.a.a<f_2> schedulerProvider) {
    this.dataProvider = dataProvider;
    this.requestProvider = requestProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static BookingRequestSummaryFactory create(k.a.a<AppPreferences> dataProvider,
      k.a.a<ErrorRepository> requestProvider,
      k.a.a<WarrantyBookingRepository> repositoryProvider,
      k.a.a<f_2> schedulerProvider) {
    return new BookingRequestSummaryFactory(dataProvider, requestProvider, repositoryProvider, schedulerProvider);
  }

  /**
   * Order is AppPreferences, ErrorRepository, WarrantyBookingRepository, as the constructor
   * expects; distinct types turn a swapped argument into a compile error.
   */
  public static DefectListViewModel newInstance(AppPreferences dataRepository,
      ErrorRepository requestRequest, WarrantyBookingRepository requestRepository) {
    return new DefectListViewModel(dataRepository, requestRequest, requestRepository);
  }

  @Override
  public DefectListViewModel get() {
    DefectListViewModel instance = newInstance(dataProvider.get(), requestProvider.get(), repositoryProvider.get());
    // Set after construction, so the dispatcher factory is unset while the constructor runs.
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
