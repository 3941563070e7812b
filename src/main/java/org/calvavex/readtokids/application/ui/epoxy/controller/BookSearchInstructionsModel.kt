/*
 * Epoxy model for the static book search instructions item, inflating its layout with an empty
 * holder.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller

import com.airbnb.epoxy.EpoxyModelClass
import org.calvavex.readtokids.R

@EpoxyModelClass
abstract class BookSearchInstructionsModel : R2KBaseEpoxyModelWithHolder<BookSearchInstructionsHolder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.adapter_item_book_search_intructions
    }
}
