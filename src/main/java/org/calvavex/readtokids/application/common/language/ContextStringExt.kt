/*
 * Extension functions that resolve a moko StringResource to text by passing its resourceId to the
 * Android getString of a Context, Resources or Fragment.
 */
package org.calvavex.readtokids.application.common.language

import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.Fragment
import dev.icerock.moko.resources.StringResource

inline fun Context.getString(
    stringResource: StringResource
): String {
    return this.getString(stringResource.resourceId)
}

/**
 * The vararg is spread into the platform call so each argument fills its own format placeholder
 * instead of arriving as one array.
 */
@SuppressWarnings("SpreadOperator")
inline fun Context.getString(
    stringResource: StringResource,
    vararg formatArgs: Any
): String {
    return this.getString(stringResource.resourceId, *formatArgs)
}

@SuppressWarnings("SpreadOperator")
inline fun Resources.getString(
    stringResource: StringResource,
    vararg formatArgs: Any
): String {
    return this.getString(stringResource.resourceId, *formatArgs)
}

inline fun Fragment.getString(
    stringResource: StringResource
): String {
    return this.getString(stringResource.resourceId)
}
