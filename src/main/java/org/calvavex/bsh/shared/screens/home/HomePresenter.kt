/*
 * Declares the two-way contract of the home screen. The nested View receives home data, category
 * lists, loading and failure states, selector dialogs and navigation requests. The presenter
 * receives refresh, retry, load-more and user actions.
 */
package org.calvavex.bsh.shared.screens.home

import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.features.home.domain.CategoryHomeDataBooks
import org.calvavex.bsh.shared.features.home.domain.HomeData
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import org.calvavex.librissdk.banner.domain.model.Banner
import org.calvavex.librissdk.experience.domain.model.Branding

interface HomePresenter : BSHBasePresenter<HomePresenter.View> {

    /**
     * The presenter drives these callbacks. onFailureLoading carries a StringDesc message, while
     * onDisplayLoadingMore and onFailureLoadingMore take no payload.
     */
    interface View : BSHBaseView {

        fun onDisplayElements(data: HomeData)

        fun onDisplayCategories(categories: List<CategoryHomeDataBooks>)

        fun onDisplayLoadingMore()

        fun onFailureLoading(message: StringDesc)

        fun onFailureLoadingMore()

        fun onDisplayShareWhatsApp(text: String)

        /**
         * Both selector callbacks receive the current Branding to render with.
         */
        fun onDisplayGradeSelector(branding: Branding)

        fun onDisplayBookLanguageSelector(branding: Branding)

        fun onDisplayOfflineChangeNotAllowedDialog()

        fun onDisplayProgressScreen()

        fun onNotifyNavigateToAllBooks(banner: Banner)

        fun onNotifyNavigateToBannerLink(link: String)

        fun onNotifyNavigateToTipOfTheDay()
    }

    fun onViewRefresh()

    fun onEventRetry()

    fun onEventLoadMoreCategories()

    fun onActionOpenGradeSelector()

    fun onActionOpenBookLanguageSelector()

    /**
     * Receives the whole Banner, while the view's navigation callbacks get either a plain link
     * string or a Banner.
     */
    fun onActionOpenBannerLink(banner: Banner)

    fun onActionOpenTipOfTheDay(tip: VroomTipUI)

    fun onActionWhatsAppBannerLink()
}
