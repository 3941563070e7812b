/*
 * Holder for the book-search "not found" item; it only keeps the bound view.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

class BookSearchNotFoundHolder : EpoxyHolder() {

    private var itemView: View? = null

    override fun bindView(itemView: View) {
        this.itemView = itemView
    }
}
