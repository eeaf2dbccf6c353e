/*
 * Builds the app's object graph. The Builder collects the Application and modules, the constructor
 * stores them, and initialize creates one provider per binding, each after the providers it reads.
 * DaggerApplication gets a DispatchingAndroidInjector whose map sends the listed activities,
 * fragments, services and receivers to inject methods here; BaseActivity and BaseFragment
 * subclasses receive the preferences singleton and a new ViewModelFactory over the view-model map.
 * Workers come from WorkerComponentImpl, which pairs one run's WorkerParameters with the
 * component's app-wide providers. The provider fields are written only in initialize, so every
 * later injection reads the same providers.
 */
package com.obritra.android.di.component;

import com.obritra.android.vsmartwarranty.activities.SplashActivity;
import com.obritra.android.di.module.SplashActivitySubcomponent;
import com.obritra.android.ui.modules.country.SelectCountryActivity;
import com.obritra.android.di.module.SelectCountryActivitySubcomponent;
import com.obritra.android.ui.modules.policy.TCActivity;
import com.obritra.android.di.module.TCActivitySubcomponent;
import com.obritra.android.ui.modules.login.AccountActivity;
import com.obritra.android.di.module.AccountActivitySubcomponent;
import com.obritra.android.ui.modules.login.LoginFragment;
import com.obritra.android.di.module.LoginFragmentSubcomponent;
import com.obritra.android.ui.modules.login.CreateSmartOTPFragment;
import com.obritra.android.di.module.CreateSmartOTPFragmentSubcomponent;
import com.obritra.android.ui.modules.login.ConfirmSmartOtpFragment;
import com.obritra.android.di.module.ConfirmSmartOtpFragmentSubcomponent;
import com.obritra.android.ui.modules.login.ConfirmOTPFragment;
import com.obritra.android.di.module.ConfirmOTPFragmentSubcomponent;
import com.obritra.android.ui.modules.policy.TCActivityViewModel;
import com.obritra.android.ui.modules.login.LoginViewModel;
import com.obritra.android.ui.modules.login.ConfirmSmartOTPViewModel;
import com.obritra.android.di.module.BookingActivitySubcomponent;
import com.obritra.android.di.module.BookingConfirmationFragmentSubcomponent;
import com.obritra.android.di.module.BookingDetailsFragmentSubcomponent;
import com.obritra.android.di.module.BookingInfoFragmentSubcomponent;
import com.obritra.android.di.module.BookingListFragmentSubcomponent;
import com.obritra.android.di.module.ChangeBookingUserFragmentSubcomponent;
import com.obritra.android.di.module.DefectGroupFragmentSubcomponent;
import com.obritra.android.di.module.DefectListFragmentSubcomponent;
import com.obritra.android.di.module.ImageViewerActivitySubcomponent;
import com.obritra.android.di.module.MultiPurposeActivitySubcomponent;
import com.obritra.android.di.module.SelectBookingFragmentSubcomponent;
import com.obritra.android.di.module.UserAndDeviceInfoFragmentSubcomponent;
import com.obritra.android.di.module.ViewerItemSubcomponent;
import com.obritra.android.di.module.WarrantyCenterFragmentSubcomponent;
import com.obritra.android.ui.modules.booking.BookingActivity;
import com.obritra.android.ui.modules.booking.BookingDetailsFragment;
import com.obritra.android.ui.modules.booking.BookingDetailsViewModel;
import com.obritra.android.ui.modules.booking.BookingFactory;
import com.obritra.android.ui.modules.booking.BookingFeedbackFactory;
import com.obritra.android.ui.modules.booking.BookingInfoFragment;
import com.obritra.android.ui.modules.booking.BookingListFragment;
import com.obritra.android.ui.modules.booking.BookingListViewModel;
import com.obritra.android.ui.modules.booking.request.BookingConfirmationFragment;
import com.obritra.android.ui.modules.booking.request.BookingConfirmationViewModel;
import com.obritra.android.ui.modules.booking.request.BookingRequestConfirmFactory;
import com.obritra.android.ui.modules.booking.request.BookingRequestDetailsFactory;
import com.obritra.android.ui.modules.booking.request.BookingRequestFactory;
import com.obritra.android.ui.modules.booking.request.BookingRequestPresenterFactory;
import com.obritra.android.ui.modules.booking.request.BookingRequestSummaryFactory;
import com.obritra.android.ui.modules.booking.request.CareServiceViewModel;
import com.obritra.android.ui.modules.booking.request.DefectGroupFragment;
import com.obritra.android.ui.modules.booking.request.DefectGroupViewModel;
import com.obritra.android.ui.modules.booking.request.DefectListFragment;
import com.obritra.android.ui.modules.booking.request.DefectListViewModel;
import com.obritra.android.ui.modules.booking.request.SelectBookingFragment;
import com.obritra.android.ui.modules.booking.request.UserAndDeviceInfoFragment;
import com.obritra.android.ui.modules.booking.request.UserAndDeviceInfoViewModel;
import com.obritra.android.ui.modules.multipurpose.ChangeBookingUserFragment;
import com.obritra.android.ui.modules.multipurpose.MultiPurposeActivity;
import com.obritra.android.ui.modules.vcs.VcsPresenterFactory;
import com.obritra.android.ui.modules.vcs.WarrantyCenterFragment;
import com.obritra.android.ui.modules.vcs.WarrantyCenterViewModel;
import com.obritra.android.ui.modules.viewer.ImageViewerActivity;
import com.obritra.android.ui.modules.viewer.ImageViewerFragment;
import com.obritra.android.ui.modules.settings.SettingsActivity;
import com.obritra.android.di.module.SettingsActivitySubcomponent;
import com.obritra.android.ui.modules.support.SupportActivity;
import com.obritra.android.di.module.SupportActivitySubcomponent;
import com.obritra.android.ui.modules.settings.AboutUsFragment;
import com.obritra.android.di.module.AboutUsFragmentSubcomponent;
import com.obritra.android.ui.modules.settings.AdvanceLogReportFragment;
import com.obritra.android.di.module.AdvanceLogReportFragmentSubcomponent;
import com.obritra.android.ui.modules.settings.LogReportFragment;
import com.obritra.android.di.module.LogReportFragmentSubcomponent;
import com.obritra.android.ui.modules.settings.OpenLicenseFragment;
import com.obritra.android.di.module.OpenLicenseFragmentSubcomponent;
import com.obritra.android.ui.modules.settings.PersonalInfoFragment;
import com.obritra.android.di.module.PersonalInfoFragmentSubcomponent;
import com.obritra.android.ui.modules.policy.PolicyContentFragment;
import com.obritra.android.di.module.PolicyContentFragmentSubcomponent;
import com.obritra.android.ui.modules.settings.SelectCountryFragment;
import com.obritra.android.di.module.SelectCountryFragmentSubcomponent;
import com.obritra.android.ui.modules.settings.TCFragment;
import com.obritra.android.di.module.TCFragmentSubcomponent;
import com.obritra.android.ui.modules.settings.PersonalInfoViewModel;
import com.obritra.android.ui.modules.settings.SettingsPresenterFactory;
import com.obritra.android.ui.modules.support.SupportActivityViewModel;
import com.obritra.android.ui.modules.support.SupportPresenterFactory;
import com.obritra.android.ui.modules.policy.WarrantyPolicyViewModel;
import com.obritra.android.platform.works.UploadLogWorker;
import com.obritra.android.platform.works.UploadLogWorkerFactory;
import android.app.Application;
import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.obritra.android.di.module.AppFirebaseMessagingServiceSubcomponent;
import com.obritra.android.di.module.NotificationActivitySubcomponent;
import com.obritra.android.di.module.NotificationItemSubcomponent;
import com.obritra.android.di.module.SurveyActivitySubcomponent;
import com.obritra.android.di.module.ViewNotificationFragmentSubcomponent;
import com.obritra.android.platform.firebase.AppFirebaseMessagingService;
import com.obritra.android.platform.works.FirebaseMessageWorker;
import com.obritra.android.platform.works.FirebaseMessageWorkerFactory;
import com.obritra.android.ui.modules.notification.NotificationActivity;
import com.obritra.android.ui.modules.notification.NotificationDetailFragment;
import com.obritra.android.ui.modules.notification.NotificationViewModel;
import com.obritra.android.ui.modules.notification.ViewNotificationFragment;
import com.obritra.android.ui.modules.survey.SurveyActivity;
import com.obritra.android.ui.modules.survey.SurveyActivityInjector;
import com.obritra.android.base.BaseActivity;
import com.obritra.android.base.BaseFragment;
import com.obritra.android.base.BaseViewModel;
import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.auth.AuthInterceptor;
import com.obritra.android.data.auth.TokenAuthenticator;
import com.obritra.android.data.persistence.db.ObritraDatabase;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.di.module.AccountServiceModule;
import com.obritra.android.di.module.ActivateWarrantyServiceModule;
import com.obritra.android.di.module.AppRepositoryFactory;
import com.obritra.android.di.module.BookingServiceModule;
import com.obritra.android.di.module.CareServiceFactory;
import com.obritra.android.di.module.ContextFactory;
import com.obritra.android.di.module.ContextModule;
import com.obritra.android.di.module.DataSourceFactory;
import com.obritra.android.di.module.DataSourceModule;
import com.obritra.android.di.module.DataStoreModule;
import com.obritra.android.di.module.DatabaseModule;
import com.obritra.android.di.module.DeviceLogServiceFactory;
import com.obritra.android.di.module.ErrorServiceFactory;
import com.obritra.android.di.module.FeedbackServiceFactory;
import com.obritra.android.di.module.FileFactory;
import com.obritra.android.di.module.FileStoreFactory;
import com.obritra.android.di.module.FirebaseAppFactory;
import com.obritra.android.di.module.FirebaseAuthFactory;
import com.obritra.android.di.module.FirebaseDatabaseFactory;
import com.obritra.android.di.module.NetworkModule;
import com.obritra.android.di.module.NotificationServiceModule;
import com.obritra.android.di.module.OkHttpClientFactory;
import com.obritra.android.di.module.ProductGroupServiceModule;
import com.obritra.android.di.module.ProductServiceFactory;
import com.obritra.android.di.module.SecureApiClientModule;
import com.obritra.android.di.module.ServiceModule;
import com.obritra.android.di.module.SslCertificateServiceModule;
import com.obritra.android.di.module.StorageModule;
import com.obritra.android.di.module.SupportServiceModule;
import com.obritra.android.di.module.UpdateCertBroadcastReceiverSubcomponent;
import com.obritra.android.di.module.UpdateCertificateServiceSubcomponent;
import com.obritra.android.di.module.VsmAccountServiceModule;
import com.obritra.android.domain.repository.services.AccountService;
import com.obritra.android.domain.repository.services.ActivateWarrantyService;
import com.obritra.android.domain.repository.services.BookingService;
import com.obritra.android.domain.repository.services.CareService;
import com.obritra.android.domain.repository.services.DeviceLogService;
import com.obritra.android.domain.repository.services.ErrorService;
import com.obritra.android.domain.repository.services.FeedbackService;
import com.obritra.android.domain.repository.services.NotificationService;
import com.obritra.android.domain.repository.services.ProductGroupService;
import com.obritra.android.domain.repository.services.ProductService;
import com.obritra.android.domain.repository.services.SSLCertificateService;
import com.obritra.android.domain.repository.services.SupportService;
import com.obritra.android.domain.repository.services.VSMAccountService;
import com.obritra.android.network.CacheHolder;
import com.obritra.android.network.NetworkCacheStore;
import com.obritra.android.platform.receiver.UpdateCertBroadcastReceiver;
import com.obritra.android.platform.receiver.UpdateCertReceiverMembersInjector;
import com.obritra.android.platform.service.UpdateCertificateService;
import com.obritra.android.platform.service.UpdateCertificateServiceMembersInjector;
import com.obritra.android.platform.works.ActiveNotificationWorker;
import com.obritra.android.platform.works.ActiveNotificationWorkerFactory;
import com.obritra.android.platform.works.DeleteNotificationsWorker;
import com.obritra.android.di.module.ActiveWarrantyBroadcastReceiverSubcomponent;
import com.obritra.android.di.module.ActivateWarrantyActivitySubcomponent;
import com.obritra.android.platform.receiver.ActiveWarrantyBroadcastReceiver;
import com.obritra.android.platform.receiver.ActiveWarrantyReceiverMembersInjector;
import com.obritra.android.ui.modules.activate.ActivateWarrantyActivity;
import com.obritra.android.ui.modules.activate.ActivateWarrantyActivity_MembersInjector;
import com.obritra.android.platform.works.QAWorker;
import com.obritra.android.platform.works.QAWorkerFactory;
import com.obritra.android.platform.works.ActivateWarrantyWorker;
import com.obritra.android.platform.works.ActivateWarrantyWorkerFactory;
import com.obritra.android.platform.works.InstanceActiveWorker;
import com.obritra.android.platform.works.InstanceActiveWorkerFactory;
import com.obritra.android.platform.works.ShowInstantActivePopupWorker;
import com.obritra.android.platform.works.ShowInstantActivePopupWorkerFactory;
import com.obritra.android.platform.works.FirebaseLoggingWorker;
import com.obritra.android.platform.works.FirebaseLoggingWorkerFactory;
import com.obritra.android.platform.works.DeleteNotificationsWorkerFactory;
import com.obritra.android.platform.works.FirebaseInitWorker;
import com.obritra.android.platform.works.FirebaseInitWorkerFactory;
import com.obritra.android.platform.works.LogoutAccountWorker;
import com.obritra.android.platform.works.LogoutAccountWorkerFactory;
import com.obritra.android.platform.works.UpdateNotificationStatusWorker;
import com.obritra.android.platform.works.UpdateNotificationStatusWorkerFactory;
import com.obritra.android.repository.AuthRepository;
import com.obritra.android.repository.CareCenterRepository;
import com.obritra.android.repository.CareRepository;
import com.obritra.android.repository.CdnRepository;
import com.obritra.android.repository.CertificateRepositoryImpl;
import com.obritra.android.repository.DeviceLogRepository;
import com.obritra.android.repository.ErrorRepository;
import com.obritra.android.repository.FeedbackRepository;
import com.obritra.android.repository.MappingRepository;
import com.obritra.android.repository.NotificationRepository;
import com.obritra.android.repository.ProductGroupRepository;
import com.obritra.android.repository.ProductRepository;
import com.obritra.android.repository.SupportRepository;
import com.obritra.android.repository.TcpRepository;
import com.obritra.android.repository.WarrantyBookingRepository;
import com.obritra.android.repository.module.AccountRepositoryFactory;
import com.obritra.android.repository.module.BookingRepositoryFactory;
import com.obritra.android.repository.module.CareBookingRepositoryFactory;
import com.obritra.android.repository.module.CareHistoryFactory;
import com.obritra.android.repository.module.CareRepositoryFactory;
import com.obritra.android.repository.module.DeviceLogRepositoryFactory;
import com.obritra.android.repository.module.ErrorRepositoryFactory;
import com.obritra.android.repository.module.FeedbackRepositoryFactory;
import com.obritra.android.repository.module.LocalRepositoryFactory;
import com.obritra.android.repository.module.NotificationRepositoryFactory;
import com.obritra.android.repository.module.ProductGroupRepositoryFactory;
import com.obritra.android.repository.module.ProductRepositoryFactory;
import com.obritra.android.repository.module.RepositoryModule;
import com.obritra.android.repository.module.SupportRepositoryFactory;
import com.obritra.android.repository.module.VSMAccountRepositoryFactory;
import com.obritra.android.ui.modules.country.CountryFactory;
import com.obritra.android.ui.modules.country.SelectCountryViewModel;
import com.obritra.android.ui.modules.feedback.FeedbackFactory;
import com.obritra.android.ui.modules.feedback.ProductFeedbackViewModel;
import com.obritra.android.ui.modules.login.ConfirmOTPViewModel;
import com.obritra.android.ui.modules.main.MainCountViewModel;
import com.obritra.android.ui.modules.multipurpose.ChangeBookingUserViewModel;
import com.obritra.android.ui.modules.notification.ViewNotificationViewModel;
import com.obritra.android.ui.modules.settings.OpenLicenseViewModel;
import com.obritra.android.ui.modules.settings.SettingsViewModelFactory;
import com.obritra.android.di.module.AddProductActivitySubcomponent;
import com.obritra.android.di.module.AddProductFragmentSubcomponent;
import com.obritra.android.di.module.ChangeOwnerResultFragmentSubcomponent;
import com.obritra.android.di.module.InputSerialFragmentSubcomponent;
import com.obritra.android.di.module.LookupProductFragmentSubcomponent;
import com.obritra.android.di.module.ProductActivitySubcomponent;
import com.obritra.android.di.module.ProductGroupFragmentSubcomponent;
import com.obritra.android.di.module.ProductInfoFragmentSubcomponent;
import com.obritra.android.di.module.ScanQRCodeActivitySubcomponent;
import com.obritra.android.di.module.ScanQrCodeFragmentSubcomponent;
import com.obritra.android.di.module.SmartPhoneFragmentSubcomponent;
import com.obritra.android.di.module.SmartPhoneInfoFragmentSubcomponent;
import com.obritra.android.di.module.WarrantyPolicyFragmentSubcomponent;
import com.obritra.android.ui.modules.info.ChangeOwnerResultFragment;
import com.obritra.android.ui.modules.info.InfoFactory;
import com.obritra.android.ui.modules.info.ProductInfoFragment;
import com.obritra.android.ui.modules.info.ProductInfoViewModel;
import com.obritra.android.ui.modules.main.fragment.AddProductFragment;
import com.obritra.android.ui.modules.main.home.AddProductViewModel;
import com.obritra.android.ui.modules.policy.WarrantyPolicyFragment;
import com.obritra.android.ui.modules.product.AddProductActivity;
import com.obritra.android.ui.modules.product.ProductActivity;
import com.obritra.android.ui.modules.product.fragment.InputSerialFragment;
import com.obritra.android.ui.modules.product.fragment.LookupProductFragment;
import com.obritra.android.ui.modules.product.fragment.LookupProductFragmentInjector;
import com.obritra.android.ui.modules.product.fragment.ProductGroupFragment;
import com.obritra.android.ui.modules.product.fragment.ScanQrCodeFragment;
import com.obritra.android.ui.modules.product.fragment.SmartPhoneFragment;
import com.obritra.android.ui.modules.product.fragment.SmartPhoneInfoFragment;
import com.obritra.android.ui.modules.product.viewmodel.InputSerialViewModel;
import com.obritra.android.ui.modules.product.viewmodel.LookupProductViewModel;
import com.obritra.android.ui.modules.product.viewmodel.ProductCartPresenterFactory;
import com.obritra.android.ui.modules.product.viewmodel.ProductDetailsPresenterFactory;
import com.obritra.android.ui.modules.product.viewmodel.ProductGroupViewModel;
import com.obritra.android.ui.modules.product.viewmodel.ProductListPresenterFactory;
import com.obritra.android.ui.modules.product.viewmodel.ProductPresenterFactory;
import com.obritra.android.ui.modules.product.viewmodel.SmartPhoneViewModel;
import com.obritra.android.ui.modules.qrcode.ScanQRCodeActivity;
import com.obritra.android.viewmodel.ViewModelFactory;
import com.obritra.android.worker.SubComponentWorkerFactory;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerApplication;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import java.io.File;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import com.obritra.android.di.module.MainActivitySubcomponent;
import com.obritra.android.di.module.MainSectionSubcomponent;
import com.obritra.android.di.module.NotificationFragmentSubcomponent;
import com.obritra.android.di.module.SettingsFragmentSubcomponent;
import com.obritra.android.di.module.SupportFragmentSubcomponent;
import com.obritra.android.ui.modules.main.MainActivity;
import com.obritra.android.ui.modules.main.home.HomeFragment;
import com.obritra.android.ui.modules.main.fragment.NotificationFragment;
import com.obritra.android.ui.modules.main.fragment.SettingsFragment;
import com.obritra.android.ui.modules.main.fragment.SupportFragment;
import com.obritra.android.ui.modules.main.home.HomeViewModel;
import com.obritra.android.ui.modules.main.fragment.SupportViewModel;
import com.obritra.android.di.module.ProductFeedbackFragmentSubcomponent;
import com.obritra.android.di.module.ServiceFeedbackFragmentSubcomponent;
import com.obritra.android.ui.modules.feedback.ProductFeedbackFragment;
import com.obritra.android.ui.modules.feedback.ServiceFeedbackFragment;
import com.obritra.android.ui.modules.feedback.ServiceFeedbackViewModel;

/**
 * The app's graph, written by hand in the form of Dagger's generated component: no annotation
 * processor runs in this build. Scoped bindings (@Singleton, @Reusable) are held in DoubleCheck and
 * SingleCheck; everything else is built again on each get().
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // The module instances handed to the binding factories in initialize. ContextModule never comes
  // from outside: Builder.build() always passes a new one, and the builder has no setter for it.
  private final ContextModule contextModule;

  private final StorageModule storageModule;

  private final ServiceModule serviceModule;

  private final RepositoryModule repositoryModule;

  // Returns the Application given to setApplication on every get(); the Context, preferences,
  // files directory, event listener, the OpenLicenseViewModel factory, LoginViewModel and every
  // worker factory start from it.
  private Provider<Application> applicationProvider;

  // Unscoped Context from ContextModule; the database factory is its only reader.
  private Provider<Context> provideContextProvider;

  // One database for the whole component, built on the first get() under DoubleCheck's lock; every
  // repository factory except VSMAccountRepositoryFactory takes it.
  private Provider<ObritraDatabase> provideDatabaseProvider;

  // Made by FirebaseAppFactory from ServiceModule. SingleCheck keeps the first instance it gets
  // back, though threads racing on the very first get() may each build one. Preferences, the
  // Retrofit, LookupProductFragmentInjector, withGson and every checked-in view-model factory in
  // the map read this provider.
  private Provider<Gson> provideGsonProvider;

  // The AppPreferences singleton, built from the Application and Gson; the token interceptor, the
  // authenticator, the event listener, the injected activities, fragments, receivers and messaging
  // service, many view models and most workers all read this one object.
  private Provider<AppPreferences> providePreferencesProvider;

  // Unscoped, so each reader calls its factory again; the certificate holder and
  // UpdateCertificateService's injector are its two readers.
  private Provider<File> provideFilesDirProvider;

  // Unscoped DatabaseReference; only UpdateCertificateService and FirebaseLoggingWorker take it.
  private Provider<DatabaseReference> provideFirebaseDatabaseProvider;

  // Unscoped FirebaseAuth, read only by FirebaseLoggingWorker's factory.
  private Provider<FirebaseAuth> provideFirebaseAuthProvider;

  // The AuthInterceptor that DataSourceModule builds from the preferences; one instance, placed
  // into the OkHttpClient and read nowhere else.
  private Provider<AuthInterceptor> provideTokenInterceptorProvider;

  // One TokenAuthenticator, built by DataStoreModule from the preferences and the AccountService
  // provider; the client is its only reader.
  private Provider<TokenAuthenticator> provideTokenAuthenticatorProvider;

  // The NetworkCacheStore that OkHttpClientFactory takes in its event-listener slot, made from the
  // Application and preferences.
  private Provider<NetworkCacheStore> provideEventListenerProvider;

  // The CacheHolder that OkHttpClientFactory takes as its certificate store, made from the files
  // directory.
  private Provider<CacheHolder> provideCertificateStoreProvider;

  // The one OkHttpClient; the Retrofit, and through it every service, sends requests through this
  // client.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  // The unqualified Retrofit; every service provider below is created from it.
  private Provider<Retrofit> provideApiRetrofitProvider;

  // Set first to a DelegateFactory and only later given its real factory; the authenticator, the
  // account repository and the FirebaseInit and LogoutAccount workers all read it.
  private Provider<AccountService> provideAccountServiceProvider;

  // Read by the product repository and by the ActivateWarranty worker.
  private Provider<ActivateWarrantyService> provideActivateWarrantyServiceProvider;

  private Provider<BookingService> provideBookingServiceProvider;

  private Provider<CareService> provideCareServiceProvider;

  private Provider<DeviceLogService> provideDeviceLogServiceProvider;

  private Provider<ErrorService> provideErrorServiceProvider;

  // Read by the feedback repository and also directly by the BookingList and ServiceFeedback
  // view-model factories, with no repository between.
  private Provider<FeedbackService> provideFeedbackServiceProvider;

  private Provider<NotificationService> provideNotificationServiceProvider;

  private Provider<ProductGroupService> provideProductGroupServiceProvider;

  private Provider<ProductService> provideProductServiceProvider;

  // Read only by certificateRepositoryImpl.
  private Provider<SSLCertificateService> provideSSLCertificateServiceProvider;

  private Provider<SupportService> provideSupportServiceProvider;

  // Read only by the CdnRepository factory.
  private Provider<VSMAccountService> provideVSMAccountServiceProvider;

  // An AuthRepository from AccountRepositoryFactory; only view models read it, among them the
  // login, OTP, country, home and personal-info ones.
  private Provider<AuthRepository> provideAccountRepositoryProvider;

  // The WarrantyBookingRepository, built from the booking service; the booking-list, details,
  // confirmation, change-user and booking-request view models read it.
  private Provider<WarrantyBookingRepository> provideBookingRepositoryProvider;

  // The CareCenterRepository, made from both the care and booking services; read by the
  // warranty-center and smartphone view models.
  private Provider<CareCenterRepository> provideBookingCareRepositoryProvider;

  // The TcpRepository from CareHistoryFactory, read by the open-license, TCActivity and
  // warranty-policy view models; the CareRepository lives in provideCareItemRepositoryProvider.
  private Provider<TcpRepository> provideCareRepositoryProvider;

  private Provider<CareRepository> provideCareItemRepositoryProvider;

  // Read only by UploadLogWorker's factory.
  private Provider<DeviceLogRepository> provideDeviceLogRepositoryProvider;

  private Provider<ErrorRepository> provideErrorRepositoryProvider;

  private Provider<FeedbackRepository> provideFeedbackRepositoryProvider;

  // The MappingRepository from LocalRepositoryFactory, which takes the database and no service;
  // the notification view models and FirebaseMessageWorker read it.
  private Provider<MappingRepository> provideLocalStorageRepositoryProvider;

  // Shared by MainCountViewModel, the notification view models, PersonalInfoViewModel and three
  // workers: DeleteNotifications, FirebaseMessage and UpdateNotificationStatus.
  private Provider<NotificationRepository> provideNotificationRepositoryProvider;

  private Provider<ProductGroupRepository> provideProductGroupRepositoryProvider;

  private Provider<ProductRepository> provideProductRepositoryProvider;

  private Provider<SupportRepository> provideSupportRepositoryProvider;

  // The CdnRepository from VSMAccountRepositoryFactory, which takes only the VSM account service;
  // TCActivityViewModel is its only reader.
  private Provider<CdnRepository> provideCdnRepositoryProvider;

  // Builder.build() is the only caller, and it passes no null argument.
  private DaggerAppComponent(ContextModule contextModule, StorageModule storageModule,
      ServiceModule serviceModule, RepositoryModule repositoryModule, Application application) {
    this.contextModule = contextModule;
    this.storageModule = storageModule;
    this.serviceModule = serviceModule;
    this.repositoryModule = repositoryModule;
    // Runs after the module fields are set, since the factories it creates receive those fields.
    initialize(application);
  }

  // Callers set the Application, may set the modules, then call build().
  public static AppComponent.AppBuilder builder() {
    return new Builder();
  }

  // Each line builds a provider from fields already assigned above it, because a factory keeps the
  // provider objects it is given; moving a line above one it reads would hand that factory null.
  // Scoped wrappers are applied here at construction, so nothing is built until the first
  // injection calls get().
  private void initialize(Application application) {
    this.applicationProvider = InstanceFactory.create(application);
    this.provideContextProvider = ContextFactory.create(contextModule, applicationProvider);
    this.provideDatabaseProvider = DoubleCheck.provider(DatabaseModule.create(storageModule, provideContextProvider));
    // Gson comes before the preferences because AppRepositoryFactory takes its provider.
    this.provideGsonProvider = SingleCheck.provider(FirebaseAppFactory.create(serviceModule));
    this.providePreferencesProvider = DoubleCheck.provider(AppRepositoryFactory.create(storageModule, applicationProvider, provideGsonProvider));
    this.provideFilesDirProvider = FileFactory.create(storageModule, applicationProvider);
    this.provideFirebaseDatabaseProvider = FirebaseDatabaseFactory.create(serviceModule);
    this.provideFirebaseAuthProvider = FirebaseAuthFactory.create(serviceModule);
    // Needs only the preferences, so it can come before every network piece.
    this.provideTokenInterceptorProvider = DoubleCheck.provider(DataSourceModule.create(serviceModule, providePreferencesProvider));
    // AccountService comes from the Retrofit whose client holds the authenticator, so the
    // authenticator gets a delegate that is set once the service's factory exists.
    this.provideAccountServiceProvider = new DelegateFactory<>();
    // Receives the DelegateFactory while it is still empty; a get() on it before setDelegate below
    // throws IllegalStateException, so constructing the authenticator must not read the service.
    this.provideTokenAuthenticatorProvider = DoubleCheck.provider(DataStoreModule.create(serviceModule, providePreferencesProvider, provideAccountServiceProvider));
    this.provideEventListenerProvider = DoubleCheck.provider(DataSourceFactory.create(serviceModule, applicationProvider, providePreferencesProvider));
    this.provideCertificateStoreProvider = DoubleCheck.provider(FileStoreFactory.create(serviceModule, provideFilesDirProvider));
    // DoubleCheck defers building the client to its first get(); the four providers passed in are
    // all singletons, so the client shares their instances with any other reader.
    this.provideOkHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(serviceModule, provideTokenInterceptorProvider, provideTokenAuthenticatorProvider, provideEventListenerProvider, provideCertificateStoreProvider));
    // SecureApiClientModule builds the unqualified Retrofit (provideApiRetrofit) that every
    // service comes from; ApiClientModule's @Named("Secure") one has no consumer.
    this.provideApiRetrofitProvider = SingleCheck.provider(SecureApiClientModule.create(serviceModule, provideGsonProvider, provideOkHttpClientProvider));
    // setDelegate accepts only one delegate per DelegateFactory and throws IllegalStateException
    // on a second call. After it, get() on the account-service provider goes through
    // AccountServiceModule and the Retrofit, just as the other services do.
    DelegateFactory.setDelegate(provideAccountServiceProvider, AccountServiceModule.create(serviceModule, provideApiRetrofitProvider));
    // Every service factory from here on takes the same Retrofit provider, so all services share
    // the one client with its token interceptor and authenticator.
    this.provideActivateWarrantyServiceProvider = ActivateWarrantyServiceModule.create(serviceModule, provideApiRetrofitProvider);
    // The booking service feeds two repositories, the warranty-booking and care-center ones.
    this.provideBookingServiceProvider = BookingServiceModule.create(serviceModule, provideApiRetrofitProvider);
    // The care service feeds three repositories: the care-center one, TcpRepository and
    // CareRepository.
    this.provideCareServiceProvider = CareServiceFactory.create(serviceModule, provideApiRetrofitProvider);
    this.provideDeviceLogServiceProvider = DeviceLogServiceFactory.create(serviceModule, provideApiRetrofitProvider);
    this.provideErrorServiceProvider = ErrorServiceFactory.create(serviceModule, provideApiRetrofitProvider);
    this.provideFeedbackServiceProvider = FeedbackServiceFactory.create(serviceModule, provideApiRetrofitProvider);
    this.provideNotificationServiceProvider = NotificationServiceModule.create(serviceModule, provideApiRetrofitProvider);
    this.provideProductGroupServiceProvider = ProductGroupServiceModule.create(serviceModule, provideApiRetrofitProvider);
    this.provideProductServiceProvider = ProductServiceFactory.create(serviceModule, provideApiRetrofitProvider);
    this.provideSSLCertificateServiceProvider = SslCertificateServiceModule.create(serviceModule, provideApiRetrofitProvider);
    this.provideSupportServiceProvider = SupportServiceModule.create(serviceModule, provideApiRetrofitProvider);
    this.provideVSMAccountServiceProvider = VsmAccountServiceModule.create(serviceModule, provideApiRetrofitProvider);
    // Each repository factory takes the database singleton plus the services it calls;
    // AccountRepositoryFactory, for instance, gets the account-service DelegateFactory that was
    // completed just above.
    this.provideAccountRepositoryProvider = AccountRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideAccountServiceProvider);
    this.provideBookingRepositoryProvider = BookingRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideBookingServiceProvider);
    // CareBookingRepositoryFactory takes two services, care and booking, after the database.
    this.provideBookingCareRepositoryProvider = CareBookingRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideCareServiceProvider, provideBookingServiceProvider);
    this.provideCareRepositoryProvider = CareHistoryFactory.create(repositoryModule, provideDatabaseProvider, provideCareServiceProvider);
    this.provideCareItemRepositoryProvider = CareRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideCareServiceProvider);
    this.provideDeviceLogRepositoryProvider = DeviceLogRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideDeviceLogServiceProvider);
    this.provideErrorRepositoryProvider = ErrorRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideErrorServiceProvider);
    this.provideFeedbackRepositoryProvider = FeedbackRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideFeedbackServiceProvider);
    this.provideLocalStorageRepositoryProvider = LocalRepositoryFactory.create(repositoryModule, provideDatabaseProvider);
    this.provideNotificationRepositoryProvider = NotificationRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideNotificationServiceProvider);
    this.provideProductGroupRepositoryProvider = ProductGroupRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideProductGroupServiceProvider);
    // ProductRepositoryFactory takes both the product and the activate-warranty services.
    this.provideProductRepositoryProvider = ProductRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideProductServiceProvider, provideActivateWarrantyServiceProvider);
    this.provideSupportRepositoryProvider = SupportRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideSupportServiceProvider);
    this.provideCdnRepositoryProvider = VSMAccountRepositoryFactory.create(repositoryModule, provideVSMAccountServiceProvider);
  }

  /**
   * The injector map that DaggerApplication's DispatchingAndroidInjector reads: for each activity,
   * fragment, service and receiver in the build, its class and its checked-in *Subcomponent's
   * factory, whose injector sets what the class injects. A class joins with one line, e.g.
   * {@code .put(SplashActivity.class, subcomponent((SplashActivitySubcomponent.SplashActivitySubcomponentBuilder) instance -> (SplashActivitySubcomponent) this::injectBaseActivity))}
   * (injectBaseFragment for a BaseFragment; the class's checked-in MembersInjector where it has one).
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // Each call builds a new map with new lambdas, and dispatchingAndroidInjectorOfObject calls
    // this for the Application and for each BaseActivity, SurveyActivity and BaseFragment
    // injection. The builder lambdas ignore their instance argument and return a subcomponent that
    // is only an inject method: injectBaseActivity, injectBaseFragment, injectSurveyActivity, a
    // checked-in MembersInjector, or an inline field assignment. The casts give each lambda its
    // target type, the outer one the builder and the inner one the subcomponent.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(61)
        .put(UpdateCertBroadcastReceiver.class, subcomponent((UpdateCertBroadcastReceiverSubcomponent.UpdateCertBroadcastReceiverSubcomponentBuilder) instance -> (UpdateCertBroadcastReceiverSubcomponent) UpdateCertReceiverMembersInjector.create(providePreferencesProvider)::injectMembers))
        .put(NotificationActivity.class, subcomponent((NotificationActivitySubcomponent.NotificationActivitySubcomponentBuilder) instance -> (NotificationActivitySubcomponent) this::injectBaseActivity))
        .put(ViewNotificationFragment.class, subcomponent((ViewNotificationFragmentSubcomponent.ViewNotificationFragmentSubcomponentBuilder) instance -> (ViewNotificationFragmentSubcomponent) this::injectBaseFragment))
        .put(NotificationDetailFragment.class, subcomponent((NotificationItemSubcomponent.NotificationItemSubcomponentBuilder) instance -> (NotificationItemSubcomponent) this::injectBaseFragment))
        .put(SurveyActivity.class, subcomponent((SurveyActivitySubcomponent.Builder) instance -> (SurveyActivitySubcomponent) this::injectSurveyActivity))
        .put(AppFirebaseMessagingService.class, subcomponent((AppFirebaseMessagingServiceSubcomponent.Builder) instance -> (AppFirebaseMessagingServiceSubcomponent) service -> service.prefs = providePreferencesProvider.get()))
        .put(UpdateCertificateService.class, subcomponent((UpdateCertificateServiceSubcomponent.UpdateCertificateServiceSubcomponentBuilder) instance -> (UpdateCertificateServiceSubcomponent) UpdateCertificateServiceMembersInjector.create(providePreferencesProvider, this::certificateRepositoryImpl, provideFirebaseDatabaseProvider, provideFilesDirProvider)::injectMembers))
        .put(SplashActivity.class, subcomponent((SplashActivitySubcomponent.SplashActivitySubcomponentBuilder) instance -> (SplashActivitySubcomponent) this::injectBaseActivity))
        .put(SelectCountryActivity.class, subcomponent((SelectCountryActivitySubcomponent.SelectCountryActivitySubcomponentBuilder) instance -> (SelectCountryActivitySubcomponent) this::injectBaseActivity))
        .put(TCActivity.class, subcomponent((TCActivitySubcomponent.Builder) instance -> (TCActivitySubcomponent) this::injectBaseActivity))
        .put(AccountActivity.class, subcomponent((AccountActivitySubcomponent.AccountActivitySubcomponentBuilder) instance -> (AccountActivitySubcomponent) this::injectBaseActivity))
        .put(LoginFragment.class, subcomponent((LoginFragmentSubcomponent.LoginFragmentSubcomponentBuilder) instance -> (LoginFragmentSubcomponent) this::injectBaseFragment))
        .put(CreateSmartOTPFragment.class, subcomponent((CreateSmartOTPFragmentSubcomponent.CreateSmartOTPFragmentSubcomponentBuilder) instance -> (CreateSmartOTPFragmentSubcomponent) this::injectBaseFragment))
        .put(ConfirmSmartOtpFragment.class, subcomponent((ConfirmSmartOtpFragmentSubcomponent.ConfirmSmartOtpFragmentSubcomponentBuilder) instance -> (ConfirmSmartOtpFragmentSubcomponent) this::injectBaseFragment))
        .put(ConfirmOTPFragment.class, subcomponent((ConfirmOTPFragmentSubcomponent.ConfirmOTPFragmentSubcomponentBuilder) instance -> (ConfirmOTPFragmentSubcomponent) this::injectBaseFragment))
        .put(ProductActivity.class, subcomponent((ProductActivitySubcomponent.ProductActivitySubcomponentBuilder) instance -> (ProductActivitySubcomponent) this::injectBaseActivity))
        .put(AddProductActivity.class, subcomponent((AddProductActivitySubcomponent.AddProductActivitySubcomponentBuilder) instance -> (AddProductActivitySubcomponent) this::injectBaseActivity))
        .put(ScanQRCodeActivity.class, subcomponent((ScanQRCodeActivitySubcomponent.ScanQRCodeActivitySubcomponentBuilder) instance -> (ScanQRCodeActivitySubcomponent) this::injectBaseActivity))
        .put(ProductGroupFragment.class, subcomponent((ProductGroupFragmentSubcomponent.Builder) instance -> (ProductGroupFragmentSubcomponent) this::injectBaseFragment))
        .put(SmartPhoneFragment.class, subcomponent((SmartPhoneFragmentSubcomponent.SmartPhoneFragmentSubcomponentBuilder) instance -> (SmartPhoneFragmentSubcomponent) this::injectBaseFragment))
        .put(SmartPhoneInfoFragment.class, subcomponent((SmartPhoneInfoFragmentSubcomponent.SmartPhoneInfoFragmentSubcomponentBuilder) instance -> (SmartPhoneInfoFragmentSubcomponent) this::injectBaseFragment))
        .put(AddProductFragment.class, subcomponent((AddProductFragmentSubcomponent.Builder) instance -> (AddProductFragmentSubcomponent) this::injectBaseFragment))
        .put(LookupProductFragment.class, subcomponent((LookupProductFragmentSubcomponent.Builder) instance -> (LookupProductFragmentSubcomponent) fragment -> {
          // LookupProductFragment first gets the BaseFragment members, then
          // LookupProductFragmentInjector injects it from the Gson provider.
          injectBaseFragment(fragment);
          LookupProductFragmentInjector.create(provideGsonProvider).injectMembers(fragment);
        }))
        .put(InputSerialFragment.class, subcomponent((InputSerialFragmentSubcomponent.InputSerialFragmentSubcomponentBuilder) instance -> (InputSerialFragmentSubcomponent) this::injectBaseFragment))
        .put(ScanQrCodeFragment.class, subcomponent((ScanQrCodeFragmentSubcomponent.Builder) instance -> (ScanQrCodeFragmentSubcomponent) this::injectBaseFragment))
        .put(ProductInfoFragment.class, subcomponent((ProductInfoFragmentSubcomponent.ProductInfoFragmentSubcomponentBuilder) instance -> (ProductInfoFragmentSubcomponent) this::injectBaseFragment))
        .put(ChangeOwnerResultFragment.class, subcomponent((ChangeOwnerResultFragmentSubcomponent.ChangeOwnerResultFragmentSubcomponentBuilder) instance -> (ChangeOwnerResultFragmentSubcomponent) this::injectBaseFragment))
        .put(WarrantyPolicyFragment.class, subcomponent((WarrantyPolicyFragmentSubcomponent.WarrantyPolicyFragmentSubcomponentBuilder) instance -> (WarrantyPolicyFragmentSubcomponent) this::injectBaseFragment))
        .put(PolicyContentFragment.class, subcomponent((PolicyContentFragmentSubcomponent.Builder) instance -> (PolicyContentFragmentSubcomponent) this::injectBaseFragment))
        .put(BookingActivity.class, subcomponent((BookingActivitySubcomponent.BookingActivitySubcomponentBuilder) instance -> (BookingActivitySubcomponent) this::injectBaseActivity))
        .put(MultiPurposeActivity.class, subcomponent((MultiPurposeActivitySubcomponent.MultiPurposeActivitySubcomponentBuilder) instance -> (MultiPurposeActivitySubcomponent) this::injectBaseActivity))
        .put(ImageViewerActivity.class, subcomponent((ImageViewerActivitySubcomponent.ImageViewerActivitySubcomponentBuilder) instance -> (ImageViewerActivitySubcomponent) this::injectBaseActivity))
        .put(SelectBookingFragment.class, subcomponent((SelectBookingFragmentSubcomponent.Builder) instance -> (SelectBookingFragmentSubcomponent) this::injectBaseFragment))
        .put(UserAndDeviceInfoFragment.class, subcomponent((UserAndDeviceInfoFragmentSubcomponent.UserAndDeviceInfoFragmentSubcomponentBuilder) instance -> (UserAndDeviceInfoFragmentSubcomponent) this::injectBaseFragment))
        .put(WarrantyCenterFragment.class, subcomponent((WarrantyCenterFragmentSubcomponent.WarrantyCenterFragmentSubcomponentBuilder) instance -> (WarrantyCenterFragmentSubcomponent) this::injectBaseFragment))
        .put(DefectGroupFragment.class, subcomponent((DefectGroupFragmentSubcomponent.DefectGroupFragmentSubcomponentBuilder) instance -> (DefectGroupFragmentSubcomponent) this::injectBaseFragment))
        .put(DefectListFragment.class, subcomponent((DefectListFragmentSubcomponent.DefectListFragmentSubcomponentBuilder) instance -> (DefectListFragmentSubcomponent) this::injectBaseFragment))
        .put(BookingConfirmationFragment.class, subcomponent((BookingConfirmationFragmentSubcomponent.Builder) instance -> (BookingConfirmationFragmentSubcomponent) this::injectBaseFragment))
        .put(BookingInfoFragment.class, subcomponent((BookingInfoFragmentSubcomponent.Builder) instance -> (BookingInfoFragmentSubcomponent) this::injectBaseFragment))
        .put(BookingListFragment.class, subcomponent((BookingListFragmentSubcomponent.BookingListFragmentSubcomponentBuilder) instance -> (BookingListFragmentSubcomponent) this::injectBaseFragment))
        .put(BookingDetailsFragment.class, subcomponent((BookingDetailsFragmentSubcomponent.Builder) instance -> (BookingDetailsFragmentSubcomponent) this::injectBaseFragment))
        .put(ChangeBookingUserFragment.class, subcomponent((ChangeBookingUserFragmentSubcomponent.ChangeBookingUserFragmentSubcomponentBuilder) instance -> (ChangeBookingUserFragmentSubcomponent) this::injectBaseFragment))
        .put(ImageViewerFragment.class, subcomponent((ViewerItemSubcomponent.ViewerItemSubcomponentBuilder) instance -> (ViewerItemSubcomponent) this::injectBaseFragment))
        .put(SettingsActivity.class, subcomponent((SettingsActivitySubcomponent.SettingsActivitySubcomponentBuilder) instance -> (SettingsActivitySubcomponent) this::injectBaseActivity))
        .put(SupportActivity.class, subcomponent((SupportActivitySubcomponent.SupportActivitySubcomponentBuilder) instance -> (SupportActivitySubcomponent) this::injectBaseActivity))
        .put(AboutUsFragment.class, subcomponent((AboutUsFragmentSubcomponent.Builder) instance -> (AboutUsFragmentSubcomponent) this::injectBaseFragment))
        .put(AdvanceLogReportFragment.class, subcomponent((AdvanceLogReportFragmentSubcomponent.Builder) instance -> (AdvanceLogReportFragmentSubcomponent) this::injectBaseFragment))
        .put(LogReportFragment.class, subcomponent((LogReportFragmentSubcomponent.LogReportFragmentSubcomponentBuilder) instance -> (LogReportFragmentSubcomponent) this::injectBaseFragment))
        .put(OpenLicenseFragment.class, subcomponent((OpenLicenseFragmentSubcomponent.Builder) instance -> (OpenLicenseFragmentSubcomponent) this::injectBaseFragment))
        .put(PersonalInfoFragment.class, subcomponent((PersonalInfoFragmentSubcomponent.Builder) instance -> (PersonalInfoFragmentSubcomponent) this::injectBaseFragment))
        .put(SelectCountryFragment.class, subcomponent((SelectCountryFragmentSubcomponent.Builder) instance -> (SelectCountryFragmentSubcomponent) this::injectBaseFragment))
        .put(TCFragment.class, subcomponent((TCFragmentSubcomponent.TCFragmentSubcomponentBuilder) instance -> (TCFragmentSubcomponent) this::injectBaseFragment))
        .put(MainActivity.class, subcomponent((MainActivitySubcomponent.MainActivitySubcomponentBuilder) instance -> (MainActivitySubcomponent) this::injectBaseActivity))
        .put(HomeFragment.class, subcomponent((MainSectionSubcomponent.MainSectionSubcomponentBuilder) instance -> (MainSectionSubcomponent) this::injectBaseFragment))
        .put(NotificationFragment.class, subcomponent((NotificationFragmentSubcomponent.Builder) instance -> (NotificationFragmentSubcomponent) this::injectBaseFragment))
        .put(SettingsFragment.class, subcomponent((SettingsFragmentSubcomponent.SettingsFragmentSubcomponentBuilder) instance -> (SettingsFragmentSubcomponent) this::injectBaseFragment))
        .put(SupportFragment.class, subcomponent((SupportFragmentSubcomponent.SupportFragmentSubcomponentBuilder) instance -> (SupportFragmentSubcomponent) this::injectBaseFragment))
        .put(ActiveWarrantyBroadcastReceiver.class, subcomponent((ActiveWarrantyBroadcastReceiverSubcomponent.ActiveWarrantyBroadcastReceiverSubcomponentBuilder) instance -> (ActiveWarrantyBroadcastReceiverSubcomponent) ActiveWarrantyReceiverMembersInjector.create(providePreferencesProvider)::injectMembers))
        .put(ActivateWarrantyActivity.class, subcomponent((ActivateWarrantyActivitySubcomponent.ActivateWarrantyActivitySubcomponentBuilder) instance -> (ActivateWarrantyActivitySubcomponent) ActivateWarrantyActivity_MembersInjector.create(providePreferencesProvider)::injectMembers))
        .put(ProductFeedbackFragment.class, subcomponent((ProductFeedbackFragmentSubcomponent.Builder) instance -> (ProductFeedbackFragmentSubcomponent) this::injectBaseFragment))
        .put(ServiceFeedbackFragment.class, subcomponent((ServiceFeedbackFragmentSubcomponent.Builder) instance -> (ServiceFeedbackFragmentSubcomponent) this::injectBaseFragment))
        .build();
  }

  // Wraps an already built factory as a provider that returns that same object on every get().
  private static Provider<AndroidInjector.Factory<?>> subcomponent(AndroidInjector.Factory<?> factory) {
    return () -> factory;
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    // The string-keyed map is empty, so lookup uses the class map alone; inject() throws
    // IllegalArgumentException for an instance whose class has no entry, and a subclass of a
    // listed class needs an entry of its own.
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * The ViewModel map for ViewModelFactory: the checked-in factories, and the view models that
   * have none, built here and given BaseViewModel's Gson as the factories give it.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
    // Rebuilt on each call, so every ViewModelFactory gets its own map and view-model providers,
    // while the repository, service and preference providers behind them are the component's
    // shared ones. Lambda entries call a constructor with values from get() and pass the result
    // through withGson; the other entries are checked-in factories, cast to a raw Provider to fit
    // the ViewModel-typed map, that take provideGsonProvider last. For example, asking for
    // HomeViewModel calls get() on the preferences, product-group, product, CareRepository and
    // AuthRepository providers and then sets the Gson.
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(31)
        .put(OpenLicenseViewModel.class, (Provider) SettingsViewModelFactory.create(applicationProvider, providePreferencesProvider, provideCareRepositoryProvider, provideGsonProvider))
        .put(SelectCountryViewModel.class, (Provider) CountryFactory.create(provideAccountRepositoryProvider, provideGsonProvider))
        .put(ProductFeedbackViewModel.class, (Provider) FeedbackFactory.create(providePreferencesProvider, provideProductGroupRepositoryProvider, provideFeedbackRepositoryProvider, provideGsonProvider))
        .put(ConfirmOTPViewModel.class, (Provider<ViewModel>) () -> withGson(new ConfirmOTPViewModel(provideAccountRepositoryProvider.get(), providePreferencesProvider.get())))
        .put(MainCountViewModel.class, (Provider<ViewModel>) () -> withGson(new MainCountViewModel(provideNotificationRepositoryProvider.get())))
        .put(NotificationViewModel.class, (Provider<ViewModel>) () -> withGson(new NotificationViewModel(provideNotificationRepositoryProvider.get(), provideLocalStorageRepositoryProvider.get())))
        .put(ViewNotificationViewModel.class, (Provider<ViewModel>) () -> withGson(new ViewNotificationViewModel(provideNotificationRepositoryProvider.get(), provideLocalStorageRepositoryProvider.get())))
        .put(CareServiceViewModel.class, (Provider) BookingRequestPresenterFactory.create(provideCareItemRepositoryProvider, provideBookingRepositoryProvider, provideGsonProvider))
        .put(UserAndDeviceInfoViewModel.class, (Provider) BookingRequestConfirmFactory.create(provideAccountRepositoryProvider, provideBookingRepositoryProvider, provideGsonProvider))
        .put(WarrantyCenterViewModel.class, (Provider) VcsPresenterFactory.create(provideBookingCareRepositoryProvider, provideBookingRepositoryProvider, provideGsonProvider))
        .put(DefectGroupViewModel.class, (Provider) BookingRequestDetailsFactory.create(provideErrorRepositoryProvider, providePreferencesProvider, provideGsonProvider))
        .put(DefectListViewModel.class, (Provider) BookingRequestSummaryFactory.create(providePreferencesProvider, provideErrorRepositoryProvider, provideBookingRepositoryProvider, provideGsonProvider))
        .put(BookingConfirmationViewModel.class, (Provider) BookingRequestFactory.create(providePreferencesProvider, provideBookingRepositoryProvider, provideGsonProvider))
        .put(BookingListViewModel.class, (Provider) BookingFeedbackFactory.create(providePreferencesProvider, provideBookingRepositoryProvider, provideFeedbackServiceProvider, provideGsonProvider))
        .put(BookingDetailsViewModel.class, (Provider) BookingFactory.create(provideBookingRepositoryProvider, provideGsonProvider))
        .put(ChangeBookingUserViewModel.class, (Provider<ViewModel>) () -> withGson(new ChangeBookingUserViewModel(provideBookingRepositoryProvider.get())))
        .put(TCActivityViewModel.class, (Provider<ViewModel>) () -> withGson(new TCActivityViewModel(providePreferencesProvider.get(), provideCareRepositoryProvider.get(), provideCdnRepositoryProvider.get())))
        .put(LoginViewModel.class, (Provider<ViewModel>) () -> withGson(new LoginViewModel(applicationProvider.get(), provideAccountRepositoryProvider.get(), providePreferencesProvider.get())))
        .put(ConfirmSmartOTPViewModel.class, (Provider<ViewModel>) () -> withGson(new ConfirmSmartOTPViewModel(provideAccountRepositoryProvider.get())))
        .put(ProductGroupViewModel.class, (Provider) ProductListPresenterFactory.create(provideProductRepositoryProvider, provideGsonProvider))
        .put(SmartPhoneViewModel.class, (Provider) ProductCartPresenterFactory.create(providePreferencesProvider, provideBookingCareRepositoryProvider, provideProductRepositoryProvider, provideGsonProvider))
        .put(LookupProductViewModel.class, (Provider) ProductDetailsPresenterFactory.create(provideProductRepositoryProvider, provideGsonProvider))
        .put(InputSerialViewModel.class, (Provider) ProductPresenterFactory.create(provideProductRepositoryProvider, provideGsonProvider))
        .put(ProductInfoViewModel.class, (Provider) InfoFactory.create(provideProductRepositoryProvider, provideGsonProvider))
        .put(AddProductViewModel.class, (Provider<ViewModel>) () -> withGson(new AddProductViewModel(provideAccountRepositoryProvider.get())))
        .put(PersonalInfoViewModel.class, (Provider) SettingsPresenterFactory.create(provideAccountRepositoryProvider, provideNotificationRepositoryProvider, provideProductRepositoryProvider, providePreferencesProvider, provideGsonProvider))
        .put(SupportActivityViewModel.class, (Provider) SupportPresenterFactory.create(provideSupportRepositoryProvider, providePreferencesProvider, provideGsonProvider))
        .put(WarrantyPolicyViewModel.class, (Provider<ViewModel>) () -> withGson(new WarrantyPolicyViewModel(providePreferencesProvider.get(), provideCareRepositoryProvider.get())))
        .put(HomeViewModel.class, (Provider<ViewModel>) () -> withGson(new HomeViewModel(providePreferencesProvider.get(), provideProductGroupRepositoryProvider.get(), provideProductRepositoryProvider.get(), provideCareItemRepositoryProvider.get(), provideAccountRepositoryProvider.get())))
        .put(SupportViewModel.class, (Provider<ViewModel>) () -> withGson(new SupportViewModel(provideProductGroupRepositoryProvider.get(), provideSupportRepositoryProvider.get(), providePreferencesProvider.get())))
        .put(ServiceFeedbackViewModel.class, (Provider) com.obritra.android.ui.modules.feedback.FeedbackServiceFactory.create(providePreferencesProvider, provideFeedbackRepositoryProvider, provideFeedbackServiceProvider, provideGsonProvider))
        .build();
  }

  // Sets the Gson through MembersInjectors.inject and returns the same instance, so a lambda can
  // construct and inject in one expression.
  private <T extends BaseViewModel> T withGson(T instance) {
    MembersInjectors.inject(instance, provideGsonProvider.get());
    return instance;
  }

  /** What BaseActivity and BaseFragment get; package-private so the component's test reaches it. */
  ViewModelProvider.Factory viewModelFactory() {
    // A new factory and map on each injection; ViewModelProvider returns a view model already in
    // its store, so the factory only builds ones not yet created for that owner.
    return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  /** What UpdateCertificateService injects; it has no binding of its own. */
  private CertificateRepositoryImpl certificateRepositoryImpl() {
    // A new repository on each call; UpdateCertificateServiceMembersInjector takes
    // this::certificateRepositoryImpl as its provider, so each get() there makes another.
    return new CertificateRepositoryImpl(provideSSLCertificateServiceProvider.get());
  }

  @Override
  public SubComponentWorkerFactory getServiceComponent() {
    // Each call makes a new SubComponentWorkerFactory over a new WorkerComponentBuilder; the
    // worker components they build read this component's providers, so workers share its
    // singletons.
    return new SubComponentWorkerFactory(new WorkerComponentBuilder());
  }

  @Override
  public void inject(DaggerApplication instance) {
    // Hands the Application its dispatching injector; AndroidInjection uses it for activities,
    // services and receivers, and fragments fall back to it when neither a parent fragment nor the
    // activity supplies one.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
  }

  private void injectDaggerAppCompatActivity(DaggerAppCompatActivity instance) {
    // Each activity gets a dispatching injector of its own, which the fragments it hosts use when
    // they have no injecting parent fragment.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
  }

  // Sets DaggerAppCompatActivity's member before BaseActivity's own two fields; all three are set
  // during DaggerAppCompatActivity's onCreate, before the subclass's content is built.
  private void injectBaseActivity(BaseActivity instance) {
    injectDaggerAppCompatActivity(instance);
    // The same AppPreferences singleton for every activity, while the view-model factory is new
    // for each one.
    instance.preferences = providePreferencesProvider.get();
    instance.viewModelFactory = viewModelFactory();
  }

  // SurveyActivity has its own path: the DaggerAppCompatActivity member plus preferences through
  // SurveyActivityInjector, and no ViewModelFactory.
  private void injectSurveyActivity(SurveyActivity instance) {
    injectDaggerAppCompatActivity(instance);
    SurveyActivityInjector.injectPreferences(instance, providePreferencesProvider.get());
  }

  // Reached for every BaseFragment entry in the injector map and, as the first step, for
  // LookupProductFragment.
  private void injectBaseFragment(BaseFragment instance) {
    // Like an activity, each fragment gets its own dispatching injector, which its child fragments
    // can use.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    instance.prefs = providePreferencesProvider.get();
    instance.viewModelFactory = viewModelFactory();
  }

  // Collects the builder's inputs; only the Application is required.
  private static final class Builder implements AppComponent.AppBuilder {
    private Application application;

    private StorageModule storageModule;

    private ServiceModule serviceModule;

    private NetworkModule networkModule;

    private RepositoryModule repositoryModule;

    @Override
    public Builder setApplication(Application application) {
      // checkNotNull throws NullPointerException at once, so a null argument fails here rather
      // than inside the graph.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder setCoreModule(RepositoryModule module) {
      this.repositoryModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder setServiceModule(ServiceModule module) {
      this.serviceModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder setStorageModule(StorageModule module) {
      this.storageModule = Preconditions.checkNotNull(module);
      return this;
    }

    /** NetworkModule declares no bindings, so the graph keeps nothing from it. */
    @Override
    public Builder setSharedModule(NetworkModule module) {
      this.networkModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when setApplication was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // A module not set falls back to a new default instance; e.g. with only setApplication and
      // setServiceModule called, the StorageModule and RepositoryModule come from these defaults.
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      return new DaggerAppComponent(new ContextModule(), storageModule, serviceModule, repositoryModule, application);
    }
  }

  /**
   * WorkerComponent's builder. SubComponentWorkerFactory keeps one and sets new parameters before
   * each build().
   */
  private final class WorkerComponentBuilder implements WorkerComponent.WorkerBuilder {
    private WorkerParameters workerParameters;

    @Override
    public WorkerComponentBuilder setWorkerParameters(WorkerParameters workerParameters) {
      this.workerParameters = Preconditions.checkNotNull(workerParameters);
      return this;
    }

    @Override
    public WorkerComponent build() {
      // Throws IllegalStateException only if no parameters were ever set; a later build() without
      // a new setWorkerParameters reuses the last ones.
      Preconditions.checkBuilderRequirement(workerParameters, WorkerParameters.class);
      // The new component captures the parameters now, so setting new ones on the builder later
      // does not change it.
      return new WorkerComponentImpl(workerParameters);
    }
  }

  // An inner class: it reads the outer component's providers directly and adds only the run's
  // WorkerParameters.
  private final class WorkerComponentImpl implements WorkerComponent {
    private final Provider<WorkerParameters> workerParametersProvider;

    private WorkerComponentImpl(WorkerParameters workerParameters) {
      // InstanceFactory returns these same parameters on every get().
      this.workerParametersProvider = InstanceFactory.create(workerParameters);
    }

    @Override
    public Map<Class<? extends CoroutineWorker>, Provider<CoroutineWorker>> getWorkerFactories() {
      // A new map and new factories on each call. Every factory takes the Application, this
      // component's workerParametersProvider and the app-wide providers that worker needs, so a
      // worker built here sees the parameters this component was built with; for example
      // UploadLogWorker gets the preferences and the device-log repository, and
      // FirebaseLoggingWorker the Firebase database and auth instead of preferences.
      return MapBuilder.<Class<? extends CoroutineWorker>, Provider<CoroutineWorker>>newMapBuilder(12)
          .put(ActiveNotificationWorker.class, (Provider) ActiveNotificationWorkerFactory.create(applicationProvider, workerParametersProvider, providePreferencesProvider))
          .put(DeleteNotificationsWorker.class, (Provider) DeleteNotificationsWorkerFactory.create(applicationProvider, workerParametersProvider, providePreferencesProvider, provideNotificationRepositoryProvider))
          .put(FirebaseMessageWorker.class, (Provider) FirebaseMessageWorkerFactory.create(applicationProvider, workerParametersProvider, provideNotificationRepositoryProvider, provideLocalStorageRepositoryProvider))
          .put(FirebaseInitWorker.class, (Provider) FirebaseInitWorkerFactory.create(applicationProvider, workerParametersProvider, provideAccountServiceProvider, providePreferencesProvider))
          .put(LogoutAccountWorker.class, (Provider) LogoutAccountWorkerFactory.create(applicationProvider, workerParametersProvider, provideAccountServiceProvider, providePreferencesProvider))
          .put(UpdateNotificationStatusWorker.class, (Provider) UpdateNotificationStatusWorkerFactory.create(applicationProvider, workerParametersProvider, provideNotificationRepositoryProvider))
          .put(UploadLogWorker.class, (Provider) UploadLogWorkerFactory.create(applicationProvider, workerParametersProvider, providePreferencesProvider, provideDeviceLogRepositoryProvider))
          .put(QAWorker.class, (Provider) QAWorkerFactory.create(applicationProvider, workerParametersProvider, providePreferencesProvider))
          .put(ActivateWarrantyWorker.class, (Provider) ActivateWarrantyWorkerFactory.create(applicationProvider, workerParametersProvider, providePreferencesProvider, provideActivateWarrantyServiceProvider))
          .put(ActiveNotificationWorker.class, (Provider) ActiveNotificationWorkerFactory.create(applicationProvider, workerParametersProvider, providePreferencesProvider))
          .put(InstanceActiveWorker.class, (Provider) InstanceActiveWorkerFactory.create(applicationProvider, workerParametersProvider, providePreferencesProvider))
          .put(ShowInstantActivePopupWorker.class, (Provider) ShowInstantActivePopupWorkerFactory.create(applicationProvider, workerParametersProvider, providePreferencesProvider))
          .put(FirebaseLoggingWorker.class, (Provider) FirebaseLoggingWorkerFactory.create(applicationProvider, workerParametersProvider, provideFirebaseDatabaseProvider, provideFirebaseAuthProvider))
          .build();
    }
  }
}
