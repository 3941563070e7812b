/*
 * Asks the fused location provider for low-power location updates and passes a delivered fix to a
 * geolocation interactor. updateLocation checks for Play Services, creates the client and calls
 * requestLocationUpdates, which only registers the callback when fine location permission is held.
 * The shared locationCallback receives results on the main looper and launches a coroutine on the
 * injected dispatcher to run the interactor. After a result is handled, removeUpdates unregisters
 * the callback whether the interactor succeeded or failed.
 */
package org.calvavex.readtokids.application.common.location

import android.Manifest
import android.content.Context
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.calvavex.core.geolocation.domain.interactor.UpdateLatLongLocationInteractor
import org.calvavex.readtokids.application.common.permission.PermissionChecker

class LocationUpdater(
    private val context: Context,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val permissionChecker: PermissionChecker,
    private val updateGeolocationInfoInteractor: UpdateLatLongLocationInteractor,
    private val logger: Logger,
) {

    private val tag = "LocationUpdater"
    /**
     * Assigned only in updateLocation, and read by requestLocationUpdates and removeUpdates, so
     * updateLocation must run first or the lateinit access throws.
     */
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            locationResult.lastLocation.apply {
                logger.d(tag, "onLocationResult, location received")
                // A fresh scope with its own Job is created for each result, moving the interactor
                // call off the main looper onto coroutineDispatcher.
                CoroutineScope(coroutineDispatcher + Job()).launch {
                    runCatching {
                        // Coordinates are passed as strings; if lastLocation is null, the safe
                        // calls make both arguments the text "null".
                        updateGeolocationInfoInteractor(
                            this@apply?.latitude.toString(),
                            this@apply?.longitude.toString(),
                        )
                    }.onSuccess { geocoding ->
                        logger.d(tag, "updateGeolocationInteractor has geocoding info? = $geocoding")
                        removeUpdates()
                    }.onFailure { throwable ->
                        when (throwable) {
                            is OperationNotSupportedException,
                            is QueryNotSupportedException,
                            is DataSerializationException -> {
                                // Branches are tested in order, so these three types are logged as
                                // errors and reported through sendIssue before the
                                // HarmonyException branch is checked.
                                logger.e(tag, throwable.stackTraceToString())
                                logger.sendIssue(tag, throwable.stackTraceToString())
                            }

                            is HarmonyException -> {
                                // Remaining HarmonyException cases get only a debug log and are
                                // not reported.
                                logger.d(tag, throwable.stackTraceToString())
                            }

                            else -> {
                                logger.e(tag, throwable.stackTraceToString())
                                logger.sendIssue(tag, throwable.stackTraceToString())
                            }
                        }
                        logger.d(tag, "updateGeolocationInteractor onFailure = ${throwable.message}")
                        // Updates are removed on failure as well, so a failed lookup does not
                        // leave the callback registered.
                        removeUpdates()
                    }
                }
            }
        }
    }

    private fun removeUpdates() {
        try {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        } catch (ignore: SecurityException) {
            // Updates cannot be removed without location permission
        }
    }

    private fun requestLocationUpdates() {
        // Without fine location permission the method returns without registering anything.
        if (permissionChecker.arePermissionsGranted(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))) {
            // The interval is 5 minutes (300000 ms) and the fastest interval is 30 seconds (30000
            // ms), at low-power priority.
            fusedLocationProviderClient.requestLocationUpdates(
                LocationRequest.create()
                    .setInterval(TimeUnit.MINUTES.toMillis(5))
                    .setFastestInterval(TimeUnit.SECONDS.toMillis(30))
                    .setPriority(LocationRequest.PRIORITY_LOW_POWER),
                locationCallback,
                Looper.getMainLooper(),
            ).addOnFailureListener { exception ->
                if (exception is ApiException) {
                    // An ApiException carries a status message from Play Services, which is logged
                    // in place of the generic message.
                    logger.w(tag, "onFailure=${exception.statusMessage}")
                } else {
                    logger.w(tag, "onFailure=${exception.message}")
                }
                removeUpdates()
            }
        }
    }

    /**
     * Each call builds a new client and requests updates again; any result other than SUCCESS
     * leads only to a debug log.
     */
    fun updateLocation() {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val isGoogleServicesAvailable = googleApiAvailability.isGooglePlayServicesAvailable(context)
        if (isGoogleServicesAvailable == ConnectionResult.SUCCESS) {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
            requestLocationUpdates()
        } else {
            logger.d(tag, "Google Play Services not available")
        }
    }
}
