/*
 * Drives a book detail screen. It loads one book, pushes each of its fields to a view, and turns
 * the view's actions (download, delete download, save toggle, share, start reading) into
 * interactor calls, analytics events and view updates. onViewLoaded must succeed first, because it
 * fills the lateinit book that the download, delete, save, share and start-reading actions read.
 * Each of those actions launches a coroutine and wraps its interactor calls in runCatching. On
 * failure it runs the same three-way logging split and then shows a parsed error message.
 * Downloading, deleting, saving and starting to read also stamp the USER_BOOKS screen data as
 * updated.
 */
package org.calvavex.bsh.shared.screens.bookDetail

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.BookDetails
import org.calvavex.analytics.generated.models.BookDownloadStarted
import org.calvavex.analytics.generated.models.BookDownloaded
import org.calvavex.analytics.generated.models.BookFavorite
import org.calvavex.analytics.generated.models.BookLoading
import org.calvavex.analytics.generated.models.BookShared
import org.calvavex.analytics.generated.models.BookUnfavorite
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.ReaderDateFormatter
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.commons.authorsUIString
import org.calvavex.bsh.shared.commons.getTranslation
import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.commons.publishersUIString
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.bookDetail.domain.GetAndUpdateBookDetailInteractor
import org.calvavex.bsh.shared.features.deepLink.domain.interactor.CreateBookDeepLinkInteractor
import org.calvavex.bsh.shared.features.external.libris.domain.GetCompletedBookActivitiesInteractor
import org.calvavex.bsh.shared.features.home.domain.DownloaderFactory
import org.calvavex.bsh.shared.features.tts.domain.interactor.ShouldDisplayReaderTTSBubbleInteractor
import org.calvavex.bsh.shared.features.tts.domain.interactor.ShouldEnableTTSInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.GetUpdatedScreenDataInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.SetScreenDataUpdatedTimeInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.SetScreenLoadedTimeInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.model.ScreenData
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.common.reachability.Reachability
import org.calvavex.core.countryDetection.domain.interactor.GetCountryCodeInteractor
import org.calvavex.image.downloader.ImageDownloader
import org.calvavex.librarybookstate.domain.IsLibraryBookStateInteractor
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.BookActivity
import org.calvavex.librissdk.books.domain.model.ReadLevel
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.usersdk.userBook.domain.interactor.IsBookInMyBooksInteractor
import org.calvavex.usersdk.userBook.domain.interactor.RemoveBookInMyBooksInteractor
import org.calvavex.usersdk.userBook.domain.interactor.SaveBookCurrentlyReadingInteractor
import org.calvavex.usersdk.userBook.domain.interactor.SaveBookInMyBooksInteractor

/**
 * The presenter is built for a single book: bookId, the optional bookFromShelf copy, and the shelf
 * context (shelfName, shelf, tipId, referringScreen) are fixed for its lifetime. They feed the
 * initial load and the analytics events. isQa is only read once, to pick DOMAIN_URI_PREFIX. Every
 * call to the view goes through view.get()?, so it is skipped whenever the holder returns no view.
 */
class BookDetailDefaultPresenter(internal val view: PresenterViewHolder<BookDetailPresenter.View>, internal val logger: Logger, getBrandingInteractor: GetBrandingInteractor, private val reachability: Reachability, private val localeProvider: LocaleProvider, private val analytics: Analytics, private val referringScreen: String, private val bookId: String, private val shelfName: String, private val shelf: Shelf?, private val tipId: Int?, private val bookFromShelf: Book?, private val isBookDownloadedInteractor: IsLibraryBookStateInteractor, private val downloaderFactory: DownloaderFactory, private val imageDownloader: ImageDownloader, private val isBookInMyBooksInteractor: IsBookInMyBooksInteractor, private val saveBookCurrentlyReadingInteractor: SaveBookCurrentlyReadingInteractor, private val saveBookInMyBooksInteractor: SaveBookInMyBooksInteractor, private val removeBookSavedInteractor: RemoveBookInMyBooksInteractor, private val getCountryCodeInteractor: GetCountryCodeInteractor, private val createBookDeepLinkInteractor: CreateBookDeepLinkInteractor, private val getUserInfoInteractor: GetUserInfoInteractor, internal val getCompletedBookActivitiesInteractor: GetCompletedBookActivitiesInteractor, private val setScreenLoadedTimeInteractor: SetScreenLoadedTimeInteractor, private val getUpdatedScreenDataInteractor: GetUpdatedScreenDataInteractor, private val setScreenDataUpdatedTimeInteractor: SetScreenDataUpdatedTimeInteractor, private val getAndUpdateBookDetailInteractor: GetAndUpdateBookDetailInteractor, private val shouldDisplayReaderTTSBubbleInteractor: ShouldDisplayReaderTTSBubbleInteractor, private val shouldEnableTTSInteractor: ShouldEnableTTSInteractor, trackScreenViewInteractor: TrackScreenViewInteractor, isQa: Boolean
) : BSHBaseDefaultPresenter<BookDetailPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), BookDetailPresenter {
    internal val TAG = "BookDetailsPresenter"
    // Used both as the analytics screen name and as the screen id passed to
    // setScreenLoadedTimeInteractor.
    private val SCREEN_ID = "BookDetails"
    // Set only in the success branch of onViewLoaded. Any action that reads it before that load
    // succeeds throws UninitializedPropertyAccessException.
    private lateinit var book: Book
    // Chosen once from isQa and handed to the share dialog together with the created deep link.
    private val DOMAIN_URI_PREFIX = if (isQa) "https://qa-links.example" else "https://links.example"

    // Renders a loaded book in a fixed order: TTS support, the text and cover fields, download
    // state, saved state, completed activities, and finally hiding the progress. It returns the
    // launched Job, and callers do not wait on it.
    private fun displayBook(book: Book, isFinishingLoading: Boolean) = launch {
        // TTS
        val result = runCatching { shouldEnableTTSInteractor.invoke(book = book) }
        // Only a true result shows TTS support. False leaves the view as it was, with no explicit
        // hide call.
        result.onSuccess { shouldEnableTTS ->
            if (shouldEnableTTS) view.get()?.onDisplayTTSSupport()
        }.onFailure { error ->
            when (error) {
                is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                    // The when takes the first matching branch. These three exception types are
                    // always logged as errors and sent as issues, HarmonyException only at debug
                    // level, and anything else is treated like the first group. The same split is
                    // repeated in every failure handler below.
                    logger.e(tag = TAG, error.stackTraceToString())
                    logger.sendIssue(tag = TAG, error.stackTraceToString())
                }

                is HarmonyException -> logger.d(tag = TAG, error.stackTraceToString())
                else -> {
                    logger.e(tag = TAG, error.stackTraceToString())
                    logger.sendIssue(tag = TAG, error.stackTraceToString())
                }
            }
        }
        displayBookTitle(book)
        displayBookAuthor(book)
        displayBookPublisher(book)
        displayBookDescription(book)
        displayBookStats(book)
        displayBookCover(book)
        displayReadLevel(book)
        // Download mechanism
        if (book.enabledOffline.not()) {
            view.get()?.onEnableDownloadButton(false)
        } else {
            view.get()?.onEnableDownloadButton(true)
            // Uses the isDownloaded flag carried by the loaded book itself. It does not call
            // isBookDownloadedInteractor.
            view.get()?.onDisplayBookDownloaded(book.isDownloaded)
        }
        // Saved book
        runCatching { isBookInMyBooksInteractor(bookId = book.id) }.onSuccess { isBookSaved ->
            view.get()?.onDisplayBookSaved(isBookSaved)
        }.onFailure { error ->
            when (error) {
                is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                    logger.e(tag = TAG, error.stackTraceToString())
                    logger.sendIssue(tag = TAG, error.stackTraceToString())
                }

                is HarmonyException -> logger.d(tag = TAG, error.stackTraceToString())
                else -> {
                    logger.e(tag = TAG, error.stackTraceToString())
                    logger.sendIssue(tag = TAG, error.stackTraceToString())
                }
            }
            // After logging, a saved-state failure also warns and shows a parsed error. Display
            // still continues with the activities and the progress hide below.
            onFailure(error)
        }
        // displayBook is only called with isFinishingLoading = true, so the activities are shown
        // with the completion flags the book carries, without a refresh.
        val mustRefresh = isFinishingLoading.not()
        displayBookActivities(book, mustRefresh)
        // The only hide of the progress that onViewLoaded shows. It runs after the saved-state
        // check whether that check succeeded or not.
        view.get()?.onHideProgress()
    }

    // The work is done by the DisplayBookActivities.kt extension, which takes its arguments the
    // other way round.
    private fun displayBookActivities(book: Book, mustRefresh: Boolean) {
        displayBookActivities(shouldRefreshCompletedActivities = mustRefresh, book = book)
    }

    private fun displayBookAuthor(book: Book) {
        val authors = book.authors
        // Null and empty author lists both hide the author row. Otherwise the authorsUIString text
        // is shown.
        if (authors.isNullOrEmpty()) view.get()?.onHideBookAuthor()
        else view.get()?.onDisplayBookAuthor(book.authorsUIString())
    }

    private fun displayBookCover(book: Book) {
        // Passes the book id together with the URL, so the view can tie the cover to this book.
        view.get()?.onDisplayBookCover(bookId = book.id, coverUrl = book.coverUrl)
    }

    private fun displayBookDescription(book: Book) {
        // A null description becomes an empty string, so the view is always called, never hidden.
        // A present one is translated through localeProvider.
        view.get()?.onDisplayBookDescription(description = book.description?.getTranslation(localeProvider = localeProvider) ?: "")
    }

    private fun displayBookPublisher(book: Book) {
        val publishers = book.publishers
        // Same rule as for authors: null or empty hides the row, otherwise the publishersUIString
        // text is shown.
        if (publishers.isNullOrEmpty()) view.get()?.onHideBookPublisher()
        else view.get()?.onDisplayBookPublisher(book.publishersUIString())
    }

    private fun displayBookStats(book: Book) {
        // Passes the like count and the open count straight through, unformatted.
        view.get()?.onDisplayBookStats(book.totalLikes, book.timesOpened)
    }

    private fun displayBookTitle(book: Book) {
        view.get()?.onDisplayBookTitle(title = book.title)
    }

    private fun displayReadLevel(book: Book) {
        // A null level hides the read level row. Any non-null level is shown as is.
        val readLevel: ReadLevel? = book.readLevel
        when {
            (readLevel != null) -> view.get()?.onDisplayReadLevel(readLevel)
            else -> view.get()?.onHideReadLevel()
        }
    }

    // Downloads the book while driving two kinds of progress. An indeterminate one shows until the
    // country code and project id are known. Then a determinate one starts at 0% and is updated by
    // the download callback. Both outcomes hide the progress.
    private suspend fun onExecuteDownloadBook(book: Book) {
        view.get()?.onDisplayBookDownloadingIndeterminateProgress()
        val result = runCatching {
            // These run inside runCatching, so their failures are handled by the error branch
            // below, which hides the progress.
            val countryCode = getCountryCodeInteractor()
            // Unlike openReader, this call passes no CacheOperation.
            val projectId = getUserInfoInteractor().project.id
            view.get()?.onDisplayBookDownloadingProgress()
            // The determinate bar is reset to 0 before the download starts, so it never shows a
            // stale percentage from an earlier run.
            view.get()?.onDisplayBookDownloadPercentageProgress(progressAsPercentage = 0)
            // The started event is sent only after the country code and project id calls have
            // succeeded. A failure there sends no download events at all.
            analytics.sendEvent(BookDownloadStarted(book_id = book.id, book_title = book.title))
            // The creation date is passed as a reader ISO string built by ReaderDateFormatter.
            val createdAt = ReaderDateFormatter().formatReaderISODateFormat(book.createdAt)
            // The download is keyed by book id, the version as a string, the formatted creation
            // date, the country and the project.
            val downloadInteractor = downloaderFactory.createDownloadInteractor(
                bookId = book.id, bookVersion = book.version.toString(), createdAt = createdAt, countryCode = countryCode, projectId = projectId
            )
            // The progress callback posts each update, a 0..1 fraction, to the main dispatcher,
            // where reportDownloadProgress shows it as a whole percent.
            downloadInteractor { progress ->
                launch(Dispatchers.Main) { reportDownloadProgress(progress) }
            }
        }
        // Reached once the download interactor call returns without throwing.
        result.onSuccess {
            view.get()?.onHideBookDownloadingProgress()
            // Marks the book as downloaded in the view without re-querying
            // isBookDownloadedInteractor.
            view.get()?.onDisplayBookDownloaded(true)
            analytics.sendEvent(BookDownloaded(book_id = book.id, book_title = book.title))
            // Also fetches the cover through imageDownloader after the book download succeeds.
            imageDownloader.download(url = book.coverUrl)
            // Stamps USER_BOOKS as updated, since the set of downloaded books has changed.
            setScreenDataUpdatedTimeUserBooks()
        }.onFailure { error ->
            when (error) {
                is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                    logger.e(tag = TAG, error.stackTraceToString())
                    logger.sendIssue(tag = TAG, error.stackTraceToString())
                }

                is HarmonyException -> logger.d(tag = TAG, error.stackTraceToString())
                else -> {
                    logger.e(tag = TAG, error.stackTraceToString())
                    logger.sendIssue(tag = TAG, error.stackTraceToString())
                }
            }
            // The error path hides the same progress as the success path, so the bar never stays
            // on screen after a failure.
            view.get()?.onHideBookDownloadingProgress()
            val errorMessage = error.parseError()
            // Unlike onFailure, this path does not write the extra warning log.
            view.get()?.onFailureLoading(errorMessage)
        }
    }

    // Runs in its own coroutine and returns the Job, so callers do not wait for the save to
    // finish.
    private fun onExecuteMarkBookInProgress(book: Book) = launch { saveBookCurrentlyReadingInteractor(bookId = book.id) }

    // Shared fallback for the failure handlers that don't hide a progress. It writes a warning
    // log, then shows the parsed message. Callers have already run the three-way logging split, so
    // these errors are logged twice.
    private fun onFailure(error: Throwable) {
        logger.w(TAG, error.stackTraceToString())
        val errorMessage = error.parseError()
        view.get()?.onFailureLoading(errorMessage)
    }

    // The body is wrapped in runCatching, so any interactor failure is reported to the view as an
    // error message.
    private fun openReader(book: Book) = launch {
        // If the TTS check, the bubble check, the project id or the country code fails, the reader
        // is not opened and no loading event is sent.
        runCatching {
            val isTTSEnabled = shouldEnableTTSInteractor.invoke(book = book)
            // The bubble flag stays false when TTS is off. For example, isTTSEnabled = false skips
            // shouldDisplayReaderTTSBubbleInteractor and passes false.
            var displayTipBubble = false
            if (isTTSEnabled) {
                displayTipBubble = shouldDisplayReaderTTSBubbleInteractor.invoke()
            }
            // Asks for user info with a CacheOperation. The download and delete paths call it
            // without an operation.
            val projectId = getUserInfoInteractor(operation = CacheOperation()).project.id
            // The loading event is sent before the view is told to open the reader, and only when
            // every value above was obtained.
            sendBookLoadingEvent()
            // Passes the book, the country code, the project id and both TTS flags positionally,
            // in this order.
            view.get()?.onNotifyOpenReader(
                book = book, getCountryCodeInteractor(), projectId, isTTSEnabled, displayTipBubble
            )
        }.onFailure { error -> onFailure(error) }
    }

    // Fills only the id fields that match the shelf's subtype. For example, a Shelf.CategoryBooks
    // whose category id is 12 sends category_id "12" and null banner and collection fields. A null
    // shelf leaves all four null.
    private fun sendBookDetailsEvent() {
        // Category and collection ids are turned into strings by a template. The banner id is
        // passed unchanged.
        val categoryId = (shelf as? Shelf.CategoryBooks)?.category?.id?.let { id -> "$id" }
        val bannerId = (shelf as? Shelf.BannerBooks)?.banner?.id
        val collectionId = (shelf as? Shelf.CollectionBooks)?.collection?.id?.let { id -> "$id" }
        val collectionTitle = (shelf as? Shelf.CollectionBooks)?.collection?.title?.getTranslation(localeProvider = localeProvider)
        // Only the first publisher is reported, with an empty string when there is none.
        val publisherName = book.publishers.getOrNull(0)?.name ?: ""

        // tipId is sent as a string, or null when the screen was not opened from a tip.
        analytics.sendEvent(
            BookDetails(
                book_id = book.id, book_title = book.title, book_version = book.version.toString(), referring_screen = referringScreen, publisher_name = publisherName, category_id = categoryId, collection_name = collectionTitle, collection_id = collectionId, shelf_title = shelfName, banner_id = bannerId, tip_id = tipId?.toString()
            )
        )
    }

    // The referring screen in this event is this screen's own name, not the referringScreen the
    // presenter was created with.
    private fun sendBookLoadingEvent() {
        val screenNameForAnalytics = getScreenNameForAnalytics()
        analytics.sendEvent(
            BookLoading(book_id = book.id, book_title = book.title, book_version = book.version.toString(), referring_screen = screenNameForAnalytics)
        )
    }

    // Stamps USER_BOOKS as updated in a separate coroutine and returns at once.
    private fun setScreenDataUpdatedTimeUserBooks() = launch { setScreenDataUpdatedTimeInteractor(screenData = ScreenData.USER_BOOKS) }

    override fun getScreenNameForAnalytics(): String {
        return SCREEN_ID
    }

    override fun onActionActivityCompleted(bookActivity: BookActivity) {
        // Forwards a completed activity straight to the view, with no interactor call or
        // analytics.
        view.get()?.onUpdateCompletedActivity(bookActivity = bookActivity)
    }

    override fun onActionBookShared(deepLinkUrl: String, book: Book) {
        // Only records the share in analytics. The deep link is created in onActionShareBook.
        analytics.sendEvent(BookShared(share_url = deepLinkUrl, book_id = book.id, book_title = book.title))
    }

    // Deletes the downloaded copy after the user has confirmed. onActionDownloadBook asks for that
    // confirmation when the book is already downloaded.
    override fun onActionConfirmDeleteBookDownloaded() {
        launch {
            view.get()?.onDisplayDeletingBookDownloadedProgress()
            runCatching {
                // Country code and project id are read after the progress is shown and inside
                // runCatching, so their failures reach the error handling below.
                val countryCode = getCountryCodeInteractor()
                val projectId = getUserInfoInteractor().project.id
                // Unlike the download, the creation date is passed as book.createdAt.toString().
                val deleteInteractor = downloaderFactory.createDeleteInteractor(
                    bookId = book.id, bookVersion = book.version.toString(), createdAt = book.createdAt.toString(), countryCode = countryCode, projectId = projectId
                )
                deleteInteractor()
            }.onSuccess {
                // On success the view shows the book as not downloaded, the deleting progress is
                // hidden, and USER_BOOKS is stamped as updated.
                view.get()?.onDisplayBookDownloaded(false)
                view.get()?.onHideDeletingBookDownloadedProgress()
                setScreenDataUpdatedTimeUserBooks()
            }.onFailure { error ->
                when (error) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        logger.e(tag = TAG, error.stackTraceToString())
                        logger.sendIssue(tag = TAG, error.stackTraceToString())
                    }

                    is HarmonyException -> logger.d(tag = TAG, error.stackTraceToString())
                    else -> {
                        logger.e(tag = TAG, error.stackTraceToString())
                        logger.sendIssue(tag = TAG, error.stackTraceToString())
                    }
                }
                // The deleting progress is hidden on failure too, before the error message is
                // shown.
                view.get()?.onHideDeletingBookDownloadedProgress()
                val errorMessage = error.parseError()
                view.get()?.onFailureLoading(errorMessage)
            }
        }
    }

    // Acts as a toggle guard. A book not yet downloaded for this id and version starts
    // downloading. An already downloaded one asks the view to warn about deleting it instead.
    override fun onActionDownloadBook() {
        launch {
            // The check uses the version as a string, so another version of the same book counts
            // as not downloaded.
            runCatching { isBookDownloadedInteractor(book.id, book.version.toString()) }.onSuccess { isDownloaded ->
                when {
                    // onExecuteDownloadBook suspends, so the whole download runs inside this
                    // coroutine.
                    isDownloaded.not() -> onExecuteDownloadBook(book)
                    else -> view.get()?.onDisplayWarningMessageToDeleteBookDownloaded()
                }
            }.onFailure { error ->
                when (error) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        logger.e(tag = TAG, error.stackTraceToString())
                        logger.sendIssue(tag = TAG, error.stackTraceToString())
                    }

                    is HarmonyException -> logger.d(tag = TAG, error.stackTraceToString())
                    else -> {
                        logger.e(tag = TAG, error.stackTraceToString())
                        logger.sendIssue(tag = TAG, error.stackTraceToString())
                    }
                }
                // A failed check shows the parsed error without starting or refusing a download.
                val errorMessage = error.parseError()
                view.get()?.onFailureLoading(errorMessage)
            }
        }
    }

    // Toggles whether the book is in the user's books. It first asks whether it is there, then
    // removes or saves it. The analytics event and the view state change only after the call
    // succeeds.
    override fun onActionSaveBook() {
        // Runs before the toggle, in its own coroutine, so USER_BOOKS is stamped even when the
        // toggle below fails.
        setScreenDataUpdatedTimeUserBooks()
        launch {
            runCatching { isBookInMyBooksInteractor(bookId = book.id) }.onFailure { error ->
                when (error) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        logger.e(tag = TAG, error.stackTraceToString())
                        logger.sendIssue(tag = TAG, error.stackTraceToString())
                    }

                    is HarmonyException -> logger.d(tag = TAG, error.stackTraceToString())
                    else -> {
                        logger.e(tag = TAG, error.stackTraceToString())
                        logger.sendIssue(tag = TAG, error.stackTraceToString())
                    }
                }
                onFailure(error)
                // Leaves the coroutine after a failed lookup. Neither the save nor the remove is
                // attempted.
                return@launch
            }.onSuccess { isBookInMyBooks ->
                when {
                    // A book that is already saved gets removed, the view shows it as not saved,
                    // and an unfavorite event is sent.
                    isBookInMyBooks -> runCatching { removeBookSavedInteractor(bookId = book.id) }.onSuccess {
                        view.get()?.onDisplayBookSaved(false)
                        analytics.sendEvent(BookUnfavorite(book_id = book.id, book_version = book.version.toString(), book_title = book.title))
                    }.onFailure { error ->
                        when (error) {
                            is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                                logger.e(tag = TAG, error.stackTraceToString())
                                logger.sendIssue(tag = TAG, error.stackTraceToString())
                            }

                            is HarmonyException -> logger.d(tag = TAG, error.stackTraceToString())
                            else -> {
                                logger.e(tag = TAG, error.stackTraceToString())
                                logger.sendIssue(tag = TAG, error.stackTraceToString())
                            }
                        }
                        onFailure(error)
                    }
                    else -> runCatching { saveBookInMyBooksInteractor(bookId = book.id) }.onSuccess {
                        view.get()?.onDisplayBookSaved(true)
                        analytics.sendEvent(BookFavorite(book_id = book.id, book_version = book.version.toString(), book_title = book.title))
                    }.onFailure { error ->
                        when (error) {
                            is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                                logger.e(tag = TAG, error.stackTraceToString())
                                logger.sendIssue(tag = TAG, error.stackTraceToString())
                            }

                            is HarmonyException -> logger.d(tag = TAG, error.stackTraceToString())
                            else -> {
                                logger.e(tag = TAG, error.stackTraceToString())
                                logger.sendIssue(tag = TAG, error.stackTraceToString())
                            }
                        }
                        onFailure(error)
                    }
                }
            }
        }
    }

    override fun onActionShareBook() {
        launch {
            // A failure to create the deep link is logged and shown as an error message, and no
            // share dialog is shown.
            val result = runCatching { createBookDeepLinkInteractor(bookId = book.id, bookVersion = book.version.toString()) }
            // The dialog gets the link, the book and the domain prefix. The share itself is
            // reported back through onActionBookShared.
            result.onSuccess { deepLink ->
                view.get()?.onDisplayShareBookDialog(deepLink, book, DOMAIN_URI_PREFIX)
            }.onFailure { error ->
                when (error) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        logger.e(tag = TAG, error.stackTraceToString())
                        logger.sendIssue(tag = TAG, error.stackTraceToString())
                    }

                    is HarmonyException -> logger.d(tag = TAG, error.stackTraceToString())
                    else -> {
                        logger.e(tag = TAG, error.stackTraceToString())
                        logger.sendIssue(tag = TAG, error.stackTraceToString())
                    }
                }
                onFailure(error)
            }
        }
    }

    // When the network is reachable, the reader opens without checking for a download. Offline, it
    // opens only if this version is downloaded, and otherwise the view is told it cannot open.
    override fun onActionStartReading() {
        launch {
            when {
                reachability.isReachable() -> {
                    // Each of these three calls launches its own coroutine. Marking the book as in
                    // progress and stamping USER_BOOKS are not awaited before the reader opens.
                    onExecuteMarkBookInProgress(book)
                    setScreenDataUpdatedTimeUserBooks()
                    openReader(book)
                }
                else -> runCatching { isBookDownloadedInteractor(book.id, book.version.toString()) }.onSuccess { isBookReadyForOpen ->
                    when {
                        // Offline and downloaded: the same three steps as the reachable branch.
                        isBookReadyForOpen -> {
                            onExecuteMarkBookInProgress(book)
                            setScreenDataUpdatedTimeUserBooks()
                            openReader(book)
                        }
                        else -> view.get()?.onNotifyUnableOpenReaderBookNotDownloaded()
                    }
                }.onFailure { error ->
                    when (error) {
                        is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                            logger.e(tag = TAG, error.stackTraceToString())
                            logger.sendIssue(tag = TAG, error.stackTraceToString())
                        }

                        is HarmonyException -> logger.d(tag = TAG, error.stackTraceToString())
                        else -> {
                            logger.e(tag = TAG, error.stackTraceToString())
                            logger.sendIssue(tag = TAG, error.stackTraceToString())
                        }
                    }
                    // A failed download check while offline shows an error, and the reader is not
                    // opened.
                    onFailure(error)
                }
            }
        }
    }

    /* Override methods */
    override fun onViewLoaded() {
        // The progress is shown before loading starts. displayBook hides it on success.
        view.get()?.onDisplayProgress()
        launch {
            // bookFromShelf is passed along with the id. It is null when the screen was not opened
            // with a book copy.
            runCatching { getAndUpdateBookDetailInteractor(bookId = bookId, bookFromShelf = bookFromShelf) }.onSuccess { book ->
                this@BookDetailDefaultPresenter.book = book
                // The book field must be set before this call, because sendBookDetailsEvent reads
                // the field, not the lambda parameter.
                sendBookDetailsEvent()
                displayBook(book = this@BookDetailDefaultPresenter.book, isFinishingLoading = true)
            }.onFailure { error ->
                when (error) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        logger.e(tag = TAG, error.stackTraceToString())
                        logger.sendIssue(tag = TAG, error.stackTraceToString())
                    }

                    is HarmonyException -> logger.d(tag = TAG, error.stackTraceToString())
                    else -> {
                        logger.e(tag = TAG, error.stackTraceToString())
                        logger.sendIssue(tag = TAG, error.stackTraceToString())
                    }
                }
                val errorMessage = error.parseError()
                // This message is logged at error level even after the split above has logged the
                // stack trace, so every load failure reaches the error log.
                logger.e(tag = TAG, "Error getting book details: $errorMessage")
                view.get()?.onFailureLoading(errorMessage)
            }
            // Runs after either outcome, so the screen's loaded time is recorded even when loading
            // the book fails.
            setScreenLoadedTimeInteractor(screenId = SCREEN_ID)
        }
    }
}
