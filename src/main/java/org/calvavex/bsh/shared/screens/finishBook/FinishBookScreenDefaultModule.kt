/*
 * Wires the finish-book presenter. The module holds the book, user-book, external, experience and
 * analytics components plus a logger. On each presenter call it pulls the needed interactors from
 * them and passes them, with the wrapped view and book id, to FinishBookDefaultPresenter.
 */
package org.calvavex.bsh.shared.screens.finishBook

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder

import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.external.LibrisExternalComponent
import org.calvavex.librissdk.books.BooksComponent
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.usersdk.userBook.UserBookComponent

class FinishBookScreenDefaultModule(
    private val bookComponent: BooksComponent,
    private val userBookComponent: UserBookComponent,
    private val externalComponent: LibrisExternalComponent,
    private val experienceComponent: ExperienceComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val logger: Logger
) : FinishBookScreenComponent {

    override fun presenter(view: FinishBookPresenter.View, bookId: String): FinishBookPresenter =
        FinishBookDefaultPresenter(
            view = PresenterViewHolder(view),
            bookId = bookId,
            bookComponent.getBookDetailInteractor(),
            finishBookInteractor = userBookComponent.finishBookInteractor(),
            likeBookInteractor = userBookComponent.likeBookInteractor(),
            unlikeBookInteractor = userBookComponent.unlikeBookInteractor(),
            getCompletedBookActivitiesInteractor = externalComponent.getCompletedBookActivitiesInteractor,
            analytics = analyticsComponent.analytics,
            logger = logger,
            getBrandingInteractor = experienceComponent.getBrandingInteractor(),
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor()
        )
}
