/*
 * Shows `Language` entries as rows in the selector list. A row tap is passed to the caller as that
 * row's current position, and the caller maps the index back to its own list.
 */
package org.calvavex.readtokids.application.ui.screens.bookLanguageSelector

import android.view.ViewGroup
import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.application.ui.screens.main.home.dialog.AbstractSelectorAdapter
import org.calvavex.readtokids.application.ui.widget.rv.ChoiceRecyclerViewHelper

class BookLanguageSelectorAdapter(
    choiceHelper: ChoiceRecyclerViewHelper,
    branding: Branding?,
    private val clickListener: (position: Int) -> Unit,
) : AbstractSelectorAdapter<Language, BookSupportedLanguageHolder>(choiceHelper, branding) {

    init {
        // Starts with an empty mutable list, so `elements[position]` is only valid once entries
        // have been added through the base adapter.
        elements = mutableListOf()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookSupportedLanguageHolder {
        return BookSupportedLanguageHolder(parent)
    }

    override fun onBindViewHolder(holder: BookSupportedLanguageHolder, position: Int) {
        holder.bind(this, elements[position], position, branding)
        // Reads `adapterPosition` when the click happens instead of capturing `position`, so the
        // index stays current if rows move after binding.
        holder.itemView.setOnClickListener {   clickListener(holder.adapterPosition) }
    }
}
