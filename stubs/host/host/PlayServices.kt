// Stand-in for the device's Google Play services, as far as the app's location updates need them:
// Play services count as available, and the fused location provider hands each update request the
// device's last known location (the location manager's, which a run sets) on the caller's looper.
package host

import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(GoogleApiAvailability::class)
class DeviceGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

@Implements(LocationServices::class)
class DeviceLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
                if (method.name == "requestLocationUpdates" && args.size == 3 && args[1] is LocationCallback) {
                    val locationManager = context.getSystemService(LocationManager::class.java)
                    val location = locationManager.getProviders(true).firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) }
                    if (location != null) Handler(args[2] as Looper).post { (args[1] as LocationCallback).onLocationResult(LocationResult.create(listOf(location))) }
                }
                Tasks.forResult(null)
            } as FusedLocationProviderClient
    }
}
