/*
 * One row of the language list. The base holder inflates adapter_simple_element_item. bind lets
 * the base bind run first, then writes the language's display name into the title view.
 */
package org.calvavex.readtokids.application.ui.screens.appLanguageSelector

import android.view.ViewGroup
import android.widget.TextView
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.model.SupportedLanguage
import org.calvavex.readtokids.application.ui.screens.main.home.dialog.AbstractSelectorAdapter
import org.calvavex.readtokids.application.ui.screens.main.home.dialog.AbstractViewHolder

class SupportedLanguageHolder(
    parent: ViewGroup
) : AbstractViewHolder<SupportedLanguage>(parent, R.layout.adapter_simple_element_item) {

    /**
     * Taken once from the base holder's itemBinding so each bind can reuse it.
     */
    private val name: TextView = itemBinding.titleTv

    override fun bind(adapter: AbstractSelectorAdapter<*, *>, element: SupportedLanguage, position: Int, branding: Branding?) {
        super.bind(adapter, element, position, branding)
        // Set after super.bind so the name written here stays on the row.
        name.text = element.name
    }
}
