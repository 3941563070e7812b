/*
 * Loads books of one shelf page by page and shows them on the view, with a full-screen load for
 * the first page and an appended load-more for later pages. Both paths go through loadData, which
 * reads offset and limit from the shared pagination object, disables it while a load-more page is
 * being fetched and enables it again after a success or a failed later page. A refresh reloads
 * from the first page only when the pagination offset is above zero and the update check returns a
 * non-empty result. Screen tracking also sends an analytics event holding the preferred grade,
 * book language and shelf-specific ids.
 */
package org.calvavex.bsh.shared.screens.allBooks

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.launch
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.ViewAllBooks
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.Pagination
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.commons.getTranslation
import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.features.allBooks.domain.interactor.GetViewAllBooksDataInteractor
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.external.user.domain.GetSelectedLanguageForAnalyticsInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.GetUpdatedScreenDataInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.SetScreenDataUpdatedTimeInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.SetScreenLoadedTimeInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.model.ScreenData
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.common.reachability.Reachability
import org.calvavex.core.countryDetection.domain.interactor.GetCountryCodeInteractor
import org.calvavex.core.userPreferences.domain.interactor.grade.GetPreferredGradeInteractor
import org.calvavex.core.userPreferences.domain.interactor.language.GetPreferredBookLanguageInteractor
import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.librissdk.grades.domain.model.Grade

/**
 * Every UI call goes through view.get()?, so updates are silently skipped whenever the holder
 * returns null, for example after the view is gone.
 */
class ViewAllBooksDefaultPresenter(
    private val view: PresenterViewHolder<ViewAllBooksPresenter.View>,
    getBrandingInteractor: GetBrandingInteractor,
    private val reachability: Reachability,
    private val getViewAllBooksDataInteractor: GetViewAllBooksDataInteractor,
    private val setScreenLoadedTimeInteractor: SetScreenLoadedTimeInteractor,
    private val getUpdatedScreenDataInteractor: GetUpdatedScreenDataInteractor,
    private val setScreenDataUpdatedTimeInteractor: SetScreenDataUpdatedTimeInteractor,
    private val getPreferredGradeLevelInteractor: GetPreferredGradeInteractor,
    private val getPreferredBookLanguageInteractor: GetPreferredBookLanguageInteractor,
    private val getCountryCodeInteractor: GetCountryCodeInteractor,
    private val getSelectedLanguageForAnalyticsInteractor: GetSelectedLanguageForAnalyticsInteractor,
    private val localeProvider: LocaleProvider,
    private val analytics: Analytics,
    private val logger: Logger,
    private val shelf: Shelf,
    trackScreenViewInteractor: TrackScreenViewInteractor
) : BSHBaseDefaultPresenter<ViewAllBooksPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), ViewAllBooksPresenter {

    private val tag: String = "ViewAllBooksPresenter"
    private val screenId: String = "ViewAllBooks"
    /**
     * Shared mutable state read and changed by first loads, load-more requests and refreshes;
     * loadData is the only method that changes it, while the event handlers only read it.
     */
    private var pagination: Pagination = Pagination(20, "allBooks")

    override fun getScreenNameForAnalytics(): String = screenId

    /**
     * Changing the book language needs a connection, so offline users get a dialog instead of the
     * selector.
     */
    override fun onActionBookLanguageClick() {
        if (reachability.isReachable()) {
            view.get()?.onDisplayBookLanguageSelector(branding)
        } else view.get()?.onDisplayOfflineChangeNotAllowedDialog()
    }

    override fun onActionReadingLevelClick() {
        if (reachability.isReachable()) {
            view.get()?.onDisplayReadingLevelSelector(branding)
        } else view.get()?.onDisplayOfflineChangeNotAllowedDialog()
    }

    /**
     * Only stamps the filter update time; nothing is reloaded here.
     */
    override fun onEventBooksFilterChanged() {
        launch {
            setScreenDataUpdatedTimeInteractor(ScreenData.BOOK_FILTERS)
        }
    }

    override fun onEventLoadMoreBooks() {
        // Skips launching a coroutine while a load is in progress; loadData checks again after
        // launch.
        if (pagination.isBlocked()) return

        launch {
            loadData(shelf, false)
        }
    }

    override fun onViewLoaded() {
        super.onViewLoaded()

        launch {
            // Passing true resets pagination and shows the full progress screen, so each view load
            // starts from the first page.
            loadData(shelf, true)
        }
    }

    override fun onViewRefresh() {
        // With offset still at zero nothing is checked or reloaded.
        if (pagination.offset > 0) {
            launch {
                runCatching {
                    getUpdatedScreenDataInteractor(screenId,
                        listOf(
                            ScreenData.BOOK_ACTIVITIES_COMPLETION,
                        )
                    )
                }.onSuccess {
                    // A non-empty result means activity completion data changed since the last
                    // load; reloading with true resets pagination and replaces the whole list.
                    if (it.isNotEmpty()) {
                        // Refresh entire catalog
                        loadData(shelf, true)
                    }
                }.onFailure {
                    // Unsupported and serialization failures are logged as errors and sent with
                    // sendIssue, other HarmonyException failures are only logged at debug level,
                    // and anything else is logged and sent. A failed refresh leaves the view
                    // unchanged.
                    val isUnsupportedOperationOrQuery = when (it) {
                        is OperationNotSupportedException -> true
                        is QueryNotSupportedException -> true

                        else -> false
                    }

                    val isSerializationFailure = when (it) {
                        is DataSerializationException -> true

                        else -> false
                    }

                    if (isUnsupportedOperationOrQuery || isSerializationFailure) {
                        logger.e(tag, it.stackTraceToString())
                        logger.sendIssue(tag, it.stackTraceToString())
                    } else {
                        when (it) {
                            is HarmonyException -> logger.d(tag, it.stackTraceToString())
                            else -> {
                                logger.e(tag, it.stackTraceToString())
                                logger.sendIssue(tag, it.stackTraceToString())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Grade and language lookups fall back to null on any exception, so the event is still sent
     * without them; the country and UI language calls are not wrapped.
     */
    override fun trackAnalyticsScreenEvent() {
        super.trackAnalyticsScreenEvent()
        launch {
            val grade: Grade? = try {
                getPreferredGradeLevelInteractor()
            } catch (e: Exception) {
                null
            }
            val language: Language? = try {
                getPreferredBookLanguageInteractor()
            } catch (e: Exception) {
                null
            }

            // Declared var so the shelf-specific branch below can replace it with a copy holding
            // extra fields.
            var parameters = ViewAllBooks(
                screen_name = getScreenNameForAnalytics(),
                country = getCountryCodeInteractor(),
                ui_language = getSelectedLanguageForAnalyticsInteractor(),
                shelf_title = shelf.name,
                selected_grade_id = grade?.id?.toString(),
                selected_books_language = language?.code
            )

            // For example, a CategoryBooks shelf adds the category title translated through
            // localeProvider plus its id, while a BannerBooks shelf adds only banner_id; other
            // shelves keep the base parameters.
            parameters = when (shelf) {
                is Shelf.CategoryBooks -> parameters.copy(
                    category_title = shelf.category.name.getTranslation(localeProvider),
                    category_id = shelf.category.id
                )

                is Shelf.BannerBooks -> parameters.copy(banner_id = shelf.banner.id)
                is Shelf.CollectionBooks -> parameters.copy(collection_id = shelf.collection.id)
                else -> parameters
            }
            analytics.sendEvent(parameters)
        }
    }

    /**
     * Both first loads and load-more requests come through here; enabledLoadingView selects
     * between a reset with the progress screen and a continuation that appends a page.
     */
    private suspend fun loadData(
        shelf: Shelf,
        enabledLoadingView: Boolean
    ) {
        if (enabledLoadingView) {
            pagination.reset()
            view.get()?.onDisplayProgressScreen()
        } else {
            // Checked again because another load-more may have disabled pagination between the
            // caller's check and this coroutine running; disabling right after stops a second
            // fetch from starting for the same offset.
            if (pagination.isBlocked()) return

            pagination.disable()
            view.get()?.onDisplayLoadingMore()
        }

        runCatching {
            // Offset and limit are read after the reset or disable above, so a first load always
            // asks for the page at the reset offset.
            val offset = pagination.offset
            val limit = pagination.limit
            getViewAllBooksDataInteractor(offset, limit, shelf)
        }.onFailure {
            val isUnsupportedOperationOrQuery = when (it) {
                is OperationNotSupportedException -> true
                is QueryNotSupportedException -> true

                else -> false
            }

            val isSerializationFailure = when (it) {
                is DataSerializationException -> true

                else -> false
            }

            if (isUnsupportedOperationOrQuery || isSerializationFailure) {
                logger.e(tag, it.stackTraceToString())
                logger.sendIssue(tag, it.stackTraceToString())
            } else {
                when (it) {
                    is HarmonyException -> logger.d(tag, it.stackTraceToString())
                    else -> {
                        logger.e(tag, it.stackTraceToString())
                        logger.sendIssue(tag, it.stackTraceToString())
                    }
                }
            }

            // An offset of zero means the first page failed, so the whole screen shows the parsed
            // error; otherwise only the load-more failure is shown and pagination is enabled again
            // so another load-more can retry.
            if (pagination.offset == 0) {
                view.get()?.onFailureLoading(it.parseError())
            } else {
                view.get()?.onFailureLoadingMore()
                pagination.enable()
            }
        }.onSuccess {
            // The count of returned books is passed to pagination before anything is displayed, so
            // the next request uses the updated offset and state.
            pagination.updateStatus(it.books.size)

            // A load-more page is appended and returns early, so the loaded time below is set only
            // for full loads.
            if (enabledLoadingView.not()) {
                view.get()?.onDisplayMoreBooks(it.books, shelf)
                pagination.enable()
                return
            }

            // Uses the same screenId that onViewRefresh passes when asking for updated screen
            // data.
            setScreenLoadedTimeInteractor(screenId)
            view.get()?.onDisplayElements(it, shelf)
            pagination.enable()
        }
    }
}
