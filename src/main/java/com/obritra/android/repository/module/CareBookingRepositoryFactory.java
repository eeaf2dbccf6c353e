/*
 * Supplies a CareCenterRepository that RepositoryModule.provideBookingCareRepository builds from
 * three inputs: the database, CareService and BookingService. The three providers are kept as
 * fields and resolved only when get() runs. Their results go to the static
 * provideCareBookingRepository, which checks the module's result for null. That static method's
 * name differs from the module method it wraps, so a search for either name should also cover the
 * other.
 */
package com.obritra.android.repository.module;

import com.obritra.android.data.persistence.db.ObritraDatabase;
import com.obritra.android.domain.repository.services.BookingService;
import com.obritra.android.domain.repository.services.CareService;
import com.obritra.android.repository.CareCenterRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CareBookingRepositoryFactory implements Factory<CareCenterRepository> {
  private final RepositoryModule module;

  private final Provider<ObritraDatabase> databaseProvider;

  private final Provider<CareService> careServiceProvider;

  private final Provider<BookingService> bookingServiceProvider;

  public CareBookingRepositoryFactory(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider, Provider<CareService> careServiceProvider,
      Provider<BookingService> bookingServiceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.careServiceProvider = careServiceProvider;
    this.bookingServiceProvider = bookingServiceProvider;
  }

  public static CareBookingRepositoryFactory create(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider, Provider<CareService> careServiceProvider,
      Provider<BookingService> bookingServiceProvider) {
    return new CareBookingRepositoryFactory(module, databaseProvider, careServiceProvider, bookingServiceProvider);
  }

  public static CareCenterRepository provideCareBookingRepository(
      RepositoryModule instance, ObritraDatabase database, CareService careService,
      BookingService bookingService) {
    // Arguments are forwarded in the order they arrive: database, then CareService, then
    // BookingService. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBookingCareRepository(database, careService, bookingService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CareCenterRepository get() {
    // Each call evaluates the provider arguments left to right and builds through the module
    // again; this factory caches nothing.
    return provideCareBookingRepository(module, databaseProvider.get(), careServiceProvider.get(), bookingServiceProvider.get());
  }
}
