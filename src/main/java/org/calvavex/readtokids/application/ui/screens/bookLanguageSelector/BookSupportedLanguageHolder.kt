/*
 * Shows one `Language` row in the selector list. The base holder builds the row from the simple
 * element layout and does the shared binding, and this holder then sets the row's text to the
 * language's `displayName`.
 */
package org.calvavex.readtokids.application.ui.screens.bookLanguageSelector

import android.view.ViewGroup
import android.widget.TextView
import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.screens.main.home.dialog.AbstractSelectorAdapter
import org.calvavex.readtokids.application.ui.screens.main.home.dialog.AbstractViewHolder

class BookSupportedLanguageHolder(parent: ViewGroup) : AbstractViewHolder<Language>(parent, R.layout.adapter_simple_element_item) {

    private val name: TextView = itemBinding.titleTv

    override fun bind(adapter: AbstractSelectorAdapter<*, *>, element: Language, position: Int, branding: Branding?) {
        // The base binding runs first, so the name text is set after the base has prepared the
        // row.
        super.bind(adapter, element, position, branding)
        name.text = element.displayName
    }
}
