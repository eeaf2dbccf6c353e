/*
 * Supplies Dagger with BookingListViewModel instances built from AppPreferences, a
 * WarrantyBookingRepository and a FeedbackService, each read from its own provider. get calls
 * every provider once per request and passes the three values to newInstance in constructor order.
 * Only then does it hand the finished object, with a Gson from schedulerProvider, to
 * MembersInjectors.injectDispatcherFactory. The providers are stored but not resolved at
 * construction, so dependencies are fetched on each get.
 */
package com.obritra.android.ui.modules.booking;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.WarrantyBookingRepository;
import com.obritra.android.domain.repository.services.FeedbackService;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class BookingFeedbackFactory implements Factory<BookingListViewModel> {
  private final javax.inject.Provider<AppPreferences> dataProvider;

  private final javax.inject.Provider<WarrantyBookingRepository> repositoryProvider;

  private final javax.inject.Provider<FeedbackService> feedbackServiceProvider;

  /**
   * Yields a Gson, which get passes to MembersInjectors rather than to the constructor.
   */
  private final javax.inject.Provider<Gson> schedulerProvider;

  public BookingFeedbackFactory(javax.inject.Provider<AppPreferences> dataProvider,
      javax.inject.Provider<WarrantyBookingRepository> repositoryProvider,
      javax.inject.Provider<FeedbackService> feedbackServiceProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.feedbackServiceProvider = feedbackServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static BookingFeedbackFactory create(javax.inject.Provider<AppPreferences> dataProvider,
      javax.inject.Provider<WarrantyBookingRepository> repositoryProvider,
      javax.inject.Provider<FeedbackService> feedbackServiceProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    return new BookingFeedbackFactory(dataProvider, repositoryProvider, feedbackServiceProvider, schedulerProvider);
  }

  /**
   * Does not perform the MembersInjectors step, so an object built here lacks whatever that step
   * assigns.
   */
  public static BookingListViewModel newInstance(AppPreferences dataRepository,
      WarrantyBookingRepository requestRepository, FeedbackService requestRequest) {
    return new BookingListViewModel(dataRepository, requestRepository, requestRequest);
  }

  @Override
  public BookingListViewModel get() {
    BookingListViewModel instance = newInstance(dataProvider.get(), repositoryProvider.get(), feedbackServiceProvider.get());
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
