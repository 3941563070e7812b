/*
 * Holds the default cache lifetime in seconds, which is 10800.
 */
package org.calvavex.core.common.network

object CacheExpireTime {

    val DEFAULT_SECONDS = 3L * 60L * 60L // 3 hours
}
