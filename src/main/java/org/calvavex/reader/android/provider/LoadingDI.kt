/*
 * Exposes the shared loading-view holder through its component interface.
 */
package org.calvavex.reader.android.provider

fun loadingViewComponent(): LoadingViewComponent = LoadingViewModule
