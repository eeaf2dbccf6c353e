package com.obritra.android.ui.modules.booking.request;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.ErrorRepository;

import f.c.c.f_2;

import g.d.d_2;

/**
 * ErrorRepository comes first here, matching DefectGroupViewModel's constructor; create and the
 * constructor take the same order.
 */
public final class BookingRequestDetailsFactory implements d_2<DefectGroupViewModel> {
  private final k.a.a<ErrorRepository> requestProvider;

  private final k.a.a<AppPreferences> dataProvider;

  private final k.a.a<f_2> schedulerProvider;

  public BookingRequestDetailsFactory(k.a.a<ErrorRepository> requestProvider,
      k.a.a<AppPreferences> dataProvider, k.a.a<f_2> schedulerProvider) {
    this.requestProvider = requestProvider;
    this.dataProvider = dataProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static BookingRequestDetailsFactory create(k.a.a<ErrorRepository> requestProvider,
      k.a.a<AppPreferences> dataProvider, k.a.a<f_2> schedulerProvider) {
    return new BookingRequestDetailsFactory(requestProvider, dataProvider, schedulerProvider);
  }

  public static DefectGroupViewModel newInstance(ErrorRepository requestRepository,
      AppPreferences dataRepository) {
    return new DefectGroupViewModel(requestRepository, dataRepository);
  }

  @Override
  public DefectGroupViewModel get() {
    // Providers are read in constructor order; the dispatcher factory is set only once the
    // instance exists.
    DefectGroupViewModel instance = newInstance(requestProvider.get(), dataProvider.get());
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
