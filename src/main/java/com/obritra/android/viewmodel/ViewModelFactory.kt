/*
 * Creates ViewModels from an injected map of classes to providers, first by exact class and
 * otherwise by the first registered class that is assignable to the requested one.
 */
package com.obritra.android.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // The map's iteration order decides which match wins when several registered classes
            // fit.
            for ((key, value) in creators) {
                // key is subclass
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null)
            throw IllegalArgumentException("unknown model class $modelClass")
        else {
            try {
                return creator.get() as T
            } catch (e: Exception) {
                // Any exception thrown by the provider is rethrown wrapped in RuntimeException.
                throw RuntimeException(e)
            }
        }
    }
}
