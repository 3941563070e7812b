package org.calvavex.common.platform

/**
 * What the shared code knows of the platform it runs on.
 */
interface PlatformData {
    val type: Type

    enum class Type { ANDROID, IOS }
}
