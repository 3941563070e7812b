/*
 * Defines a contract for tracking which adapter positions are checked, a choice mode, and a
 * listener through which items request a change of their checked state.
 */
package org.calvavex.readtokids.application.ui.widget.rv

interface ChoiceRecyclerViewHelper {

    val checkedElements: Set<Int>
    fun setChecked(position: Int, checked: Boolean)
    fun hasChecked(): Boolean

    enum class ChoiceMode {
        SINGLE_CHOICE, MULTIPLE_CHOICE
    }

    interface Listener {
        /**
         * When a caller gives only a position, it defaults to checking that position.
         */
        fun setChecked(position: Int, checked: Boolean = true)
    }
}
