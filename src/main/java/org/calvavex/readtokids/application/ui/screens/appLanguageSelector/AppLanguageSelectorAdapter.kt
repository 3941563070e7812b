/*
 * Shows the language list in the selector dialog. It creates one SupportedLanguageHolder per row
 * and binds the matching SupportedLanguage from the inherited elements list. When a row is tapped,
 * the caller's callback receives the holder's current adapter position. The base class then marks
 * that row checked, its check icon is shown, and all rows are redrawn.
 */
package org.calvavex.readtokids.application.ui.screens.appLanguageSelector

import android.view.View
import android.view.ViewGroup
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.application.ui.model.SupportedLanguage
import org.calvavex.readtokids.application.ui.screens.main.home.dialog.AbstractSelectorAdapter
import org.calvavex.readtokids.application.ui.widget.CheckableRelativeLayout
import org.calvavex.readtokids.application.ui.widget.rv.ChoiceRecyclerViewHelper

class AppLanguageSelectorAdapter(
    choiceHelper: ChoiceRecyclerViewHelper,
    branding: Branding?,
    private val clickListener: (position: Int) -> Unit
) : AbstractSelectorAdapter<SupportedLanguage, SupportedLanguageHolder>(choiceHelper, branding) {

    init {
        // The list starts empty. The dialog fills it through removeAll and append before attaching
        // the adapter.
        elements = mutableListOf()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportedLanguageHolder {
        return SupportedLanguageHolder(parent)
    }

    override fun onBindViewHolder(holder: SupportedLanguageHolder, position: Int) {
        holder.bind(this, elements[position], position, branding)
        // A new click listener is set on every bind, so a recycled row always reports its current
        // position.
        holder.itemView.setOnClickListener {
            clickListener.invoke(holder.adapterPosition)
            setChecked(position)

            if (holder.itemView is CheckableRelativeLayout) {
                holder.itemBinding.checkIv.visibility = View.VISIBLE
                (holder.itemView as CheckableRelativeLayout).isChecked = true
            }

            // Rebinds every row so the previously checked row is redrawn along with the new one.
            notifyDataSetChanged()
        }
    }

}
