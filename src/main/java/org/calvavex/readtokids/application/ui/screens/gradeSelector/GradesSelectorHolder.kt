/*
 * Puts a Grade into a single-title list row for a selector adapter. The shared holder's bind runs
 * first, and then the title is set to the grade's name, worked out from the row's context and the
 * injected locale provider.
 */
package org.calvavex.readtokids.application.ui.screens.gradeSelector

import android.view.ViewGroup
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.grades.domain.model.Grade
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.helper.getName
import org.calvavex.readtokids.application.ui.screens.main.home.dialog.AbstractSelectorAdapter
import org.calvavex.readtokids.application.ui.screens.main.home.dialog.AbstractViewHolder
import org.calvavex.readtokids.databinding.AdapterSimpleElementItemBinding

class GradesSelectorHolder(
    parent: ViewGroup,
    private val localeProvider: LocaleProvider
) : AbstractViewHolder<Grade>(
    parent,
    R.layout.adapter_simple_element_item
) {

    /**
     * The binding is made once per holder from itemView, so each rebind of a recycled row reuses
     * the same views instead of looking them up again.
     */
    private val binding = AdapterSimpleElementItemBinding.bind(itemView)

    override fun bind(
        adapter: AbstractSelectorAdapter<*, *>,
        element: Grade,
        position: Int,
        branding: Branding?
    ) = with(binding) {
        // The base bind runs before the title is set, so the grade's name is written last, on top
        // of whatever the shared selector handling does to the row.
        super.bind(adapter, element, position, branding)
        // The name comes from getName with the view's context and localeProvider, so the same
        // Grade can show different text depending on the locale at bind time.
        titleTv.text = element.getName(itemView.context, localeProvider)
    }
}
