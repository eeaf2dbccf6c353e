package com.obritra.android.di.component;

import android.app.Application;
import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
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
import com.obritra.android.platform.works.ActiveNotificationWorker;
import com.obritra.android.platform.works.ActiveNotificationWorkerFactory;
import com.obritra.android.platform.works.InstanceActiveWorker;
import com.obritra.android.platform.works.InstanceActiveWorkerFactory;
import com.obritra.android.platform.works.ShowInstantActivePopupWorker;
import com.obritra.android.platform.works.ShowInstantActivePopupWorkerFactory;
import com.obritra.android.platform.works.UploadLogWorker;
import com.obritra.android.platform.works.UploadLogWorkerFactory;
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

/**
 * The app's graph, written by hand in the form of Dagger's generated component: no annotation
 * processor runs in this build. Scoped bindings (@Singleton, @Reusable) are held in DoubleCheck and
 * SingleCheck; everything else is built again on each get().
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  private final ContextModule contextModule;

  private final StorageModule storageModule;

  private final ServiceModule serviceModule;

  private final RepositoryModule repositoryModule;

  private Provider<Application> applicationProvider;

  private Provider<Context> provideContextProvider;

  private Provider<ObritraDatabase> provideDatabaseProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<AppPreferences> providePreferencesProvider;

  private Provider<File> provideFilesDirProvider;

  private Provider<DatabaseReference> provideFirebaseDatabaseProvider;

  private Provider<FirebaseAuth> provideFirebaseAuthProvider;

  private Provider<AuthInterceptor> provideTokenInterceptorProvider;

  private Provider<TokenAuthenticator> provideTokenAuthenticatorProvider;

  private Provider<NetworkCacheStore> provideEventListenerProvider;

  private Provider<CacheHolder> provideCertificateStoreProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideApiRetrofitProvider;

  private Provider<AccountService> provideAccountServiceProvider;

  private Provider<ActivateWarrantyService> provideActivateWarrantyServiceProvider;

  private Provider<BookingService> provideBookingServiceProvider;

  private Provider<CareService> provideCareServiceProvider;

  private Provider<DeviceLogService> provideDeviceLogServiceProvider;

  private Provider<ErrorService> provideErrorServiceProvider;

  private Provider<FeedbackService> provideFeedbackServiceProvider;

  private Provider<NotificationService> provideNotificationServiceProvider;

  private Provider<ProductGroupService> provideProductGroupServiceProvider;

  private Provider<ProductService> provideProductServiceProvider;

  private Provider<SSLCertificateService> provideSSLCertificateServiceProvider;

  private Provider<SupportService> provideSupportServiceProvider;

  private Provider<VSMAccountService> provideVSMAccountServiceProvider;

  private Provider<AuthRepository> provideAccountRepositoryProvider;

  private Provider<WarrantyBookingRepository> provideBookingRepositoryProvider;

  private Provider<CareCenterRepository> provideBookingCareRepositoryProvider;

  private Provider<TcpRepository> provideCareRepositoryProvider;

  private Provider<CareRepository> provideCareItemRepositoryProvider;

  private Provider<DeviceLogRepository> provideDeviceLogRepositoryProvider;

  private Provider<ErrorRepository> provideErrorRepositoryProvider;

  private Provider<FeedbackRepository> provideFeedbackRepositoryProvider;

  private Provider<MappingRepository> provideLocalStorageRepositoryProvider;

  private Provider<NotificationRepository> provideNotificationRepositoryProvider;

  private Provider<ProductGroupRepository> provideProductGroupRepositoryProvider;

  private Provider<ProductRepository> provideProductRepositoryProvider;

  private Provider<SupportRepository> provideSupportRepositoryProvider;

  private Provider<CdnRepository> provideCdnRepositoryProvider;

  private DaggerAppComponent(ContextModule contextModule, StorageModule storageModule,
      ServiceModule serviceModule, RepositoryModule repositoryModule, Application application) {
    this.contextModule = contextModule;
    this.storageModule = storageModule;
    this.serviceModule = serviceModule;
    this.repositoryModule = repositoryModule;
    initialize(application);
  }

  public static AppComponent.AppBuilder builder() {
    return new Builder();
  }

  private void initialize(Application application) {
    this.applicationProvider = InstanceFactory.create(application);
    this.provideContextProvider = ContextFactory.create(contextModule, applicationProvider);
    this.provideDatabaseProvider = DoubleCheck.provider(DatabaseModule.create(storageModule, provideContextProvider));
    this.provideGsonProvider = SingleCheck.provider(FirebaseAppFactory.create(serviceModule));
    this.providePreferencesProvider = DoubleCheck.provider(AppRepositoryFactory.create(storageModule, applicationProvider, provideGsonProvider));
    this.provideFilesDirProvider = FileFactory.create(storageModule, applicationProvider);
    this.provideFirebaseDatabaseProvider = FirebaseDatabaseFactory.create(serviceModule);
    this.provideFirebaseAuthProvider = FirebaseAuthFactory.create(serviceModule);
    this.provideTokenInterceptorProvider = DoubleCheck.provider(DataSourceModule.create(serviceModule, providePreferencesProvider));
    // AccountService comes from the Retrofit whose client holds the authenticator, so the
    // authenticator gets a delegate that is set once the service's factory exists.
    this.provideAccountServiceProvider = new DelegateFactory<>();
    this.provideTokenAuthenticatorProvider = DoubleCheck.provider(DataStoreModule.create(serviceModule, providePreferencesProvider, provideAccountServiceProvider));
    this.provideEventListenerProvider = DoubleCheck.provider(DataSourceFactory.create(serviceModule, applicationProvider, providePreferencesProvider));
    this.provideCertificateStoreProvider = DoubleCheck.provider(FileStoreFactory.create(serviceModule, provideFilesDirProvider));
    this.provideOkHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(serviceModule, provideTokenInterceptorProvider, provideTokenAuthenticatorProvider, provideEventListenerProvider, provideCertificateStoreProvider));
    // SecureApiClientModule builds the unqualified Retrofit (provideApiRetrofit) that every
    // service comes from; ApiClientModule's @Named("Secure") one has no consumer.
    this.provideApiRetrofitProvider = SingleCheck.provider(SecureApiClientModule.create(serviceModule, provideGsonProvider, provideOkHttpClientProvider));
    DelegateFactory.setDelegate(provideAccountServiceProvider, AccountServiceModule.create(serviceModule, provideApiRetrofitProvider));
    this.provideActivateWarrantyServiceProvider = ActivateWarrantyServiceModule.create(serviceModule, provideApiRetrofitProvider);
    this.provideBookingServiceProvider = BookingServiceModule.create(serviceModule, provideApiRetrofitProvider);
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
    this.provideAccountRepositoryProvider = AccountRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideAccountServiceProvider);
    this.provideBookingRepositoryProvider = BookingRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideBookingServiceProvider);
    this.provideBookingCareRepositoryProvider = CareBookingRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideCareServiceProvider, provideBookingServiceProvider);
    this.provideCareRepositoryProvider = CareHistoryFactory.create(repositoryModule, provideDatabaseProvider, provideCareServiceProvider);
    this.provideCareItemRepositoryProvider = CareRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideCareServiceProvider);
    this.provideDeviceLogRepositoryProvider = DeviceLogRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideDeviceLogServiceProvider);
    this.provideErrorRepositoryProvider = ErrorRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideErrorServiceProvider);
    this.provideFeedbackRepositoryProvider = FeedbackRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideFeedbackServiceProvider);
    this.provideLocalStorageRepositoryProvider = LocalRepositoryFactory.create(repositoryModule, provideDatabaseProvider);
    this.provideNotificationRepositoryProvider = NotificationRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideNotificationServiceProvider);
    this.provideProductGroupRepositoryProvider = ProductGroupRepositoryFactory.create(repositoryModule, provideDatabaseProvider, provideProductGroupServiceProvider);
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
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(61)
        .put(UpdateCertBroadcastReceiver.class, subcomponent((UpdateCertBroadcastReceiverSubcomponent.UpdateCertBroadcastReceiverSubcomponentBuilder) instance -> (UpdateCertBroadcastReceiverSubcomponent) UpdateCertReceiverMembersInjector.create(providePreferencesProvider)::injectMembers))
        .put(UpdateCertificateService.class, subcomponent((UpdateCertificateServiceSubcomponent.UpdateCertificateServiceSubcomponentBuilder) instance -> (UpdateCertificateServiceSubcomponent) UpdateCertificateServiceMembersInjector.create(providePreferencesProvider, this::certificateRepositoryImpl, provideFirebaseDatabaseProvider, provideFilesDirProvider)::injectMembers))
        .put(ActiveWarrantyBroadcastReceiver.class, subcomponent((ActiveWarrantyBroadcastReceiverSubcomponent.ActiveWarrantyBroadcastReceiverSubcomponentBuilder) instance -> (ActiveWarrantyBroadcastReceiverSubcomponent) ActiveWarrantyReceiverMembersInjector.create(providePreferencesProvider)::injectMembers))
        .put(ActivateWarrantyActivity.class, subcomponent((ActivateWarrantyActivitySubcomponent.ActivateWarrantyActivitySubcomponentBuilder) instance -> (ActivateWarrantyActivitySubcomponent) ActivateWarrantyActivity_MembersInjector.create(providePreferencesProvider)::injectMembers))
        .build();
  }

  private static Provider<AndroidInjector.Factory<?>> subcomponent(AndroidInjector.Factory<?> factory) {
    return () -> factory;
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * The ViewModel map for ViewModelFactory: the checked-in factories, and the view models that
   * have none, built here and given BaseViewModel's Gson as the factories give it.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(31)
        .put(OpenLicenseViewModel.class, (Provider) SettingsViewModelFactory.create(applicationProvider, providePreferencesProvider, provideCareRepositoryProvider, provideGsonProvider))
        .put(SelectCountryViewModel.class, (Provider) CountryFactory.create(provideAccountRepositoryProvider, provideGsonProvider))
        .put(ProductFeedbackViewModel.class, (Provider) FeedbackFactory.create(providePreferencesProvider, provideProductGroupRepositoryProvider, provideFeedbackRepositoryProvider, provideGsonProvider))
        .put(ConfirmOTPViewModel.class, (Provider<ViewModel>) () -> withGson(new ConfirmOTPViewModel(provideAccountRepositoryProvider.get(), providePreferencesProvider.get())))
        .put(MainCountViewModel.class, (Provider<ViewModel>) () -> withGson(new MainCountViewModel(provideNotificationRepositoryProvider.get())))
        .put(ViewNotificationViewModel.class, (Provider<ViewModel>) () -> withGson(new ViewNotificationViewModel(provideNotificationRepositoryProvider.get(), provideLocalStorageRepositoryProvider.get())))
        .put(ChangeBookingUserViewModel.class, (Provider<ViewModel>) () -> withGson(new ChangeBookingUserViewModel(provideBookingRepositoryProvider.get())))
        .build();
  }

  private <T extends BaseViewModel> T withGson(T instance) {
    MembersInjectors.inject(instance, provideGsonProvider.get());
    return instance;
  }

  ViewModelProvider.Factory viewModelFactory() {
    return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  /** What UpdateCertificateService injects; it has no binding of its own. */
  private CertificateRepositoryImpl certificateRepositoryImpl() {
    return new CertificateRepositoryImpl(provideSSLCertificateServiceProvider.get());
  }

  @Override
  public SubComponentWorkerFactory getServiceComponent() {
    return new SubComponentWorkerFactory(new WorkerComponentBuilder());
  }

  @Override
  public void inject(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
  }

  private void injectDaggerAppCompatActivity(DaggerAppCompatActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
  }

  private void injectBaseActivity(BaseActivity instance) {
    injectDaggerAppCompatActivity(instance);
    instance.preferences = providePreferencesProvider.get();
    instance.viewModelFactory = viewModelFactory();
  }

  private void injectBaseFragment(BaseFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    instance.prefs = providePreferencesProvider.get();
    instance.viewModelFactory = viewModelFactory();
  }

  private static final class Builder implements AppComponent.AppBuilder {
    private Application application;

    private StorageModule storageModule;

    private ServiceModule serviceModule;

    private NetworkModule networkModule;

    private RepositoryModule repositoryModule;

    @Override
    public Builder setApplication(Application application) {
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
      Preconditions.checkBuilderRequirement(application, Application.class);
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
      Preconditions.checkBuilderRequirement(workerParameters, WorkerParameters.class);
      return new WorkerComponentImpl(workerParameters);
    }
  }

  private final class WorkerComponentImpl implements WorkerComponent {
    private final Provider<WorkerParameters> workerParametersProvider;

    private WorkerComponentImpl(WorkerParameters workerParameters) {
      this.workerParametersProvider = InstanceFactory.create(workerParameters);
    }

    @Override
    public Map<Class<? extends CoroutineWorker>, Provider<CoroutineWorker>> getWorkerFactories() {
      return MapBuilder.<Class<? extends CoroutineWorker>, Provider<CoroutineWorker>>newMapBuilder(12)
          .put(DeleteNotificationsWorker.class, (Provider) DeleteNotificationsWorkerFactory.create(applicationProvider, workerParametersProvider, providePreferencesProvider, provideNotificationRepositoryProvider))
          .put(FirebaseInitWorker.class, (Provider) FirebaseInitWorkerFactory.create(applicationProvider, workerParametersProvider, provideAccountServiceProvider, providePreferencesProvider))
          .put(LogoutAccountWorker.class, (Provider) LogoutAccountWorkerFactory.create(applicationProvider, workerParametersProvider, provideAccountServiceProvider, providePreferencesProvider))
          .put(UpdateNotificationStatusWorker.class, (Provider) UpdateNotificationStatusWorkerFactory.create(applicationProvider, workerParametersProvider, provideNotificationRepositoryProvider))
          .put(QAWorker.class, (Provider) QAWorkerFactory.create(applicationProvider, workerParametersProvider, providePreferencesProvider))
          .put(ActivateWarrantyWorker.class, (Provider) ActivateWarrantyWorkerFactory.create(applicationProvider, workerParametersProvider, providePreferencesProvider, provideActivateWarrantyServiceProvider))
          .put(ActiveNotificationWorker.class, (Provider) ActiveNotificationWorkerFactory.create(applicationProvider, workerParametersProvider, providePreferencesProvider))
          .put(InstanceActiveWorker.class, (Provider) InstanceActiveWorkerFactory.create(applicationProvider, workerParametersProvider, providePreferencesProvider))
          .put(ShowInstantActivePopupWorker.class, (Provider) ShowInstantActivePopupWorkerFactory.create(applicationProvider, workerParametersProvider, providePreferencesProvider))
          .put(UploadLogWorker.class, (Provider) UploadLogWorkerFactory.create(applicationProvider, workerParametersProvider, providePreferencesProvider, provideDeviceLogRepositoryProvider))
          .put(FirebaseLoggingWorker.class, (Provider) FirebaseLoggingWorkerFactory.create(applicationProvider, workerParametersProvider, provideFirebaseDatabaseProvider, provideFirebaseAuthProvider))
          .build();
    }
  }
}
