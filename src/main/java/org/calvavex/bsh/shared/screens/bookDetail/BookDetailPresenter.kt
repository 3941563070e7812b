/*
 * Defines the contract between the book detail presenter and its view. The screen forwards user
 * actions through the onAction methods, and the presenter answers by pushing state back through
 * the View callbacks. Several visible parts come as display/hide pairs (author, publisher, read
 * level and the progress indicators), so an implementation must undo in each hide method whatever
 * its display method showed.
 */
package org.calvavex.bsh.shared.screens.bookDetail

import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.BookActivity
import org.calvavex.librissdk.books.domain.model.ReadLevel

/**
 * Binds the shared base presenter to the nested View type declared below.
 */
interface BookDetailPresenter : BSHBasePresenter<BookDetailPresenter.View> {
    /**
     * Actions
     */
    fun onActionStartReading()

    fun onActionSaveBook()

    fun onActionDownloadBook()

    fun onActionConfirmDeleteBookDownloaded()

    fun onActionShareBook()

    /**
     * Receives a deep link URL together with its book, the same pair the view's share dialog
     * callback is given.
     */
    fun onActionBookShared(deepLinkUrl: String, book: Book)

    /**
     * Takes one finished activity, matching the view's onUpdateCompletedActivity, which updates a
     * single activity instead of the whole list.
     */
    fun onActionActivityCompleted(bookActivity: BookActivity)

    /**
     * View
     */
    interface View : BSHBaseView {
        fun onDisplayBookAuthor(author: String)

        fun onHideBookAuthor()

        fun onDisplayBookPublisher(publisher: String)

        fun onHideBookPublisher()

        fun onDisplayBookTitle(title: String)

        fun onDisplayBookDescription(description: String)

        fun onDisplayTTSSupport()

        // Unlike the paired display/hide methods, one callback with a flag covers both the
        // downloaded and not-downloaded states.
        fun onDisplayBookDownloaded(isBookDownloaded: Boolean)

        fun onDisplayProgress()

        fun onHideProgress()

        fun onDisplayReadLevel(readLevel: ReadLevel)

        fun onHideReadLevel()

        fun onDisplayBookStats(totalLikes: Int, timesOpened: Int)

        fun onDisplayWarningMessageToDeleteBookDownloaded()

        fun onDisplayDeletingBookDownloadedProgress()

        fun onHideDeletingBookDownloadedProgress()

        // The list may be the book's own activities or a copy with refreshed completion flags, as
        // chosen in displayBookActivities.
        fun onDisplayBookActivities(bookActivities: List<BookActivity>, book: Book)

        fun onUpdateCompletedActivity(bookActivity: BookActivity)

        fun onDisplayBookCover(coverUrl: String, bookId: String)

        fun onDisplayBookSaved(isBookSaved: Boolean)

        fun onDisplayShareBookDialog(deepLinkUrl: String, book: Book, domainUriPrefix: String)

        fun onEnableDownloadButton(enable: Boolean)

        fun onDisplayBookDownloadingProgress()

        fun onHideBookDownloadingProgress()

        // Receives a whole-number percentage, as produced by reportDownloadProgress from a
        // fractional progress value.
        fun onDisplayBookDownloadPercentageProgress(progressAsPercentage: Int)

        fun onDisplayBookDownloadingIndeterminateProgress()

        // projectId may be null.
        fun onNotifyOpenReader(
            book: Book,
            countryCode: String,
            projectId: Int?,
            isTTSEnabled: Boolean,
            displayTipBubble: Boolean,
        )

        // Sent instead of onNotifyOpenReader when the reader cannot open because the book is not
        // downloaded.
        fun onNotifyUnableOpenReaderBookNotDownloaded()

        /**
         * Failures
         */
        fun onFailureLoading(message: StringDesc)
    }
}
