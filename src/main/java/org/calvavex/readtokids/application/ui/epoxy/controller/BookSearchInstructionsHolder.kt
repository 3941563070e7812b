/*
 * Empty holder for the search-instructions item; binding keeps no view reference.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

class BookSearchInstructionsHolder : EpoxyHolder() {

    override fun bindView(itemView: View) {

    }
}
