/*
 * Tracks at most one checked position, as a nullable index, for a single-choice list.
 */
package org.calvavex.readtokids.application.ui.widget.rv

import androidx.recyclerview.widget.RecyclerView

class SingleChoiceRecyclerViewHelper(private val lm: RecyclerView.LayoutManager) :
    ChoiceRecyclerViewHelper {
    private var elementSelected: Int? = null
    private val mode = ChoiceRecyclerViewHelper.ChoiceMode.SINGLE_CHOICE

    override val checkedElements: Set<Int> get() {
        return elementSelected?.let { setOf(it) } ?: emptySet()
    }

    override fun setChecked(position: Int, checked: Boolean) {
        // Checking position 3 and then position 5 leaves only 5 checked. Unchecking any position
        // clears the selection, even if a different position is the one checked.
        elementSelected = if (checked) position else null
    }

    override fun hasChecked(): Boolean = elementSelected != null
}
