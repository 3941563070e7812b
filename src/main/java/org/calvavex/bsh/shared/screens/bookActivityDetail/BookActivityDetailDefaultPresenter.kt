/*
 * Drives the book activity detail screen. onViewLoaded fetches the book in a coroutine and finds
 * the activity by id, then stores both in the lateinit fields and shows the activity.
 * onActionCompleteActivity records the completion for the user and stamps the completion refresh
 * time. It then updates the view, closes the screen and sends an analytics event. onActionClose
 * sends a closed event when both fields are set, then asks the view to close. Completion relies on
 * onViewLoaded having already filled book and activity.
 */
package org.calvavex.bsh.shared.screens.bookActivityDetail

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.launch
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.ActivityClosed
import org.calvavex.analytics.generated.models.ActivityCompleted
import org.calvavex.analytics.generated.models.FullviewActivity
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.SetScreenDataUpdatedTimeInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.model.ScreenData
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.books.domain.interactor.GetBookDetailInteractor
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.BookActivity
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.usersdk.userBookActivity.domain.interactor.AddUserBookActivityInteractor

class BookActivityDetailDefaultPresenter(
    private val view: PresenterViewHolder<BookActivityDetailPresenter.View>,
    getBrandingInteractor: GetBrandingInteractor,
    private val addUserBookActivityInteractor: AddUserBookActivityInteractor,
    private val setScreenDataUpdatedTimeInteractor: SetScreenDataUpdatedTimeInteractor,
    private val getBookDetailInteractor: GetBookDetailInteractor,
    private val analytics: Analytics,
    trackScreenViewInteractor: TrackScreenViewInteractor,
    private val logger: Logger,
) : BSHBaseDefaultPresenter<BookActivityDetailPresenter.View>(
    view,
    logger,
    getBrandingInteractor,
    trackScreenViewInteractor,
),
    BookActivityDetailPresenter {

    /**
     * Tag passed to every logger call in this presenter.
     */
    private val TAG = "BookActivityDetailPresenter"
    private val screenId = "BookActivityDetail"

    /**
     * Assigned only in onViewLoaded when the id is found, and replaced by a completed copy after a
     * successful completion.
     */
    lateinit var activity: BookActivity
    /**
     * Assigned in onViewLoaded even when no activity matches, so book can be set while activity is
     * not.
     */
    lateinit var book: Book

    // region Private Methods
    private fun sendAnalyticsActivityClosed() {
        // Close can happen before loading finishes, after a failed load or when the activity id is
        // missing. Reading an unset lateinit would throw, so in those cases no event is sent.
        if (!this::book.isInitialized || !this::activity.isInitialized) return

        val closed = ActivityClosed(book.id, activity.id)

        analytics.sendEvent(closed)
    }

    private fun sendAnalyticsActivityCompleted() {
        // Unguarded, because it runs only after the completion path has already read both fields.
        val completed = ActivityCompleted(book.id, activity.id)

        analytics.sendEvent(completed)
    }

    private fun sendAnalyticsFullViewEvent() {
        // Reached only after onViewLoaded has assigned both book and activity.
        val event = FullviewActivity(book.id, activity.id)

        analytics.sendEvent(event)
    }
    // endregion

    // region BookActivityDetail Presenter
    override fun getScreenNameForAnalytics(): String {
        return screenId
    }

    override fun onActionClose() {
        sendAnalyticsActivityClosed()
        view.get()?.onNotifyCloseBookActivityDetail()
    }

    override fun onActionCompleteActivity() {
        launch {
            // Both ids are read inside runCatching, so an unset field fails here and is caught
            // like any interactor error.
            val result = runCatching { addUserBookActivityInteractor(activity.id, book.id) }
            // The when takes the first matching branch. The three listed types are logged as
            // errors and reported as issues, HarmonyException is only logged at debug level, and
            // anything else is reported.
            result.onFailure { error ->
                when (error) {
                    is DataSerializationException,
                    is OperationNotSupportedException,
                    is QueryNotSupportedException,
                    -> {
                        logger.e(TAG, error.stackTraceToString())
                        logger.sendIssue(TAG, error.stackTraceToString())
                    }

                    is HarmonyException -> logger.d(TAG, error.stackTraceToString())
                    else -> {
                        logger.e(TAG, error.stackTraceToString())
                        logger.sendIssue(TAG, error.stackTraceToString())
                    }
                }

                // Logged for every failure, whichever branch ran above.
                logger.w(TAG, "Error completing book activity:\n${error.message}")

                // Leaving the coroutine keeps the local state, the view and analytics unchanged
                // after a failure.
                return@launch
            }

            setScreenDataUpdatedTimeInteractor(ScreenData.BOOK_ACTIVITIES_COMPLETION)
            // copy keeps the other fields, and storing the copy lets later calls see the completed
            // state.
            activity = activity.copy(isCompleted = true)
            // view.get() is called again for each notification and skipped when it returns null.
            view.get()?.onDisplayActivityCompleted(activity, book)
            view.get()?.onNotifyActivityCompleted(activity)
            view.get()?.onNotifyCloseBookActivityDetail()
            sendAnalyticsActivityCompleted()
        }
    }

    override fun onViewLoaded(activityId: Int, bookId: String) {
        launch {
            // On failure the fields stay as they were, so a later close sends no event if nothing
            // was loaded.
            val book = runCatching { getBookDetailInteractor(bookId, CacheOperation()) }.getOrElse { error ->
                logger.e(TAG, error.stackTraceToString())
                logger.w(TAG, "Error loading book detail:\n${error.message}")
                return@launch
            }
            // The qualified this is needed because the local book shadows the field.
            this@BookActivityDetailDefaultPresenter.book = book

            val activity = book.activities.find { it.id == activityId }

            // With no matching id nothing is displayed or tracked, while the book field is already
            // updated.
            activity?.let { nonNullActivity ->
                this@BookActivityDetailDefaultPresenter.activity = nonNullActivity
                view.get()?.onDisplayBookActivity(nonNullActivity)
                sendAnalyticsFullViewEvent()
            }
        }
    }
    // endregion
}
