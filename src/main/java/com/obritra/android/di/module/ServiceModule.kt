/*
 * A Dagger module builds the networking stack. It provides a configured Gson, an OkHttpClient with
 * interceptors, a token authenticator, an event listener and an SSL socket factory, and Retrofit
 * instances built on that client. Every service interface here is created from the unqualified
 * Retrofit, while the "Secure" and "Gateway" Retrofits are available only by name. A second
 * client, "DownloadOkHttpClient", has no authenticator. Firebase database and auth handles are
 * also provided.
 */
package com.obritra.android.di.module

import android.app.Application
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.obritra.android.network.CacheHolder
import com.obritra.android.network.NetworkCacheStore
import com.obritra.android.data.preferences.AppPreferences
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
import com.obritra.android.domain.repository.services.SSLCertificateService
import com.obritra.android.domain.repository.services.SupportService
import com.obritra.android.domain.repository.services.VSMAccountService
import com.obritra.android.data.auth.AuthInterceptor
import com.obritra.android.data.auth.BaseTokenInterceptor
import com.obritra.android.data.auth.CommonHeaderInterceptor
import com.obritra.android.data.auth.TokenAuthenticator
import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.io.File
import java.lang.reflect.Modifier
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import tech.linjiang.pandora.Pandora

@Module
class ServiceModule {
    /**
     * network configuration
     */



    @Singleton
    @Provides
    fun provideTokenInterceptor(prefs: AppPreferences): AuthInterceptor {
        // Singleton, so the client and everything else share one interceptor instance.
        return AuthInterceptor(prefs)
    }

    @Provides
    fun provideFirebaseDatabase(): DatabaseReference {
        // The reference points to the root of the default Firebase database; the binding is
        // unscoped, so each injection calls getInstance again.
        return FirebaseDatabase.getInstance().reference
    }

    @Provides
    fun provideFirebaseAuth() = FirebaseAuth.getInstance()

    @Provides
    @Reusable
    fun provideGson(): Gson {
        // JSON keys are lower case with underscores, so a field userName maps to user_name. Fields
        // that are final, transient or static are skipped, and Kotlin val properties compile to
        // final fields. Lenient mode accepts malformed JSON.
        return GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .setLenient()
            .setPrettyPrinting()
            .create()
    }

    @Provides
    fun provideDeviceLogService(retrofit: Retrofit): DeviceLogService{
        // The unqualified Retrofit from provideApiRetrofit is injected here, not the @Named
        // variants.
        return retrofit.create(DeviceLogService::class.java)
    }

    @Provides
    fun provideProductService(retrofit: Retrofit): ProductService{
        return retrofit.create(ProductService::class.java)
    }

    @Provides
    fun provideErrorService(retrofit: Retrofit): ErrorService{
        return retrofit.create(ErrorService::class.java)
    }

    @Provides
    fun provideFeedbackService(retrofit: Retrofit): FeedbackService{
        return retrofit.create(FeedbackService::class.java)
    }

    @Provides
    fun provideNotificationService(retrofit: Retrofit): NotificationService{
        return retrofit.create(NotificationService::class.java)
    }

    @Provides
    fun provideProductGroupService(retrofit: Retrofit): ProductGroupService{
        return retrofit.create(ProductGroupService::class.java)
    }

    @Provides
    fun provideSSLCertificateService(retrofit: Retrofit): SSLCertificateService{
        return retrofit.create(SSLCertificateService::class.java)
    }

    @Provides
    fun provideSupportService(retrofit: Retrofit): SupportService{
        return retrofit.create(SupportService::class.java)
    }

    @Provides
    fun provideVSMAccountService(retrofit: Retrofit): VSMAccountService{
        return retrofit.create(VSMAccountService::class.java)
    }

    @Provides
    @Singleton
    fun provideTokenAuthenticator(prefs: AppPreferences, accountService: Provider<AccountService>): TokenAuthenticator {
        // AccountService is built from the Retrofit whose client holds this authenticator, so it
        // is handed in as a Provider and resolved only when a 401 comes.
        return TokenAuthenticator(prefs, accountService)
    }

    @Provides
    @Reusable
    @Named("Secure")
    fun provideSecureApiRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        // newBuilder copies the injected client's settings and shares its pools; nothing is
        // changed, so this client behaves like the singleton one.
        val newOkHttpClient:OkHttpClient = okHttpClient.newBuilder()
            .build()

        return Retrofit
                    .Builder()
                    .baseUrl(ServerSetting.url("https://api.app.example/vcs-wa/api/"))
            .addConverterFactory(StringConverterFactory(gson))
            .client(newOkHttpClient)
            .build()
    }

    @Provides
    @Reusable
    @Named("Gateway")
    fun provideGatewayRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit
            .Builder()
            .baseUrl(ServerSetting.url("https://gateway.app.example/"))
            .addConverterFactory(StringConverterFactory(gson))
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun provideCertificateStore(certFolder:File): CacheHolder {
        // certFolder is the app's files directory, provided by StorageModule.provideFilesDir.
        return CacheHolder(certFolder)
    }

    @Provides
    @Singleton
    fun provideEventListener(context: Application, prefs: AppPreferences): NetworkCacheStore = NetworkCacheStore(context, prefs)

    @Provides
    @Singleton
    fun provideOkHttpClient(
        tokenInterceptor: AuthInterceptor,
        autoRefresh: TokenAuthenticator,
        listener: NetworkCacheStore,
        certs: CacheHolder
    ): OkHttpClient {
        // Application interceptors run in the order they are added: AuthInterceptor, then
        // Pandora's interceptor, then CommonHeaderInterceptor. OkHttp calls the authenticator only
        // when a response is 401. The read and write timeouts are 30 seconds, and the connect
        // timeout stays at OkHttp's default. TLS uses the socket factory and trust manager from
        // CacheHolder.
        return OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(Pandora.get().interceptor)
            .addInterceptor(CommonHeaderInterceptor())
            .authenticator(autoRefresh)
            .eventListener(listener)
            .sslSocketFactory(certs.getSslSocketFactory(),certs.getTrustManager())
            .build()
    }

    @Provides
    @Named("DownloadOkHttpClient")
    fun provideOkHttpClientWithoutAuth(
        tokenInterceptor: BaseTokenInterceptor,
        listener: NetworkCacheStore,
        certs: CacheHolder
    ): OkHttpClient {
        // This client has no authenticator, so a 401 reaches the caller as is. It uses
        // BaseTokenInterceptor, and it is unscoped, so each injection builds a new client.
        return OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(Pandora.get().interceptor)
            .addInterceptor(CommonHeaderInterceptor())
            .eventListener(listener)
            .sslSocketFactory(certs.getSslSocketFactory(),certs.getTrustManager())
            .build()
    }


    @Provides
    fun provideBookingService(retrofit: Retrofit): BookingService{
        return retrofit.create(BookingService::class.java)
    }

    @Provides
    fun provideCareService(retrofit: Retrofit): CareService{
        return retrofit.create(CareService::class.java)
    }

    @Provides
    fun provideActivateWarrantyService(retrofit: Retrofit): ActivateWarrantyService{
        return retrofit.create(ActivateWarrantyService::class.java)
    }

    @Provides
    @Reusable
    fun provideApiRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        // This is the unqualified Retrofit that every service provider in this module uses,
        // including AccountService.
        return Retrofit
            .Builder()
            .baseUrl(ServerSetting.url("https://api.app.example/vcs-wa/api/"))
            .addConverterFactory(StringConverterFactory(gson))
            .client(okHttpClient)
            .build()
    }

    @Provides
    fun provideAccountService(retrofit: Retrofit): AccountService{
        // AccountService runs on the client whose TokenAuthenticator depends on it, which is why
        // the authenticator receives a Provider.
        return retrofit.create(AccountService::class.java)
    }
}
