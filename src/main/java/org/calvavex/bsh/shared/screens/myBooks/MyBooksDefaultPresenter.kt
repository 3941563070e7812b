/*
 * Drives the My Books screen. onViewLoaded and onViewRefresh lead to loadData, which fetches the
 * whole screen and shows content, an empty message or a failure, while onEventLoadMoreBooks
 * appends more suggested books one page at a time. Each path starts a coroutine and reports back
 * through the view holder, skipping updates when get returns no view. The suggested-books
 * pagination object is the shared state: loadData resets it, both fetches pass it the count
 * received, and load-more returns early while it reports blocked. Failures are logged by type and,
 * except for HarmonyException, also sent as issues.
 */
package org.calvavex.bsh.shared.screens.myBooks

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.launch
import org.calvavex.bsh.shared.commons.Pagination
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.myBooks.domain.interactor.GetMoreBooksInteractor
import org.calvavex.bsh.shared.features.myBooks.domain.interactor.GetMyBooksDataInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.GetUpdatedScreenDataInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.SetScreenLoadedTimeInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.model.ScreenData
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor

class MyBooksDefaultPresenter(
    private val view: PresenterViewHolder<MyBooksPresenter.View>,
    private val getMyBooksDataInteractor: GetMyBooksDataInteractor,
    private val getMoreBooksInteractor: GetMoreBooksInteractor,
    private val setScreenLoadedTimeInteractor: SetScreenLoadedTimeInteractor,
    private val getUpdatedScreenDataInteractor: GetUpdatedScreenDataInteractor,
    private val logger: Logger,
    getBrandingInteractor: GetBrandingInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor,
) : BSHBaseDefaultPresenter<MyBooksPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), MyBooksPresenter {

    /**
     * Resolves to the interface's simple name, MyBooksPresenter, and prefixes every log line and
     * issue sent from here.
     */
    private val tag = MyBooksPresenter::class.java.simpleName
    /**
     * One key shared by analytics, the refresh check and the loaded-time record, so all three
     * refer to the same screen.
     */
    private val screenId = "MyBooksScreen"

    /**
     * Every suggested-books request from this presenter asks for at most 20 items.
     */
    private var suggestedBooksPagination = Pagination(limit = 20, "myBooks")

    override fun getScreenNameForAnalytics(): String = screenId

    override fun onEventLoadMoreBooks() {
        // Calls made while the pagination reports blocked do nothing: no loading indicator and no
        // request.
        if (suggestedBooksPagination.isBlocked()) return
        // Disabled before the coroutine is started and enabled again in both outcomes below, so
        // the hold lasts for the whole request.
        suggestedBooksPagination.disable()
        view.get()?.onDisplayLoadingMore()

        launch {
            runCatching {
                // Offset and limit are read when the coroutine runs, which is after the disable
                // above.
                getMoreBooksInteractor(offset = suggestedBooksPagination.offset, limit = suggestedBooksPagination.limit)
            }.onSuccess {
                // The status is updated from the count received before the view gets the books and
                // before paging is enabled again.
                suggestedBooksPagination.updateStatus(it.size)
                view.get()?.onDisplayMoreBooks(listBooks = it)
                suggestedBooksPagination.enable()
            }.onFailure {
                // Branches match in order, so the three listed types are handled before the
                // HarmonyException branch; only HarmonyException is logged at debug level without
                // sending an issue.
                when (it) {
                    is OperationNotSupportedException,
                    is QueryNotSupportedException,
                    is DataSerializationException -> {
                        logger.e(tag, it.stackTraceToString())
                        logger.sendIssue(tag, it.stackTraceToString())
                    }

                    is HarmonyException -> {
                        logger.d(tag, it.stackTraceToString())
                    }

                    else -> {
                        logger.e(tag, it.stackTraceToString())
                        logger.sendIssue(tag, it.stackTraceToString())
                    }
                }
                // The view hears of the failure whatever its type, and then paging is enabled so
                // that a later call can retry.
                view.get()?.onFailureLoadingMore()
                suggestedBooksPagination.enable()
            }
        }
    }

    override fun onViewLoaded() {
        loadData()
    }

    /**
     * Asks whether any of the three listed data kinds changed for this screen; a non-empty result
     * triggers a full reload, and an empty one leaves the screen unchanged.
     */
    override fun onViewRefresh() {
        launch {
            runCatching {
                getUpdatedScreenDataInteractor(
                    screenId = screenId,
                    dataDependencies = listOf(ScreenData.BOOK_ACTIVITIES_COMPLETION, ScreenData.USER_BOOKS, ScreenData.BOOK_FILTERS),
                )
            }.onSuccess {
                if (it.isNotEmpty()) loadData()
            }.onFailure {
                // Refresh failures are only logged: the view gets no callback and keeps what it
                // already shows.
                when (it) {
                    is OperationNotSupportedException,
                    is QueryNotSupportedException,
                    is DataSerializationException -> {
                        logger.e(tag, it.stackTraceToString())
                        logger.sendIssue(tag, it.stackTraceToString())
                    }

                    is HarmonyException -> {
                        logger.d(tag, it.stackTraceToString())
                    }

                    else -> {
                        logger.e(tag, it.stackTraceToString())
                        logger.sendIssue(tag, it.stackTraceToString())
                    }
                }
            }
        }
    }

    /**
     * Shared by first load and refresh. It resets paging and shows the progress screen before the
     * fetch starts.
     */
    private fun loadData() {
        suggestedBooksPagination.reset()
        view.get()?.onDisplayProgressScreen()

        launch {
            runCatching {
                getMyBooksDataInteractor(suggestedBooksPagination.offset, suggestedBooksPagination.limit)
            }.onSuccess {
                // The pagination counts only suggested books, not the other four lists.
                suggestedBooksPagination.updateStatus(it.suggestedBooks.size)

                // The screen counts as empty only when all five lists are empty; a single item in
                // any of them shows the full screen.
                if (it.booksCurrentlyReading.listBooks.isEmpty() &&
                    it.booksFinished.listBooks.isEmpty() &&
                    it.booksDownloaded.listBooks.isEmpty() &&
                    it.suggestedBooks.isEmpty() &&
                    it.booksFavorite.listBooks.isEmpty()
                ) {
                    view.get()?.onDisplayEmptyMessage()
                } else {
                    view.get()?.onDisplayScreen(data = it)
                    // Paging is enabled only when content is shown; the empty and failure paths
                    // leave it as reset and updateStatus set it.
                    suggestedBooksPagination.enable()
                }

                // Recorded after either display outcome but not on failure, which gives the
                // refresh check a loaded time for this screenId.
                setScreenLoadedTimeInteractor(screenId = screenId)
            }.onFailure {
                when (it) {
                    is OperationNotSupportedException,
                    is QueryNotSupportedException,
                    is DataSerializationException -> {
                        logger.e(tag, it.stackTraceToString())
                        logger.sendIssue(tag, it.stackTraceToString())
                    }

                    is HarmonyException -> {
                        logger.d(tag, it.stackTraceToString())
                    }

                    else -> {
                        logger.e(tag, it.stackTraceToString())
                        logger.sendIssue(tag, it.stackTraceToString())
                    }
                }
                // Unlike a failed refresh, a failed load always reaches the view after logging.
                view.get()?.onFailureLoading()
            }
        }
    }
}
