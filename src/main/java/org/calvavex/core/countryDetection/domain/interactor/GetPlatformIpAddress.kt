/*
 * Finds the first non-loopback address of the requested family by walking every network interface
 * and its addresses in enumeration order, and returns it as text. IPv4 is recognised by the
 * absence of a colon. IPv6 link-local addresses are skipped, and any zone suffix is cut off before
 * the address is uppercased. Any exception during enumeration gives an empty string, which is also
 * the result when nothing matches.
 */
package org.calvavex.core.countryDetection.domain.interactor

import android.content.Context

import com.melreria.kotlin.common.logger.Logger

import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.common.platform.PlatformData

class GetPlatformIpAddress(
    platformData: PlatformData,
    @Suppress("UNUSED_PARAMETER") logger: Logger,
) {

    private val context: Context = (platformData as AndroidPlatformData).context

    /**
     * The first match wins. For example, "fe80::1%wlan0" is skipped, and "2001:db8::a%rmnet0" then
     * returns "2001:DB8::A".
     */
    operator fun invoke(withIPv4: Boolean): String {
        try {
            for (intf in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (addr in Collections.list(intf.inetAddresses)) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr: String = addr.hostAddress
                        // IPv6 host text always contains colons, and dotted IPv4 text never does.
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (withIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                if (!sAddr.startsWithFE80()) return if (sAddr.indexOf('%') < 0) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(
                                    0, sAddr.indexOf('%')
                                ).uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        } catch (_: Exception) { // errors fall back to an empty address
        }
        return ""
    }


    /**
     * The prefix is uppercased first so that "fe80" and "FE80" both match.
     */
    private fun String.startsWithFE80(): Boolean = this.uppercase(Locale.getDefault()).startsWith("FE80")
}
