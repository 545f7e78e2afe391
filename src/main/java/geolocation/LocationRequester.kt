/*
 * Asks the system location service for a single current fix and reports only whether one arrived,
 * never the location itself. check() gives up at once when the service is missing or location is
 * off. Otherwise it picks the network provider when that is on and GPS when it is not. It keeps
 * the request's CancellationSignal in signal so that cancel() or the next check() can drop it, and
 * callbacks run on the main executor.
 */
package geolocation

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/**
 * Checks for the order page that the device can give a location (the page asked through
 * navigator.geolocation and the app holds the location permission): it asks the location service
 * for one current fix. onSuccess runs when one comes; onFailure gets the reason (null when location is
 * off or no fix came). cancel() drops a request still open, as when the page's view goes.
 */
class LocationRequester(private val context: Context) {
    /**
     * The signal of the request still open, or null when none is pending.
     */
    private var signal: CancellationSignal? = null

    /**
     * The permission is not checked before the request; if it is missing, the SecurityException
     * caught below goes to onFailure.
     */
    @SuppressLint("MissingPermission")
    fun check(onSuccess: () -> Any?, onFailure: (Any?) -> Any?) {
        val manager = context.getSystemService(LocationManager::class.java)
        if (manager == null || !LocationManagerCompat.isLocationEnabled(manager)) {
            onFailure(null)
            return
        }
        // Any earlier request is cancelled before the new one starts, so each instance keeps at
        // most one open request.
        cancel()
        val request = CancellationSignal()
        signal = request
        try {
            val provider = if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                LocationManager.NETWORK_PROVIDER
            } else {
                LocationManager.GPS_PROVIDER
            }
            LocationManagerCompat.getCurrentLocation(
                manager, provider, request, ContextCompat.getMainExecutor(context),
            ) { location ->
                signal = null
                // signal is cleared first, so a later cancel() leaves the finished request alone.
                // A null location counts as a failure and passes null, like the location-off path.
                if (location != null) onSuccess() else onFailure(null)
            }
        } catch (e: SecurityException) {
            // Here the exception itself reaches onFailure, the only path that passes something
            // other than null.
            signal = null
            onFailure(e)
        }
    }

    fun cancel() {
        signal?.cancel()
        signal = null
    }
}
