/*
 * Maps any throwable to the same generic error string without inspecting the receiver.
 */
package org.calvavex.reader.android.helper

import android.content.Context
import org.calvavex.reader.android.R

fun Throwable.toErrorMessage(context: Context): String {
    return context.getString(R.string.ls_generic_error)
}
