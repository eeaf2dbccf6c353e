/*
 * Supplies a WarrantyBookingRepository that RepositoryModule.provideBookingRepository builds from
 * the database and BookingService. The providers are stored at construction and resolved only
 * inside get(). get() passes the resolved instances to the static provideBookingRepository, and
 * that method can also be called directly with instances already in hand.
 */
package com.obritra.android.repository.module;

import com.obritra.android.data.persistence.db.ObritraDatabase;
import com.obritra.android.domain.repository.services.BookingService;
import com.obritra.android.repository.WarrantyBookingRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BookingRepositoryFactory implements Factory<WarrantyBookingRepository> {
  private final RepositoryModule module;

  private final Provider<ObritraDatabase> databaseProvider;

  private final Provider<BookingService> bookingServiceProvider;

  public BookingRepositoryFactory(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider, Provider<BookingService> bookingServiceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.bookingServiceProvider = bookingServiceProvider;
  }

  public static BookingRepositoryFactory create(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider, Provider<BookingService> bookingServiceProvider) {
    return new BookingRepositoryFactory(module, databaseProvider, bookingServiceProvider);
  }

  public static WarrantyBookingRepository provideBookingRepository(
      RepositoryModule instance, ObritraDatabase database, BookingService service) {
    // A null from the module becomes a NullPointerException carrying the message below, rather
    // than a null dependency.
    return Preconditions.checkNotNull(
        instance.provideBookingRepository(database, service),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WarrantyBookingRepository get() {
    // Both providers are queried on every call, since this class holds no cached repository.
    return provideBookingRepository(module, databaseProvider.get(), bookingServiceProvider.get());
  }
}
