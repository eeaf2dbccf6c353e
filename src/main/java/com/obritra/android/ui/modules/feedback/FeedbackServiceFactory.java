/*
 * Builds ServiceFeedbackViewModel instances for Dagger from AppPreferences, a FeedbackRepository
 * and a FeedbackService, each fetched from its provider on every get call. After newInstance runs
 * the constructor, get hands the object and a Gson from schedulerProvider to
 * MembersInjectors.injectDispatcherFactory. The returned instance has therefore gone through both
 * constructor and member injection. The providers are stored untouched, so nothing is resolved
 * when the factory itself is created.
 */
package com.obritra.android.ui.modules.feedback;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.FeedbackRepository;
import com.obritra.android.domain.repository.services.FeedbackService;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class FeedbackServiceFactory implements Factory<ServiceFeedbackViewModel> {
  private final javax.inject.Provider<AppPreferences> dataProvider;

  private final javax.inject.Provider<FeedbackRepository> requestProvider;

  private final javax.inject.Provider<FeedbackService> feedbackServiceProvider;

  private final javax.inject.Provider<Gson> schedulerProvider;

  public FeedbackServiceFactory(javax.inject.Provider<AppPreferences> dataProvider,
      javax.inject.Provider<FeedbackRepository> requestProvider,
      javax.inject.Provider<FeedbackService> feedbackServiceProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    this.dataProvider = dataProvider;
    this.requestProvider = requestProvider;
    this.feedbackServiceProvider = feedbackServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static FeedbackServiceFactory create(javax.inject.Provider<AppPreferences> dataProvider,
      javax.inject.Provider<FeedbackRepository> requestProvider,
      javax.inject.Provider<FeedbackService> feedbackServiceProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    return new FeedbackServiceFactory(dataProvider, requestProvider, feedbackServiceProvider, schedulerProvider);
  }

  /**
   * feedbackRequest carries the FeedbackService. This call does not perform the MembersInjectors
   * step that get adds.
   */
  public static ServiceFeedbackViewModel newInstance(AppPreferences dataRepository,
      FeedbackRepository feedbackRepository, FeedbackService feedbackRequest) {
    return new ServiceFeedbackViewModel(dataRepository, feedbackRepository, feedbackRequest);
  }

  @Override
  public ServiceFeedbackViewModel get() {
    // Providers are read left to right, preferences, then repository, then service, matching the
    // constructor order.
    ServiceFeedbackViewModel instance = newInstance(dataProvider.get(), requestProvider.get(), feedbackServiceProvider.get());
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
