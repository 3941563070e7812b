/*
 * Callback contract that screens implement to receive clicks from Epoxy models;
 * AbstractEpoxyController hands it to the error screen as its click listener.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller

import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.features.librarySelector.domain.model.UserLibrary
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import org.calvavex.librissdk.banner.domain.model.Banner
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.Category

interface EpoxyControllerListener {

    fun onErrorRetryButtonClick()
    fun onProfileOptionClick(option: Int)
    fun onCategoryClick(category: Category)
    /**
     * Callers may omit shelf, which then is null; overrides inherit this default and cannot
     * redeclare it, and the same holds for title in onMoreButtonClick.
     */
    fun onBookClick(book: Book, shelfName: String, shelf: Shelf? = null)
    fun onMoreButtonClick(shelf: Shelf, title: String? = null)
    fun onUserLibraryButtonClick(userLibrary: UserLibrary)
    fun onTwoButtonsRowLeftButtonClick()
    fun onTwoButtonsRowRightButtonClick()
    fun onWhatsAppBannerClick()
    fun onBannerClick(banner: Banner)
    fun onVroomTipsClick(vroomTip: VroomTipUI)
    fun onViewAllTipsClick()
}
