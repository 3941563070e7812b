/*
 * Binds a list of grades to selector rows. The rows' choice state is kept in the given
 * ChoiceRecyclerViewHelper, and their look follows the optional branding; both are handed to
 * AbstractSelectorAdapter.
 */
package org.calvavex.readtokids.application.ui.screens.gradeSelector

import android.view.ViewGroup

import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.grades.domain.model.Grade
import org.calvavex.readtokids.application.ui.screens.main.home.dialog.AbstractSelectorAdapter
import org.calvavex.readtokids.application.ui.widget.rv.ChoiceRecyclerViewHelper

class GradesSelectorAdapter(readingLevels: List<Grade>,
                            choiceHelper: ChoiceRecyclerViewHelper,
                            branding: Branding?,
                            private val localeProvider: LocaleProvider,
                            private val clickListener: (Int) -> Unit) : AbstractSelectorAdapter<Grade, GradesSelectorHolder>(choiceHelper, branding) {

    init {
        // Copies the grades into a new mutable list, so later changes to the rows leave the
        // caller's list untouched.
        elements = readingLevels.toMutableList()
    }

    override fun onBindViewHolder(holder: GradesSelectorHolder, position: Int) {
        holder.bind(this, elements[position], position, branding)
        // The position is read when the row is tapped rather than when it is bound, so it stays
        // current after rows shift without a rebind.
        holder.itemView.setOnClickListener { clickListener(holder.adapterPosition) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradesSelectorHolder {
        return GradesSelectorHolder(parent, localeProvider)
    }
}
