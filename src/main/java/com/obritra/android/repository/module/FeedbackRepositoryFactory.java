/*
 * Supplies a FeedbackRepository by passing the database and FeedbackService to
 * RepositoryModule.provideFeedbackRepository. Construction stores the two providers without
 * resolving them. get() pulls both and delegates to the static provideFeedbackRepository, which
 * rejects a null result and also serves callers that already hold the instances.
 */
package com.obritra.android.repository.module;

import com.obritra.android.data.persistence.db.ObritraDatabase;
import com.obritra.android.domain.repository.services.FeedbackService;
import com.obritra.android.repository.FeedbackRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FeedbackRepositoryFactory implements Factory<FeedbackRepository> {
  private final RepositoryModule module;

  private final Provider<ObritraDatabase> databaseProvider;

  private final Provider<FeedbackService> feedbackServiceProvider;

  public FeedbackRepositoryFactory(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider, Provider<FeedbackService> feedbackServiceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.feedbackServiceProvider = feedbackServiceProvider;
  }

  public static FeedbackRepositoryFactory create(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider, Provider<FeedbackService> feedbackServiceProvider) {
    return new FeedbackRepositoryFactory(module, databaseProvider, feedbackServiceProvider);
  }

  public static FeedbackRepository provideFeedbackRepository(RepositoryModule instance,
      ObritraDatabase database, FeedbackService feedbackService) {
    // A null from the module raises NullPointerException carrying this message rather than
    // returning a null repository.
    return Preconditions.checkNotNull(instance.provideFeedbackRepository(database, feedbackService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FeedbackRepository get() {
    // The providers are queried anew on every call, the database before the service, since no
    // instance is kept.
    return provideFeedbackRepository(module, databaseProvider.get(), feedbackServiceProvider.get());
  }
}
