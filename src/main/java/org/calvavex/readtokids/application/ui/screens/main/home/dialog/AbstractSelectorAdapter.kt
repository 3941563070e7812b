/*
 * Base adapter for single-choice lists. It keeps the items in a mutable list and leaves the
 * checked state to the helper, which tracks it by position. A subclass must assign elements before
 * the list is shown, or getItemCount fails on the uninitialised lateinit.
 */
package org.calvavex.readtokids.application.ui.screens.main.home.dialog

import androidx.recyclerview.widget.RecyclerView
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.application.ui.widget.rv.ChoiceRecyclerViewHelper

abstract class AbstractSelectorAdapter<T, VH : AbstractViewHolder<*>>(
    private val choiceRecyclerViewHelper: ChoiceRecyclerViewHelper,
    protected val branding: Branding?) :
    RecyclerView.Adapter<VH>(),
    ChoiceRecyclerViewHelper.Listener {

    protected lateinit var elements: MutableList<T>

    override fun getItemCount(): Int {
        return elements.size
    }

    override fun setChecked(position: Int, isChecked: Boolean) {
        choiceRecyclerViewHelper.setChecked(position, isChecked)
    }

    // Only the first checked element counts (single choice)
    fun isChecked(position: Int): Boolean {
        return choiceRecyclerViewHelper.checkedElements.firstOrNull() == position
    }

    /**
     * Both this and append redraw every row with notifyDataSetChanged. Any checked positions held
     * by the helper are not cleared here.
     */
    open fun removeAll() {
        elements.clear()
        notifyDataSetChanged()
    }

    open fun append(items: List<T>) {
        elements.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Reads the helper's first checked position and uses it as an index into elements. It returns
     * null when nothing is checked.
     */
    val elementChecked: T?
        get() {
            if (choiceRecyclerViewHelper.hasChecked()) {
                val checkElement = choiceRecyclerViewHelper.checkedElements.first()
                return elements[checkElement]
            }
            return null
        }

}
