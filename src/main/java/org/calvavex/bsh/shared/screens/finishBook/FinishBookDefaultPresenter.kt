/*
 * Presenter for the screen shown once a book is finished. onViewLoaded loads the book by bookId,
 * shows its title, marks it finished for the user, shows its POST activities with their completion
 * state, and sends a BookFinished event. The like and unlike actions reuse the loaded book, so
 * they rely on onViewLoaded having set it first. Failures are logged by type: three listed
 * exception types and unknown ones are logged as errors and sent as issues, while HarmonyException
 * is logged only at debug level. The view is read through a holder whose get() may return null,
 * and each UI call is then skipped.
 */
package org.calvavex.bsh.shared.screens.finishBook

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.error.DataNotValidException
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.launch
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.BookFinished
import org.calvavex.analytics.generated.models.BookLiked
import org.calvavex.analytics.generated.models.BookUnliked
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.external.libris.domain.GetCompletedBookActivitiesInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.books.domain.interactor.GetBookDetailInteractor
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.BookActivity
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.usersdk.userBook.domain.interactor.FinishBookInteractor
import org.calvavex.usersdk.userBook.domain.interactor.LikeBookInteractor
import org.calvavex.usersdk.userBook.domain.interactor.UnlikeBookInteractor

class FinishBookDefaultPresenter(
    private val view: PresenterViewHolder<FinishBookPresenter.View>,
    private val bookId: String,
    private val getBookDetailInteractor: GetBookDetailInteractor,
    private val finishBookInteractor: FinishBookInteractor,
    private val likeBookInteractor: LikeBookInteractor,
    private val unlikeBookInteractor: UnlikeBookInteractor,
    private val getCompletedBookActivitiesInteractor: GetCompletedBookActivitiesInteractor,
    private val analytics: Analytics,
    private val logger: Logger,
    getBrandingInteractor: GetBrandingInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor,
) : BSHBaseDefaultPresenter<FinishBookPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), FinishBookPresenter {

    private val tag = "FinishBookPresenter"
    /**
     * Set only by a successful fetch in onViewLoaded. If the fetch fails, or a like or unlike runs
     * before it, reading this throws inside runCatching and ends in the else branch, which logs an
     * error and sends an issue.
     */
    private lateinit var book: Book

    override fun useBranding() = false

    /**
     * Screen name handed to the base presenter for screen-view analytics.
     */
    override fun getScreenNameForAnalytics() = "BookFinished"

    /**
     * Only forwards the activity to the view; nothing is stored or sent from here.
     */
    override fun onActionBookActivityCompleted(bookActivity: BookActivity) {
        view.get()?.onUpdateCompletedActivity(bookActivity)
    }

    override fun onActionContinue() {
        view.get()?.onNotifyNavigateToHome()
    }

    /**
     * Runs in the presenter's coroutine scope. The view and analytics are touched only after
     * likeBookInteractor returns without throwing.
     */
    override fun onActionLikeBook() {
        launch {
            runCatching {
                likeBookInteractor.invoke(book.id)
            }
                .onSuccess {
                    view.get()?.apply {
                        onDisplayBookLikedMessage()
                        // The view is asked to disable the rating buttons after a like, and the
                        // same happens after an unlike.
                        onDisableRatingButtons()
                    }

                    analytics.sendEvent(
                        BookLiked(
                            book.id,
                            book.version.toString(),
                        )
                    )
                }
                .onFailure { exception ->
                    when (exception) {
                        is OperationNotSupportedException,
                        is QueryNotSupportedException,
                        is DataSerializationException -> {
                            // These three types are matched before HarmonyException, so they are
                            // reported as issues even if they subclass it.
                            logger.e(tag, exception.stackTraceToString())
                            logger.sendIssue(tag, exception.stackTraceToString())
                        }

                        is HarmonyException -> {
                            // A HarmonyException that is not one of the types above only goes to
                            // the debug log and is never sent as an issue.
                            logger.d(tag, exception.stackTraceToString())
                        }

                        else -> {
                            logger.e(tag, exception.stackTraceToString())
                            logger.sendIssue(tag, exception.stackTraceToString())
                        }
                    }
                }
        }
    }

    /**
     * Same flow as onActionLikeBook, but it calls unlikeBookInteractor and sends BookUnliked.
     */
    override fun onActionUnlikeBook() {
        launch {
            runCatching {
                unlikeBookInteractor.invoke(book.id)
            }
                .onSuccess {
                    view.get()?.apply {
                        onDisplayBookUnLikedMessage()
                        onDisableRatingButtons()
                    }

                    analytics.sendEvent(
                        BookUnliked(
                            book.id,
                            book.version.toString(),
                        )
                    )
                }
                .onFailure { exception ->
                    when (exception) {
                        is OperationNotSupportedException,
                        is QueryNotSupportedException,
                        is DataSerializationException -> {
                            logger.e(tag, exception.stackTraceToString())
                            logger.sendIssue(tag, exception.stackTraceToString())
                        }

                        is HarmonyException -> {
                            logger.d(tag, exception.stackTraceToString())
                        }

                        else -> {
                            logger.e(tag, exception.stackTraceToString())
                            logger.sendIssue(tag, exception.stackTraceToString())
                        }
                    }
                }
        }
    }

    override fun onViewLoaded() {
        launch {
            try {
                // The predicate given to CacheSyncOperation returns true only when the cache
                // failure is a DataNotValidException. Any other cache exception yields false.
                book = getBookDetailInteractor(
                    bookId,
                    CacheSyncOperation { _, cacheException -> cacheException is DataNotValidException }
                )
            } catch (exception: Exception) {
                // Any load failure is logged, though not sent as an issue, and the user is sent
                // home. The return means no title, activities or BookFinished event follow, and
                // book stays unset.
                logger.e(tag, "Error getting book detail: ${exception.stackTraceToString()}")
                view.get()?.onNotifyNavigateToHome()
                return@launch
            }

            view.get()?.onDisplayBookTitle(book.title)

            // Only activities placed after the book are shown. Any other placement is dropped
            // here.
            val activities = book.activities.filter { it.placement == BookActivity.Placement.POST }

            // A failure to mark the book finished is swallowed, so the activities and the
            // BookFinished event still go ahead.
            try {
                // Mark the book as finished for the user.
                finishBookInteractor(book.id)
            } catch (_: Exception) {
                // Ignore the notification error.
            }

            // If the book has no POST activities, onDisplayBookActivities is never called.
            if (activities.isNotEmpty()) {
                runCatching {
                    val completedIds = getCompletedBookActivitiesInteractor(book.id)

                    // Completion is matched by comparing each id's string form with the returned
                    // strings. For example, an activity with id 7 is marked completed when
                    // completedIds contains "7".
                    activities.map { it.copy(isCompleted = completedIds.contains(it.id.toString())) }
                }
                    .onSuccess { activitiesWithCompleted ->
                        view.get()?.onDisplayBookActivities(book, activitiesWithCompleted)
                    }
                    .onFailure { exception ->
                        when (exception) {
                            is OperationNotSupportedException,
                            is QueryNotSupportedException,
                            is DataSerializationException -> {
                                logger.e(tag, exception.stackTraceToString())
                                logger.sendIssue(tag, exception.stackTraceToString())
                            }

                            is HarmonyException -> logger.d(tag, exception.stackTraceToString())

                            else -> {
                                logger.e(tag, exception.stackTraceToString())
                                logger.sendIssue(tag, exception.stackTraceToString())
                            }
                        }

                        // After logging, the view still gets the POST activities, without the
                        // completion state.
                        view.get()?.onDisplayBookActivities(book, activities)
                    }
            }

            // Sent even when marking the book finished or loading completions failed. It is
            // skipped only when the book detail could not be loaded.
            analytics.sendEvent(
                BookFinished(
                    book.id,
                    book.title,
                    book.version.toString(),
                )
            )
        }
    }
}
