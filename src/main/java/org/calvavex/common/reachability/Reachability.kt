package org.calvavex.common.reachability

/**
 * Tells whether the network can be reached now.
 */
interface Reachability {
    fun isReachable(): Boolean
}
