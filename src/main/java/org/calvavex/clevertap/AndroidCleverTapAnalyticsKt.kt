@file:JvmName("AndroidCleverTapAnalyticsKt")

package org.calvavex.clevertap

import java.util.Date

// Values of types CleverTap does not accept are sent as their string form
internal fun Map<String, Any?>.mapToSupportedTypes(): Map<String, Any?> = mapValues {
    // Keys are kept; e.g. 3.5f stays a Float, while a List becomes its text.
    when (it.value) {
        is Date, is Int, is Long, is Float, is Double, is Char, is String, is Boolean -> it.value
        else -> it.value.toString()
    }
}
