/*
 * A Dagger root component builds the app's object graph from the repository, service, storage and
 * network modules and injects the DaggerApplication. It is built through AppBuilder, which binds
 * the Application instance and takes a module instance for each module. getServiceComponent
 * exposes the worker factory from the same graph.
 */
package com.obritra.android.di.component

import android.app.Application
import com.obritra.android.ObritraApp
import com.obritra.android.worker.SubComponentWorkerFactory
import com.obritra.android.repository.module.RepositoryModule
import com.obritra.android.di.module.NetworkModule
import com.obritra.android.di.module.ServiceModule
import com.obritra.android.di.module.StorageModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication

@Component(
    modules = [
        RepositoryModule::class,
        ServiceModule::class,
        StorageModule::class,
        NetworkModule::class
    ]
)
interface AppComponent : AndroidInjector<DaggerApplication> {
    fun getServiceComponent(): SubComponentWorkerFactory

    @Component.Builder
    interface AppBuilder {
        fun setApplication(@BindsInstance application: Application): AppBuilder

        fun setCoreModule(module: RepositoryModule): AppBuilder

        fun setServiceModule(module: ServiceModule): AppBuilder

        fun setStorageModule(module: StorageModule): AppBuilder

        fun setSharedModule(module: NetworkModule): AppBuilder

        fun build(): AppComponent
    }

    companion object AppComponentFactory{
        /**
         * DaggerAppComponent is generated from this interface; each module is passed as a new
         * no-arg instance, and build returns the finished graph.
         */
        fun create(app: ObritraApp): AppComponent {
            return DaggerAppComponent.builder()
                .setApplication(app)
                .setStorageModule(StorageModule())
                .setServiceModule(ServiceModule())
                .setSharedModule(NetworkModule())
                .setCoreModule(RepositoryModule())
                .build()
        }

    }
}
