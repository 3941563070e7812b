/*
 * Gives every EpoxyControllerListener callback an empty body. A screen can subclass it and
 * override only the events it cares about, or use it as it stands to ignore every event.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller

import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.features.librarySelector.domain.model.UserLibrary
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import org.calvavex.librissdk.banner.domain.model.Banner
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.Category

/**
 * Any callback not overridden is silently dropped, including onErrorRetryButtonClick and
 * onProfileOptionClick.
 */
open class SimpleEpoxyControllerListener : EpoxyControllerListener {
    override fun onErrorRetryButtonClick() {}
    override fun onUserLibraryButtonClick(userLibrary: UserLibrary) {}
    override fun onBookClick(book: Book, shelfName: String, shelf: Shelf?) {}
    override fun onVroomTipsClick(vroomTipUI: VroomTipUI) {}
    override fun onViewAllTipsClick() {}
    override fun onCategoryClick(category: Category) {}
    override fun onBannerClick(banner: Banner) {}
    override fun onMoreButtonClick(shelf: Shelf, title: String?) {}
    override fun onTwoButtonsRowLeftButtonClick() {}
    override fun onTwoButtonsRowRightButtonClick() {}
    override fun onProfileOptionClick(actionId: Int) {}
    override fun onWhatsAppBannerClick() {}
}
