/*
 * Implements the tips screen component by building each presenter from interactors taken from the
 * injected feature components, wrapping every view in a PresenterViewHolder. The list and category
 * presenters write tip UI models through vroomTipsCacheComponent's save interactor. The tip detail
 * presenter reads through the same component's get interactor and also saves. The category and tip
 * detail presenters share uiRefreshComponent: one records loaded time and reads updated data, the
 * other records data-updated time. Holds no state of its own besides these references.
 */
package org.calvavex.bsh.shared.screens.tips

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.tips.tipui.VroomTipsCacheComponent
import org.calvavex.bsh.shared.features.uiRefresh.UiRefreshComponent
import org.calvavex.core.userVroomTip.UserVroomTipCoreComponent
import org.calvavex.librissdk.books.BooksComponent
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.librissdk.vroom.VroomComponent
import org.calvavex.usersdk.userVroomTip.UserVroomTipComponent

/**
 * Each factory method below fetches branding and screen-view tracking interactors anew by calling
 * the component methods at build time.
 */
class VroomTipsScreenDefaultModule(
    private val experienceComponent: ExperienceComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val userVroomTipComponent: UserVroomTipComponent,
    private val userVroomTipCoreComponent: UserVroomTipCoreComponent,
    private val vroomTipComponent: VroomComponent,
    private val booksComponent: BooksComponent,
    private val vroomTipsCacheComponent: VroomTipsCacheComponent,
    private val uiRefreshComponent: UiRefreshComponent,
    private val localeProvider: LocaleProvider,
    private val logger: Logger
) : VroomTipsScreenComponent {

    // Vroom
    override fun tipsPresenter(view: VroomTipsPresenter.View): VroomTipsPresenter {
        // Positional and named arguments are mixed here, so each unnamed argument must stay in its
        // constructor position or the call no longer compiles.
        return VroomTipsDefaultPresenter(
            PresenterViewHolder(view),
            userVroomTipCoreComponent.getUserVroomTipDayFullInformationInteractor,
            vroomTipComponent.getVroomCategoriesInteractor,
            vroomTipsCacheComponent.saveVroomTipUIInteractor,
            logger = logger,
            localeProvider = localeProvider,
            experienceComponent.getBrandingInteractor(),
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor()
        )
    }

    override fun categoryDetailPresenter(view: VroomCategoryDetailPresenter.View, id: Int): VroomCategoryDetailPresenter {
        // The id is passed as categoryId. The screen-loaded-time setter and the updated-data
        // getter both come from uiRefreshComponent.
        return VroomCategoryDetailDefaultPresenter(
            categoryId = id,
            PresenterViewHolder(view),
            userVroomTipCoreComponent.getUserVroomTipsCategoryFullInformationInteractor,
            vroomTipsCacheComponent.saveVroomTipUIInteractor,
            uiRefreshComponent.setScreenLoadedTimeInteractor(),
            uiRefreshComponent.getUpdatedScreenDataInteractor(),
            logger = logger,
            localeProvider = localeProvider,
            experienceComponent.getBrandingInteractor(),
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
            analytics = analyticsComponent.analytics
        )
    }

    override fun tipDetailPresenter(view: VroomTipDetailPresenter.View, id: Int): VroomTipDetailPresenter {
        // The id is passed as tipId. The tip is read from the same cache the list and category
        // presenters save into. Books and completion marking come from separate components.
        return VroomTipDetailDefaultPresenter(
            tipId = id,
            PresenterViewHolder(view),
            vroomTipsCacheComponent.getVroomTipUIInteractor,
            getVroomTipBooksInteractor = booksComponent.vroomTipBooksInteractor,
            markUserVroomTipsAsCompletedInteractor = userVroomTipComponent.markUserVroomTipsAsCompletedInteractor,
            setScreenDataUpdatedTimeInteractor = uiRefreshComponent.setScreenDataUpdatedTimeInteractor(),
            analytics = analyticsComponent.analytics,
            saveVroomTipUIInteractor = vroomTipsCacheComponent.saveVroomTipUIInteractor,
            logger = logger,
            experienceComponent.getBrandingInteractor(),
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor()
        )
    }

    override fun tipCompletionPresenter(view: VroomTipCompletionPresenter.View, id: Int): VroomTipCompletionPresenter {
        // It needs only books, branding, tracking and a logger, with no cache or refresh
        // interactors.
        return VroomTipCompletionDefaultPresenter(
            tipId = id,
            PresenterViewHolder(view),
            getVroomTipBooksInteractor = booksComponent.vroomTipBooksInteractor,
            logger = logger,
            experienceComponent.getBrandingInteractor(),
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor()
        )
    }
}
