package com.obritra.android.ui.modules.feedback;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.FeedbackRepository;
import com.obritra.android.repository.ProductGroupRepository;

import f.c.c.f_2;

import g.d.d_2;

/**
 * Every get() builds a new ProductFeedbackViewModel; each of the four providers is read once per
 * call.
 */
public final class FeedbackFactory implements d_2<ProductFeedbackViewModel> {
  private final k.a.a<AppPreferences> dataProvider;

  private final k.a.a<ProductGroupRepository> repositoryProvider;

  private final k.a.a<FeedbackRepository> requestProvider;

  private final k.a.a<f_2> schedulerProvider;

  public FeedbackFactory(k.a.a<AppPreferences> dataProvider,
      k.a.a<ProductGroupRepository> repositoryProvider,
      k.a.a<FeedbackRepository> requestProvider,
      k.a.a<f_2> schedulerProvider) {
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.requestProvider = requestProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static FeedbackFactory create(k.a.a<AppPreferences> dataProvider,
      k.a.a<ProductGroupRepository> repositoryProvider,
      k.a.a<FeedbackRepository> requestProvider,
      k.a.a<f_2> schedulerProvider) {
    return new FeedbackFactory(dataProvider, repositoryProvider, requestProvider, schedulerProvider);
  }

  /**
   * Order is AppPreferences, ProductGroupRepository, FeedbackRepository, matching the constructor;
   * distinct types make a swap fail to compile.
   */
  public static ProductFeedbackViewModel newInstance(AppPreferences dataRepository,
      ProductGroupRepository feedbackRepository, FeedbackRepository feedbackRequest) {
    return new ProductFeedbackViewModel(dataRepository, feedbackRepository, feedbackRequest);
  }

  @Override
  public ProductFeedbackViewModel get() {
    ProductFeedbackViewModel instance = newInstance(dataProvider.get(), repositoryProvider.get(), requestProvider.get());
    // Runs after construction; a caller of newInstance must inject this itself.
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
