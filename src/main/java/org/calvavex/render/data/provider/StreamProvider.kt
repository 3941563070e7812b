/*
 * Suspending source that returns all bytes stored at a path.
 */
package org.calvavex.render.data.provider

internal interface StreamProvider {
    suspend fun open(path: String): ByteArray
}
