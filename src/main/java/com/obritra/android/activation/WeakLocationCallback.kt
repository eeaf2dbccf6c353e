/*
 * Forwards each result to a callback reached only through a weak reference. The location client
 * that holds this wrapper does not keep that callback alive, and once it is collected, results are
 * dropped.
 */
package com.obritra.android.activation

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import java.lang.ref.WeakReference

class WeakLocationCallback(
    locationCallback: LocationCallback
) : LocationCallback() {
    private val callbackRef: WeakReference<LocationCallback> = WeakReference(locationCallback)

    override fun onLocationResult(result: LocationResult) {
        super.onLocationResult(result)
        callbackRef.get()?.apply {
            onLocationResult(result)
        }
    }
}
