/*
 * Returns the device brand reported by Android's Build.BRAND.
 */
package org.calvavex.librissdk.provider

import android.os.Build

class BrandProvider {

    fun provide(): String = Build.BRAND
}
