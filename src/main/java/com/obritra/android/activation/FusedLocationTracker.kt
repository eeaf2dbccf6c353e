/*
 * Wraps the fused location provider: it checks the device location settings against one request,
 * asks the user to resolve them when possible, and passes location fixes to the listener given at
 * construction. The request, clients and settings request are built lazily on first use and then
 * reused. getLastLocation starts updates only after the settings check succeeds, and
 * requestLocationUpdates stops them through the same weak wrapper. The provider holds only that
 * wrapper, while this object holds the real callback strongly, so fixes reach the listener only
 * while the tracker stays reachable.
 */
package com.obritra.android.activation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Location
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class FusedLocationTracker(
    val context: Context,
    val locationChangedListener: (Location) -> Unit
) {
    /**
     * Asks for a fix about every 10 s, never more often than every 5 s, and only after the device
     * has moved at least 20 metres.
     */
    private val locationRequest: LocationRequest by lazy {
        LocationRequest().apply {
            interval = 10000L
            fastestInterval = 5000L
            priority = 100
            this.smallestDisplacement = 20f
        }
    }
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }
    private val locationSettingsRequest: LocationSettingsRequest by lazy {
        LocationSettingsRequest.Builder().apply {
            addLocationRequest(locationRequest)
            setAlwaysShow(true)
        }.build()
    }
    private val settingsClient: SettingsClient by lazy {
        LocationServices.getSettingsClient(context)
    }
    /**
     * Holds the real callback strongly, and only the last location of each batch reaches the
     * listener.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { locationChangedListener.invoke(it) }
        }
    }
    private val weakLocationCallback: WeakLocationCallback by lazy {
        WeakLocationCallback(locationCallback)
    }

    fun checkLocationSettings() {
        settingsClient.checkLocationSettings(locationSettingsRequest)
            .addOnFailureListener(OnFailureListener {
                // Only resolvable failures open the settings dialog, and other failures are
                // ignored. The context must be an Activity or the cast throws, and the answer
                // reaches that Activity with request code RC_LOCATION.
                if (it is ResolvableApiException) {
                    try {
                        it.startResolutionForResult((context as Activity), RC_LOCATION)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    @SuppressLint("MissingPermission")
    fun getLastLocation() {
        settingsClient.checkLocationSettings(locationSettingsRequest)
            .addOnSuccessListener(OnSuccessListener<LocationSettingsResponse> {
                fusedLocationClient.requestLocationUpdates(
                    locationRequest, weakLocationCallback, null
                )
                // Also delivers the cached last fix, which is null when none is known, so the
                // listener can get this fix as well as the fresh ones.
                fusedLocationClient.lastLocation
                    .addOnSuccessListener(OnSuccessListener<Location?> { location -> location?.let { locationChangedListener.invoke(it) } })
            })
    }

    // Stops the location updates started by getLastLocation().
    fun requestLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(weakLocationCallback)
    }

    companion object {
        private const val RC_LOCATION = 119
    }
}
