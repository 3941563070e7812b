/*
 * Builds search presenters by taking the needed interactors, analytics and logger out of the
 * injected feature components. Each presenter() call creates a new BookSearchDefaultPresenter for
 * the given view, so each view gets its own query, paging and job state.
 */
package org.calvavex.bsh.shared.screens.search

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.uiRefresh.UiRefreshComponent
import org.calvavex.librissdk.books.BooksComponent
import org.calvavex.librissdk.experience.ExperienceComponent

class BookSearchScreenDefaultModuleScreen(
    private val booksComponent: BooksComponent,
    private val uiRefreshComponent: UiRefreshComponent,
    private val experienceComponent: ExperienceComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val logger: Logger
) : BookSearchPresenterScreenComponent {

    override fun presenter(view: BookSearchPresenter.View): BookSearchPresenter {
        // The view is wrapped in PresenterViewHolder, which the presenter reads through get() and
        // guards with ?. on every call. Some dependencies are read as component properties and
        // others come from component function calls.
        return BookSearchDefaultPresenter(
            view = PresenterViewHolder(view),
            getBooksInteractor = booksComponent.booksInteractor,
            setScreenLoadedTimeInteractor = uiRefreshComponent.setScreenLoadedTimeInteractor(),
            getUpdatedScreenDataInteractor = uiRefreshComponent.getUpdatedScreenDataInteractor(),
            analytics = analyticsComponent.analytics,
            getBrandingInteractor = experienceComponent.getBrandingInteractor(),
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
            logger = logger
        )
    }
}
