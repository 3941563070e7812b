/*
 * Drives the book search screen. onActionSearch starts a coroutine that fetches the first page
 * through GetBooksInteractor, and onEventLoadMoreBooks fetches further pages for the stored query.
 * Both paths share currentQuery, the pagination object and searchJob, so a new search cancels
 * whichever fetch was started last and resets paging. onViewRefreshed reruns the current search
 * when the refresh interactor returns data. Any failure other than cancellation goes through
 * logException before the view is told.
 */
package org.calvavex.bsh.shared.screens.search

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.Search
import org.calvavex.bsh.shared.commons.Pagination
import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.GetUpdatedScreenDataInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.SetScreenLoadedTimeInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.model.ScreenData
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.books.data.query.Books
import org.calvavex.librissdk.books.domain.interactor.GetBooksInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor

class BookSearchDefaultPresenter(
    private val view: PresenterViewHolder<BookSearchPresenter.View>,
    private val getBooksInteractor: GetBooksInteractor,
    private val setScreenLoadedTimeInteractor: SetScreenLoadedTimeInteractor,
    private val getUpdatedScreenDataInteractor: GetUpdatedScreenDataInteractor,
    private val analytics: Analytics,
    getBrandingInteractor: GetBrandingInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor,
    private val logger: Logger
) : BSHBaseDefaultPresenter<BookSearchPresenter.View>(
    view = view,
    logger = logger,
    getBrandingInteractor = getBrandingInteractor,
    trackScreenViewInteractor = trackScreenViewInteractor
), BookSearchPresenter {
    /**
     * Tag passed to logException at each call.
     */
    private val tag = "BookSearchDefaultPresenter"
    /**
     * Used as the analytics screen name, and as the id for recording load time and for asking for
     * refreshed data.
     */
    private val screenId: String = "Search"
    /**
     * Last query given to onActionSearch, blank ones included; load-more and refresh reuse it.
     * Stays null until the first search.
     */
    private var currentQuery: String? = null
    /**
     * Holds the most recently launched fetch, whether a first page or a further page, so the next
     * search can cancel it.
     */
    private var searchJob: Job? = null
    /**
     * Supplies offset and limit for each request, and gates load-more through isBlocked, enable
     * and disable.
     */
    private var pagination = Pagination(20, "search")

    override fun getScreenNameForAnalytics(): String = screenId

    override fun onActionSearch(query: String) {
        // Cancel first so the fetch for the previous query is stopped before paging restarts for
        // this one.
        searchJob?.cancel()
        pagination.reset()
        currentQuery = query
        // A blank query shows the instructions instead of fetching, but currentQuery is still
        // updated, so a later refresh skips it.
        if (query.isBlank()) {
            view.get()?.onDisplaySearchInstructions()
        } else {
            view.get()?.onDisplayLoading()

            searchJob = launch {
                // runCatching would also catch the CancellationException of a cancelled job, so
                // the handler below rethrows it; otherwise a search replaced by a newer one would
                // show an error.
                val books = runCatching {
                    getBooksInteractor(
                        booksParameters = Books(offset = pagination.offset, limit = pagination.limit, search = query),
                        operation = MainOperation
                    )
                }.getOrElse {
                    if (it is CancellationException) throw it
                    logException(tag = tag, exception = it)
                    view.get()?.onHideLoading()
                    view.get()?.onFailureLoading(it.parseError())
                    return@launch
                }

                // Paging state is updated from the page size before the view is told.
                pagination.updateStatus(books.size)
                view.get()?.onHideLoading()
                // Only a non-empty first page calls pagination.enable(); an empty result leaves
                // paging as reset() left it.
                if (books.isEmpty()) {
                    view.get()?.onDisplayNoBooksFound()
                } else {
                    view.get()?.onDisplaySearchResults(query, books)
                    pagination.enable()
                }
                // Load time and the analytics event are recorded for both empty and non-empty
                // results, but not after a failure; for example, 3 books for "dune" sends
                // Search(3, "dune").
                setScreenLoadedTimeInteractor(screenId = getScreenNameForAnalytics())
                analytics.sendEvent(Search(books.size, query))
            }
        }
    }

    override fun onEventLoadMoreBooks() {
        // Disabling before the launch means a second trigger while this page loads returns at the
        // isBlocked check.
        if (pagination.isBlocked()) return
        pagination.disable()

        view.get()?.onDisplayLoadingMore()

        // Replacing searchJob lets a new onActionSearch cancel this page load as well.
        searchJob = launch {
            val books = runCatching {
                getBooksInteractor(
                    booksParameters = Books(offset = pagination.offset, limit = pagination.limit, search = currentQuery),
                    operation = MainOperation
                )
            }.getOrElse {
                // Rethrown so that cancellation is not reported as a failed page.
                if (it is CancellationException) throw it
                logException(tag = tag, exception = it)
                view.get()?.onHideLoading()
                view.get()?.onFailureLoadingMore()
                // Re-enabled after a failure so load-more can be triggered again.
                pagination.enable()
                return@launch
            }

            pagination.updateStatus(books.size)
            view.get()?.onHideLoading()
            // Sent even when the page is empty, because this path has no no-results branch.
            view.get()?.onDisplayMoreResults(books)

            pagination.enable()
        }
    }

    override fun onViewLoaded() {
        super.onViewLoaded()
        view.get()?.onDisplaySearchInstructions()
    }

    override fun onViewRefreshed() {
        // Nothing happens before the first search or while the stored query is blank.
        currentQuery?.let {
            if (it.isNotBlank()) {
                launch {
                    runCatching {
                        getUpdatedScreenDataInteractor(
                            screenId = getScreenNameForAnalytics(),
                            dataDependencies = listOf(ScreenData.BOOK_ACTIVITIES_COMPLETION)
                        )
                    }.onSuccess {
                        // Only a non-empty result reruns the search; it goes through
                        // onActionSearch and so restarts from the first page.
                        if (it.isNotEmpty()) {
                            // currentQuery is read again here rather than taken from the captured
                            // value; it is only ever set to a non-null string, so !! holds.
                            onActionSearch(query = currentQuery!!)
                        }
                    }.onFailure { logException(tag = tag, exception = it) }
                }
            }
        }
    }

    // Data-layer errors are reported as issues, other Harmony errors are only logged at debug level
    private fun logException(tag: String, exception: Throwable) {
        // when takes the first matching branch, so the three listed types are checked before the
        // general HarmonyException case; any other exception is reported the same way they are.
        when (exception) {
            is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                logger.e(tag, exception.stackTraceToString())
                logger.sendIssue(tag, exception.stackTraceToString())
            }
            is HarmonyException -> logger.d(tag, exception.stackTraceToString())
            else -> {
                logger.e(tag, exception.stackTraceToString())
                logger.sendIssue(tag, exception.stackTraceToString())
            }
        }
    }

}
