/*
 * Dagger module that maps each repository interface to its implementation. Each provider takes the
 * ObritraDatabase, pulls the DAOs its repository needs, and passes them with injected network
 * services to the implementation's constructor. Dagger chooses a provider by its return type, so
 * method names play no part in injection. ObritraDatabase and every service type must be bound by
 * another module in the same component.
 */
package com.obritra.android.repository.module

import com.obritra.android.data.persistence.db.ObritraDatabase
import com.obritra.android.repository.AccountRepositoryImpl
import com.obritra.android.repository.AuthRepository
import com.obritra.android.repository.CareCenterRepository
import com.obritra.android.repository.CareCenterRepositoryImpl
import com.obritra.android.repository.CareRepository
import com.obritra.android.repository.CareRepositoryImpl
import com.obritra.android.repository.CdnRepository
import com.obritra.android.repository.CdnRepositoryImpl
import com.obritra.android.repository.DeviceLogRepository
import com.obritra.android.repository.DeviceLogRepositoryImpl
import com.obritra.android.repository.ErrorRepository
import com.obritra.android.repository.ErrorRepositoryImpl
import com.obritra.android.repository.FeedbackRepository
import com.obritra.android.repository.FeedbackRepositoryImpl
import com.obritra.android.repository.MappingRepository
import com.obritra.android.repository.MappingRepositoryImpl
import com.obritra.android.repository.NotificationRepository
import com.obritra.android.repository.NotificationRepositoryImpl
import com.obritra.android.repository.ProductGroupRepository
import com.obritra.android.repository.ProductGroupRepositoryImpl
import com.obritra.android.repository.ProductRepository
import com.obritra.android.repository.ProductRepositoryImpl
import com.obritra.android.repository.SupportRepository
import com.obritra.android.repository.SupportRepositoryImpl
import com.obritra.android.repository.TcpRepository
import com.obritra.android.repository.TcpRepositoryImpl
import com.obritra.android.repository.WarrantyBookingRepository
import com.obritra.android.repository.WarrantyBookingRepositoryImpl
import com.obritra.android.domain.repository.services.AccountService
import com.obritra.android.domain.repository.services.ActivateWarrantyService
import com.obritra.android.domain.repository.services.BookingService
import com.obritra.android.domain.repository.services.CareService
import com.obritra.android.domain.repository.services.DeviceLogService
import com.obritra.android.domain.repository.services.ErrorService
import com.obritra.android.domain.repository.services.FeedbackService
import com.obritra.android.domain.repository.services.NotificationService
import com.obritra.android.domain.repository.services.ProductGroupService
import com.obritra.android.domain.repository.services.ProductService
import com.obritra.android.domain.repository.services.SupportService
import com.obritra.android.domain.repository.services.VSMAccountService
import dagger.Module
import dagger.Provides

/**
 * Each provider builds a repository implementation from DAOs taken from ObritraDatabase plus the
 * network services it needs. No binding is scoped, so every call returns a new object.
 */
@Module
class RepositoryModule {
    @Provides
    fun provideBookingCareRepository(db: ObritraDatabase, careService: CareService,
                                     bookingService: BookingService): CareCenterRepository {
        // Bound to CareCenterRepository despite the method name; the implementation receives
        // bookingService before careService, the reverse of the parameter order.
        return CareCenterRepositoryImpl(db.warrantyCenterDao(), bookingService, careService)
    }

    @Provides
    fun provideCareRepository(db: ObritraDatabase, careService: CareService): TcpRepository {
        // Supplies TcpRepository, whose network side is the same CareService type used by the care
        // center and care repositories.
        return TcpRepositoryImpl(db.tcpDao(), careService)
    }

    @Provides
    fun provideErrorRepository(db: ObritraDatabase, service: ErrorService): ErrorRepository {
        // ErrorRepositoryImpl receives errorGroupDao before errorDao, and both come from the same
        // injected database.
        return ErrorRepositoryImpl(db.errorGroupDao(), db.errorDao(), service)
    }

    @Provides
    fun provideCareItemRepository(db: ObritraDatabase, service: CareService): CareRepository {
        // CareRepositoryImpl gets careServiceDao, whose insertNew replaces the cached rows with
        // one record.
        return CareRepositoryImpl(db.careServiceDao(), service)
    }

    @Provides
    fun provideNotificationRepository(db: ObritraDatabase, service: NotificationService): NotificationRepository {
        return NotificationRepositoryImpl(db.notificationDao(), service)
    }

    /**
     * ProductGroupRepository is bound to ProductGroupRepositoryImpl, built from productGroupDao
     * and ProductGroupService.
     */
    @Provides
    fun provideProductGroupRepository(db: ObritraDatabase, service: ProductGroupService): ProductGroupRepository {
        return ProductGroupRepositoryImpl(db.productGroupDao(), service)
    }

    @Provides
    fun provideSupportRepository(db: ObritraDatabase, service: SupportService): SupportRepository {
        // The support repository combines a group DAO and a content DAO with one SupportService.
        return SupportRepositoryImpl(db.supportGroupDao(), db.supportContentDao(), service)
    }

    @Provides
    fun provideAccountRepository(db: ObritraDatabase, accountService: AccountService): AuthRepository {
        // The AuthRepository binding is fulfilled by AccountRepositoryImpl, built from the user
        // DAO and AccountService.
        return AccountRepositoryImpl(db.userDao(), accountService)
    }

    @Provides
    fun provideProductRepository(db: ObritraDatabase,productService: ProductService, activateService: ActivateWarrantyService): ProductRepository {
        // Product data and warranty activation use two separate services, and both are passed to
        // ProductRepositoryImpl together with the product DAO.
        return ProductRepositoryImpl(db.productDao(), productService, activateService)
    }

    @Provides
    fun provideFeedbackRepository(db: ObritraDatabase, feedbackService: FeedbackService): FeedbackRepository {
        return FeedbackRepositoryImpl(feedbackService)
    }

    /**
     * Bookings and warranty-booking drafts share one repository, built from two DAOs.
     */
    @Provides
    fun provideBookingRepository(db: ObritraDatabase, service: BookingService): WarrantyBookingRepository {
        // The implementation receives bookingDao before warrantyBookingDao, both from one database
        // instance, followed by BookingService.
        return WarrantyBookingRepositoryImpl(db.bookingDao(), db.warrantyBookingDao(), service)
    }

    @Provides
    fun provideLocalStorageRepository(db: ObritraDatabase): MappingRepository {
        // MappingRepository is backed by the mapping DAO and takes no network service.
        return MappingRepositoryImpl(db.mappingDao())
    }

    @Provides
    fun provideCdnRepository(vinSmartAccountService: VSMAccountService): CdnRepository {
        // CdnRepositoryImpl is built from VSMAccountService and takes nothing from the database.
        return CdnRepositoryImpl(vinSmartAccountService)
    }

    @Provides
    fun provideDeviceLogRepository(db: ObritraDatabase, deviceLogService: DeviceLogService): DeviceLogRepository {
        // DeviceLogRepositoryImpl is constructed from DeviceLogService only.
        return DeviceLogRepositoryImpl(deviceLogService)
    }
}
