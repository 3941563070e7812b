/*
 * Holds the string resource for a navigation item's label and the drawable resource for its icon.
 */
package org.calvavex.readtokids.application.ui.widget

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TvNavigationItemMenuModel(@StringRes val title: Int, @DrawableRes val icon: Int)
