/*
 * Returns the full bytes of the matching bundled Android asset, opened for streaming and read to
 * the end.
 */
package org.calvavex.render.data.provider

import android.content.res.AssetManager
import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.common.platform.PlatformData

internal class AssetStreamProvider(platformData: PlatformData) : StreamProvider {

    /**
     * The cast throws ClassCastException if the platform data is not AndroidPlatformData.
     */
    private val androidPlatformData = platformData as AndroidPlatformData

    override suspend fun open(path: String): ByteArray {
        val assetPath = path.removePrefix("/")
        val stream = androidPlatformData.context.assets.open(
            assetPath,
            AssetManager.ACCESS_STREAMING
        )

        return stream.use { it.readBytes() }
    }
}
