/*
 * observeNotNull skips null values, so its callback only gets non-null ones; observeNull passes
 * every value on, including null.
 */
package com.obritra.android.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, observer: (T & Any) -> Unit) {
    observe(owner, { t ->
        if (t != null) {
            observer(t)
        }
    })
}

fun <T> LiveData<T>.observeNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, { t ->
       observer(t)
    })
}
