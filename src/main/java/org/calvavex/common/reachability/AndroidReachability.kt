package org.calvavex.common.reachability

import android.content.Context
import android.net.ConnectivityManager

/**
 * Reachable when the device has an active, connected network.
 */
class AndroidReachability(private val context: Context) : Reachability {
    @Suppress("DEPRECATION")
    override fun isReachable(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
