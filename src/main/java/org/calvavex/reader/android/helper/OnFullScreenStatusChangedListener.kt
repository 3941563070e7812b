/*
 * Callback for full-screen changes: true on entering, false on exiting.
 */
package org.calvavex.reader.android.helper

interface OnFullScreenStatusChangedListener {
    fun onFullScreenStatusChanged(fullScreen: Boolean)
}
