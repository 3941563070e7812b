/*
 * Runs the home tab: it loads home data and then paged category rows through interactors, and
 * passes results to a view holder whose get may return null. It also handles user actions for
 * banners, selectors, a tip and a share link. loadData is the main path: it resets paging, shows
 * progress, fetches home data, then fetches the first category page. onViewLoaded and onEventRetry
 * always call it, and onViewRefresh calls it only when the update check returns a non-empty list.
 * loadData and onEventLoadMoreCategories share the Pagination object. onEventLoadMoreCategories
 * disables it before a fetch, and both methods re-enable it afterwards, so isBlocked refuses
 * overlapping page requests.
 */
package org.calvavex.bsh.shared.screens.home

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.data.datasource.network.error.NetworkConnectivityException
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException

import dev.icerock.moko.resources.desc.desc

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.BannerClicked
import org.calvavex.analytics.generated.models.WhatsAppIconClicked
import org.calvavex.bsh.shared.commons.IPerformanceMonitoring
import org.calvavex.bsh.shared.commons.Pagination
import org.calvavex.bsh.shared.commons.PerformanceMonitoringEvent
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.home.domain.CategoryHomeDataBooks
import org.calvavex.bsh.shared.features.home.domain.GetHomeCategoriesDataInteractor
import org.calvavex.bsh.shared.features.home.domain.GetHomeDataInteractor
import org.calvavex.bsh.shared.features.home.domain.HomeData
import org.calvavex.bsh.shared.features.tips.tipui.SaveVroomTipUIInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.GetUpdatedScreenDataInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.SetScreenDataUpdatedTimeInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.SetScreenLoadedTimeInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.model.ScreenData
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import org.calvavex.common.reachability.Reachability
import org.calvavex.librissdk.banner.domain.model.Banner
import org.calvavex.librissdk.books.domain.model.Category
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.experience.domain.model.UserInfo
import org.calvavex.readtokids.MR

class HomeDefaultPresenter(
    private val view: PresenterViewHolder<HomePresenter.View>,
    private val logger: Logger,
    private val reachability: Reachability,
    private val performanceMonitoring: IPerformanceMonitoring,
    getBrandingInteractor: GetBrandingInteractor,
    private val analytics: Analytics,
    private val getHomeDataInteractor: GetHomeDataInteractor,
    private val getHomeCategoriesDataInteractor: GetHomeCategoriesDataInteractor,
    private val setScreenLoadedTimeInteractor: SetScreenLoadedTimeInteractor,
    private val getUpdatedScreenDataInteractor: GetUpdatedScreenDataInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val setScreenDataUpdatedTimeInteractor: SetScreenDataUpdatedTimeInteractor,
    private val saveVroomTipUIInteractor: SaveVroomTipUIInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor
) : BSHBaseDefaultPresenter<HomePresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), HomePresenter {

    /**
     * Tag passed to every logger call in this class.
     */
    private val TAG = "HomePresenter"

    /**
     * Used as the analytics screen name and as the key for the screen-loaded and updated-data
     * interactors.
     */
    private val screenId = "HomeTab"

    /**
     * Holds the offset and limit passed to each category request; loadData resets it, and each
     * page result updates it with the number of rows received.
     */
    private var homeCategoriesPagination = Pagination(3, "homeCategories")
    /**
     * Set from home data in loadData; onEventLoadMoreCategories reads it, so calling that before a
     * load that returned categories throws UninitializedPropertyAccessException.
     */
    private lateinit var categories: List<Category>

    private fun loadData() {
        // The reset runs before the coroutine starts, so the category request below reads offset
        // and limit as reset leaves them, not as the previous load left them.
        homeCategoriesPagination.reset()

        view.get()?.onDisplayProgressScreen()

        launch {
            val data: HomeData = try {
                // The flag lives in the companion object and is shared by all presenter instances,
                // so the loading trace starts only on the first load in the process, while every
                // later load still calls stopTrace.
                if (!homeScreenLoadingTimeTracked) {
                    performanceMonitoring.startTrace(PerformanceMonitoringEvent.HOME_SCREEN_LOADING)
                    homeScreenLoadingTimeTracked = true
                }

                getHomeDataInteractor()
            } catch (e: Throwable) {
                // The three specific types are tested before HarmonyException, so they get an
                // error log and an issue report even if they are also HarmonyException. Any other
                // HarmonyException gets only a debug log, and anything else is handled like the
                // first group. The same rule repeats in every catch below.
                if (e is OperationNotSupportedException || e is QueryNotSupportedException || e is DataSerializationException) {
                    logger.e(TAG, e.stackTraceToString())
                    logger.sendIssue(TAG, e.stackTraceToString())
                } else if (e is HarmonyException) {
                    logger.d(TAG, e.stackTraceToString())
                } else {
                    logger.e(TAG, e.stackTraceToString())
                    logger.sendIssue(TAG, e.stackTraceToString())
                }

                // Ends the coroutine without assigning data; onLoadBooksFailure stops the trace
                // and shows an error screen.
                return@launch onLoadBooksFailure(e)
            }

            // Home data is shown before categories are requested, so the screen appears even if
            // the category fetch later fails.
            view.get()?.onDisplayElements(data)
            performanceMonitoring.stopTrace(PerformanceMonitoringEvent.HOME_SCREEN_LOADING)

            // Recorded only after a successful home load; a failed load returns before this line.
            setScreenLoadedTimeInteractor(screenId)

            // When data has no categories, the coroutine ends here: no category page is fetched
            // and paging is not enabled by this method.
            categories = data.categories ?: return@launch

            val homeCategories: List<CategoryHomeDataBooks> = try {
                getHomeCategoriesDataInteractor(categories, homeCategoriesPagination.offset, homeCategoriesPagination.limit)
            } catch (e: Throwable) {
                if (e is OperationNotSupportedException || e is QueryNotSupportedException || e is DataSerializationException) {
                    logger.e(TAG, e.stackTraceToString())
                    logger.sendIssue(TAG, e.stackTraceToString())
                } else if (e is HarmonyException) {
                    logger.d(TAG, e.stackTraceToString())
                } else {
                    logger.e(TAG, e.stackTraceToString())
                    logger.sendIssue(TAG, e.stackTraceToString())
                }

                // A category failure keeps the home content shown and only signals the load-more
                // failure, then re-enables paging so a later load-more can try again.
                view.get()?.onFailureLoadingMore()
                return@launch homeCategoriesPagination.enable()
            }
            homeCategoriesPagination.updateStatus(homeCategories.size)

            view.get()?.onDisplayCategories(homeCategories)
            homeCategoriesPagination.enable()
        }
    }

    /**
     * Failure path for the home load only. For example, a NetworkConnectivityException shows the
     * network error text, while a DataSerializationException shows the generic one.
     */
    private fun onLoadBooksFailure(e: Throwable) {
        performanceMonitoring.stopTrace(PerformanceMonitoringEvent.HOME_SCREEN_LOADING)

        logger.w(TAG, e.stackTraceToString())

        val errorResource = when (e) {
            is NetworkConnectivityException -> MR.strings.ls_home_network_error.desc()
            else -> MR.strings.ls_generic_error.desc()
        }

        view.get()?.onFailureLoading(errorResource)
    }

    /**
     * Each launch in this class uses this context, so its coroutines belong to the base class job
     * and run on the main dispatcher, where the view callbacks are made.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun getScreenNameForAnalytics(): String {
        return screenId
    }

    /**
     * Link and BookList banners both send a BannerClicked event with the banner id before
     * navigating; Branding banners send nothing and navigate nowhere.
     */
    override fun onActionOpenBannerLink(banner: Banner) {
        when (banner) {
            is Banner.Link -> {
                analytics.sendEvent(BannerClicked(banner_id = banner.id))
                view.get()?.onNotifyNavigateToBannerLink(banner.linkUrl)
            }
            is Banner.BookList -> {
                analytics.sendEvent(BannerClicked(banner_id = banner.id))
                view.get()?.onNotifyNavigateToAllBooks(banner)
            }
            is Banner.Branding -> {
                // DO NOTHING
            }
        }
    }

    /**
     * Both selectors are refused while offline and show a dialog instead; branding comes from the
     * base presenter.
     */
    override fun onActionOpenBookLanguageSelector() {
        if (reachability.isReachable())
            view.get()?.onDisplayBookLanguageSelector(branding = branding)
        else view.get()?.onDisplayOfflineChangeNotAllowedDialog()
    }

    override fun onActionOpenGradeSelector() {
        if (reachability.isReachable())
            view.get()?.onDisplayGradeSelector(branding = branding)
        else view.get()?.onDisplayOfflineChangeNotAllowedDialog()
    }

    /**
     * Navigation happens only after the save returns; if the save throws, navigation is skipped
     * because no catch surrounds it.
     */
    override fun onActionOpenTipOfTheDay(vroomTipUI: VroomTipUI) {
        launch {
            saveVroomTipUIInteractor(vroomTipUI)
            view.get()?.onNotifyNavigateToTipOfTheDay()
        }
    }

    override fun onActionWhatsAppBannerLink() {
        launch {
            val userInfo: UserInfo = try {
                getUserInfoInteractor(CacheOperation())
            } catch (e: Throwable) {
                if (e is OperationNotSupportedException || e is QueryNotSupportedException || e is DataSerializationException) {
                    logger.e(TAG, e.stackTraceToString())
                    logger.sendIssue(TAG, e.stackTraceToString())
                } else if (e is HarmonyException) {
                    logger.d(TAG, e.stackTraceToString())
                } else {
                    logger.e(TAG, e.stackTraceToString())
                    logger.sendIssue(TAG, e.stackTraceToString())
                }

                // The user sees nothing on failure; the coroutine ends after one more error log.
                return@launch logger.e(TAG, "Cannot obtain userInfo\n${e.stackTraceToString()}")
            }

            // A null link from the project is only logged. Otherwise the share view is shown, and
            // then an analytics event carries the same link.
            val whatsAppDeepLink = userInfo.project.whatsAppDeepLink
            if (whatsAppDeepLink != null) {
                view.get()?.onDisplayShareWhatsApp(whatsAppDeepLink)

                analytics.sendEvent(WhatsAppIconClicked(whatsAppDeepLink = whatsAppDeepLink))
            } else {
                logger.e(TAG, "WhatsAppDeepLink is null. Check project configuration.")
            }
        }
    }

    /**
     * isBlocked makes repeated triggers return early. disable runs before the coroutine is
     * launched, so a call that arrives before the fetch finishes is refused.
     */
    override fun onEventLoadMoreCategories() {
        if (homeCategoriesPagination.isBlocked()) return

        homeCategoriesPagination.disable()

        view.get()?.onDisplayLoadingMore()

        launch {
            val homeCategories: List<CategoryHomeDataBooks> = try {
                getHomeCategoriesDataInteractor(categories, homeCategoriesPagination.offset, homeCategoriesPagination.limit)
            } catch (e: Throwable) {
                if (e is OperationNotSupportedException || e is QueryNotSupportedException || e is DataSerializationException) {
                    logger.e(TAG, e.stackTraceToString())
                    logger.sendIssue(TAG, e.stackTraceToString())
                } else if (e is HarmonyException) {
                    logger.d(TAG, e.stackTraceToString())
                } else {
                    logger.e(TAG, e.stackTraceToString())
                    logger.sendIssue(TAG, e.stackTraceToString())
                }

                view.get()?.onFailureLoadingMore()
                // Paging is re-enabled on failure and on success alike, so the next scroll can
                // request a page.
                return@launch homeCategoriesPagination.enable()
            }
            homeCategoriesPagination.updateStatus(homeCategories.size)

            view.get()?.onDisplayCategories(homeCategories)

            homeCategoriesPagination.enable()
        }
    }

    /**
     * Retry reruns the whole load, including the progress screen and the paging reset.
     */
    override fun onEventRetry() {
        loadData()
    }

    /**
     * Base setup runs first, then the initial load.
     */
    override fun onViewLoaded() {
        super.onViewLoaded()

        loadData()
    }

    /**
     * Asks whether any of four data kinds changed for this screen id. An error is logged and the
     * current content stays as it is.
     */
    override fun onViewRefresh() {
        launch {
            val updatedScreenData: List<ScreenData> = try {
                val screenDataToCheck = listOf(
                    ScreenData.BOOK_ACTIVITIES_COMPLETION,
                    ScreenData.USER_BOOKS,
                    ScreenData.BOOK_FILTERS,
                    ScreenData.TIP_COMPLETED
                )

                getUpdatedScreenDataInteractor(screenId, screenDataToCheck)
            } catch (e: Throwable) {
                if (e is OperationNotSupportedException || e is QueryNotSupportedException || e is DataSerializationException) {
                    logger.e(TAG, e.stackTraceToString())
                    logger.sendIssue(TAG, e.stackTraceToString())
                } else if (e is HarmonyException) {
                    logger.d(TAG, e.stackTraceToString())
                } else {
                    logger.e(TAG, e.stackTraceToString())
                    logger.sendIssue(TAG, e.stackTraceToString())
                }

                return@launch
            }

            // An empty list means none of the checked data changed, so no reload runs.
            if (updatedScreenData.isNotEmpty()) {
                loadData()
            }
        }
    }

    companion object {
        /**
         * Companion state outlives each presenter, so a recreated home presenter does not start
         * the loading trace again.
         */
        private var homeScreenLoadingTimeTracked: Boolean = false
    }
}
