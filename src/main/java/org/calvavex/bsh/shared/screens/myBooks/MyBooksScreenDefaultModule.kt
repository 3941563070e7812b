/*
 * Wires the My Books presenter from feature components. Each call to presenter wraps the view in a
 * holder and asks the components for every interactor the presenter needs. The shared logger is
 * passed along with them.
 */
package org.calvavex.bsh.shared.screens.myBooks

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.myBooks.MyBooksComponent
import org.calvavex.bsh.shared.features.uiRefresh.UiRefreshComponent
import org.calvavex.librissdk.experience.ExperienceComponent

class MyBooksScreenDefaultModule(
    private val myBooksComponent: MyBooksComponent,
    private val uiRefreshComponent: UiRefreshComponent,
    private val experienceComponent: ExperienceComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val logger: Logger,
) : MyBooksScreenComponent {

    /**
     * Each call builds a new presenter, so no two views share pagination state; the branding and
     * screen-tracking interactors are handed to the base presenter.
     */
    override fun presenter(view: MyBooksPresenter.View): MyBooksPresenter = MyBooksDefaultPresenter(
        view = PresenterViewHolder(view = view),
        getMyBooksDataInteractor = myBooksComponent.getMyBooksDataInteractor(),
        getMoreBooksInteractor = myBooksComponent.getMoreBooksInteractor(),
        setScreenLoadedTimeInteractor = uiRefreshComponent.setScreenLoadedTimeInteractor(),
        getUpdatedScreenDataInteractor = uiRefreshComponent.getUpdatedScreenDataInteractor(),
        logger = logger,
        getBrandingInteractor = experienceComponent.getBrandingInteractor(),
        trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
    )
}
