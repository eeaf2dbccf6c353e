/*
 * Produces ProductFeedbackViewModel objects for Dagger from AppPreferences, a
 * ProductGroupRepository and a FeedbackRepository. Each get resolves all three providers and
 * constructs through newInstance. It then passes the result with a Gson from schedulerProvider to
 * MembersInjectors.injectDispatcherFactory. Construction must come first because the member step
 * works on an existing instance.
 */
package com.obritra.android.ui.modules.feedback;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.FeedbackRepository;
import com.obritra.android.repository.ProductGroupRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class FeedbackFactory implements Factory<ProductFeedbackViewModel> {
  private final javax.inject.Provider<AppPreferences> dataProvider;

  /**
   * Yields the ProductGroupRepository that newInstance receives under the name feedbackRepository.
   */
  private final javax.inject.Provider<ProductGroupRepository> repositoryProvider;

  private final javax.inject.Provider<FeedbackRepository> requestProvider;

  private final javax.inject.Provider<Gson> schedulerProvider;

  public FeedbackFactory(javax.inject.Provider<AppPreferences> dataProvider,
      javax.inject.Provider<ProductGroupRepository> repositoryProvider,
      javax.inject.Provider<FeedbackRepository> requestProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.requestProvider = requestProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static FeedbackFactory create(javax.inject.Provider<AppPreferences> dataProvider,
      javax.inject.Provider<ProductGroupRepository> repositoryProvider,
      javax.inject.Provider<FeedbackRepository> requestProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    return new FeedbackFactory(dataProvider, repositoryProvider, requestProvider, schedulerProvider);
  }

  /**
   * Parameter names differ from their types: feedbackRepository is a ProductGroupRepository and
   * feedbackRequest is a FeedbackRepository. The order matches the ProductFeedbackViewModel
   * constructor, and since the three types differ, a swap would not compile.
   */
  public static ProductFeedbackViewModel newInstance(AppPreferences dataRepository,
      ProductGroupRepository feedbackRepository, FeedbackRepository feedbackRequest) {
    return new ProductFeedbackViewModel(dataRepository, feedbackRepository, feedbackRequest);
  }

  @Override
  public ProductFeedbackViewModel get() {
    ProductFeedbackViewModel instance = newInstance(dataProvider.get(), repositoryProvider.get(), requestProvider.get());
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
