/*
 * Lets WorkManager build workers through a dependency-injection subcomponent. For each request it
 * stores the WorkerParameters on the builder, builds a fresh component, and picks a provider from
 * that component's map by the named class. Lookup is by exact class first, then by the first
 * registered class that is assignable to it.
 */
package com.obritra.android.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.obritra.android.di.component.WorkerComponent
import javax.inject.Inject
import javax.inject.Provider

class SubComponentWorkerFactory @Inject constructor(
    private val workerSubComponent: WorkerComponent.WorkerBuilder
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // The parameters are set before build() so that the component built on the next line is
        // created with them; the same builder is reused across calls.
        workerSubComponent.setWorkerParameters(workerParameters)
        val workerFactories = workerSubComponent.build().getWorkerFactories()
        return try {
            instantiateWorker(workerClassName, workerFactories)
        } catch (e: RuntimeException) {
            null
        }
    }

    private fun instantiateWorker(
        className: String,
        workerFactories: Map<Class<out CoroutineWorker>, Provider<CoroutineWorker>>
    ): ListenableWorker {
        try {
            // A missing class or one that is not a CoroutineWorker throws here. That, and a
            // missing binding, end up wrapped in RuntimeException, which createWorker turns into
            // null so that WorkManager falls back to its default factory.
            val workerClass = Class.forName(className).asSubclass(CoroutineWorker::class.java)
            var provider = workerFactories[workerClass]
            if (provider == null) {
                for ((key, value) in workerFactories) {
                    if (workerClass.isAssignableFrom(key)) {
                        provider = value
                        break
                    }
                }
            }
            // When neither lookup finds a provider, this throws, and the outer catch wraps it like
            // any other failure.
            if (provider == null) throw IllegalArgumentException("Missing binding for $className")
            return provider.get()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

}
