package com.obritra.android.ui.modules.feedback;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.FeedbackRepository;
import com.obritra.android.domain.repository.services.FeedbackService;

import f.c.c.f_2;

import g.d.d_2;

/**
 * Every get() builds a new ServiceFeedbackViewModel; each of the four providers is read once per
 * call.
 */
public final class FeedbackServiceFactory implements d_2<ServiceFeedbackViewModel> {
  private final k.a.a<AppPreferences> dataProvider;

  private final k.a.a<FeedbackRepository> requestProvider;

  private final k.a.a<FeedbackService> feedbackServiceProvider;

  private final k.a.a<f_2> schedulerProvider;

  public FeedbackServiceFactory(k.a.a<AppPreferences> dataProvider,
      k.a.a<FeedbackRepository> requestProvider,
      k.a.a<FeedbackService> feedbackServiceProvider,
      k.a.a<f_2> schedulerProvider) {
    this.dataProvider = dataProvider;
    this.requestProvider = requestProvider;
    this.feedbackServiceProvider = feedbackServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static FeedbackServiceFactory create(k.a.a<AppPreferences> dataProvider,
      k.a.a<FeedbackRepository> requestProvider,
      k.a.a<FeedbackService> feedbackServiceProvider,
      k.a.a<f_2> schedulerProvider) {
    return new FeedbackServiceFactory(dataProvider, requestProvider, feedbackServiceProvider, schedulerProvider);
  }

  /**
   * Order is AppPreferences, FeedbackRepository, FeedbackService, matching the constructor;
   * distinct types make a swapped argument a compile error.
   */
  public static ServiceFeedbackViewModel newInstance(AppPreferences dataRepository,
      FeedbackRepository feedbackRepository, FeedbackService feedbackRequest) {
    return new ServiceFeedbackViewModel(dataRepository, feedbackRepository, feedbackRequest);
  }

  @Override
  public ServiceFeedbackViewModel get() {
    ServiceFeedbackViewModel instance = newInstance(dataProvider.get(), requestProvider.get(), feedbackServiceProvider.get());
    // Injected after the constructor, so the dispatcher factory is absent during construction.
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
