/*
 * Shows a dialog fragment without the state-loss check. It skips the fragment when it is already
 * added, so repeated calls add no duplicate.
 */
package org.calvavex.readtokids.application.ui.helper

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showAllowingStateLoss(fragmentManager: FragmentManager, tag: String) {
    when (isAdded) {
        true -> Unit
        else -> fragmentManager.beginTransaction()
                .apply {
                    add(this@showAllowingStateLoss, tag)
                    commitAllowingStateLoss()
                }
    }
}
