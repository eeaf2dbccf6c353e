package com.obritra.android.ui.modules.booking;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.WarrantyBookingRepository;
import com.obritra.android.domain.repository.services.FeedbackService;

import f.c.c.f_2;

import g.d.d_2;

/**
 * Every get() builds a new BookingListViewModel and reads each of the four providers exactly once.
 */
public final class BookingFeedbackFactory implements d_2<BookingListViewModel> {
  private final k.a.a<AppPreferences> dataProvider;

  private final k.a.a<WarrantyBookingRepository> repositoryProvider;

  private final k.a.a<FeedbackService> feedbackServiceProvider;

  private final k.a.a<f_2> schedulerProvider;

  public BookingFeedbackFactory(k.a.a<AppPreferences> dataProvider,
      k.a.a<WarrantyBookingRepository> repositoryProvider,
      k.a.a<FeedbackService> feedbackServiceProvider,
      k.a.a<f_2> schedulerProvider) {
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.feedbackServiceProvider = feedbackServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static BookingFeedbackFactory create(k.a.a<AppPreferences> dataProvider,
      k.a.a<WarrantyBookingRepository> repositoryProvider,
      k.a.a<FeedbackService> feedbackServiceProvider,
      k.a.a<f_2> schedulerProvider) {
    return new BookingFeedbackFactory(dataProvider, repositoryProvider, feedbackServiceProvider, schedulerProvider);
  }

  /**
   * Argument order must match the BookingListViewModel constructor; the three types differ, so a
   * swapped argument fails to compile.
   */
  public static BookingListViewModel newInstance(AppPreferences dataRepository,
      WarrantyBookingRepository requestRepository, FeedbackService requestRequest) {
    return new BookingListViewModel(dataRepository, requestRepository, requestRequest);
  }

  @Override
  public BookingListViewModel get() {
    BookingListViewModel instance = newInstance(dataProvider.get(), repositoryProvider.get(), feedbackServiceProvider.get());
    // Injected after construction, so the view model's constructor runs without the dispatcher
    // factory.
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
