/*
 * Builds the default presenter for the book activity detail screen by taking each dependency from
 * the feature components passed into the constructor, together with the shared logger.
 */
package org.calvavex.bsh.shared.screens.bookActivityDetail

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.uiRefresh.UiRefreshComponent
import org.calvavex.librissdk.books.BooksComponent
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.usersdk.userBookActivity.UserBookActivityComponent

class BookActivityDetailScreenDefaultModule(
    private val experienceComponent: ExperienceComponent,
    private val booksComponent: BooksComponent,
    private val userBookActivityComponent: UserBookActivityComponent,
    private val uiRefreshComponent: UiRefreshComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val logger: Logger,
) : BookActivityDetailsScreenComponent {
    // region BookActivityDetailsScreenComponent
    override fun presenter(view: BookActivityDetailPresenter.View): BookActivityDetailPresenter {
        // Each call creates a fresh presenter and wraps the view in a PresenterViewHolder. The
        // presenter reaches the view through get(), which it null-checks. The arguments are
        // positional and must follow the constructor order: branding, activity completion, refresh
        // time, book detail, analytics, screen tracking and then the logger.
        return BookActivityDetailDefaultPresenter(
            PresenterViewHolder(view),
            experienceComponent.getBrandingInteractor(),
            userBookActivityComponent.addUserBookActivityInteractor(),
            uiRefreshComponent.setScreenDataUpdatedTimeInteractor(),
            booksComponent.getBookDetailInteractor(),
            analyticsComponent.analytics,
            analyticsComponent.trackScreenViewInteractor(),
            logger,
        )
    }
    // endregion
}
