/*
 * Drives the book-language picker: when the view loads, it reads the stored preferred language,
 * keeps it as both the starting and current choice, then fetches the languages that can be chosen
 * and gives the list and starting choice to the view. Any failure in that sequence is logged
 * according to its exception type and shown to the user as a parsed message. Choosing one
 * language, or all languages as null, writes the preference through the update interactor and then
 * dismisses the picker. On dismissal, analytics are sent only for a real change, and the view gets
 * both the starting and final choice. The actions depend on onViewLoaded having set
 * initialLanguage first; otherwise the comparison is made against null.
 */
package org.calvavex.bsh.shared.screens.bookLanguageSelector

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.launch
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.SelectedBooksLanguage
import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.core.userPreferences.domain.interactor.language.GetPreferredBookLanguageInteractor
import org.calvavex.core.userPreferences.domain.interactor.language.UpdatePreferredBookLanguageInteractor
import org.calvavex.librissdk.books.domain.interactor.GetBookLanguagesInteractor
import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor

class BookLanguageSelectorDefaultPresenter(
    private val view: PresenterViewHolder<BookLanguageSelectorPresenter.View>,
    private val logger: Logger,
    getBrandingInteractor: GetBrandingInteractor,
    private val analytics: Analytics,
    val getBookLanguagesInteractor: GetBookLanguagesInteractor,
    val getPreferredBookLanguageInteractor: GetPreferredBookLanguageInteractor,
    val updatePreferredBookLanguageInteractor: UpdatePreferredBookLanguageInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor,
) : BSHBaseDefaultPresenter<BookLanguageSelectorPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), BookLanguageSelectorPresenter {

    /**
     * Preference read at load time and only assigned in onViewLoaded, so it is the baseline that
     * dismissal compares against and reports.
     */
    private var initialLanguage: Language? = null
    /**
     * Current choice; it starts equal to initialLanguage and is then replaced by whatever the
     * update interactor returns.
     */
    private var selectedLanguage: Language? = null

    /**
     * Returned to the base presenter as the screen name for screen-view tracking.
     */
    private val screenId: String = "BookLanguageSelector"
    private val TAG = "BookLanguageSelectorPresenter"

    override fun getScreenNameForAnalytics(): String = screenId

    override fun onViewLoaded() {
        super.onViewLoaded()

        // launch is called without a receiver, so it runs in the presenter's own coroutine scope.
        launch {
            // Both calls share one runCatching, so a failure reading the preference skips the list
            // fetch and goes straight to onFailure. The fields are set before the list fetch, so
            // they keep their values even if only the fetch fails.
            runCatching {
                getPreferredBookLanguageInteractor()
                    .also { language ->
                        if (language != null) {
                            initialLanguage = language
                            selectedLanguage = language
                        } else {
                            initialLanguage = null
                            selectedLanguage = null
                        }
                    }

                // As the last expression, this list becomes the runCatching result passed to
                // onSuccess.
                getBookLanguagesInteractor()
            }.onSuccess {  languages ->
                view.get()?.onDisplayLanguages(languages, initialLanguage)
            }.onFailure { throwable ->
                if (throwable is OperationNotSupportedException || throwable is QueryNotSupportedException) {
                    // Not-supported failures are logged at error level and also reported through
                    // sendIssue.
                    logger.e(TAG, throwable.stackTraceToString())
                    logger.sendIssue(TAG, throwable.stackTraceToString())

                } else if (throwable is DataSerializationException) {
                    logger.e(TAG, throwable.stackTraceToString())
                    logger.sendIssue(TAG, throwable.stackTraceToString())
                } else if (throwable is HarmonyException) {
                    // A HarmonyException that matched none of the earlier checks is only logged at
                    // debug level and is not reported.
                    logger.d(TAG, throwable.stackTraceToString())
                } else {
                    logger.e(TAG, throwable.stackTraceToString())
                    logger.sendIssue(TAG, throwable.stackTraceToString())
                }

                // Every failure type ends here, so the view always gets a message whichever branch
                // ran.
                view.get()?.onFailureLoading(throwable.parseError())
            }
        }
    }

    override fun onActionAllLanguagesSelected() {
        launch {
            // Null stores the all-languages choice. Dismissal runs only after the update returns,
            // and it is skipped if the update throws.
            selectedLanguage = updatePreferredBookLanguageInteractor(null)
            onActionDismissSelector()
        }
    }

    override fun onActionLanguageSelected(language: Language) {
        launch {
            // The field takes the interactor's return value rather than the argument, and
            // dismissal follows in the same coroutine.
            selectedLanguage = updatePreferredBookLanguageInteractor(language)
            onActionDismissSelector()
        }
    }


    /**
     * Example: initial "en" and selected "es" sets the global property to "es" and sends the
     * event. A selection of null, meaning all languages, or one equal to the initial language
     * sends nothing.
     */
    private fun sendSelectedBookLanguageEvent(previousLanguage: Language?, selectedLanguage: Language?) {
        if (selectedLanguage != null && previousLanguage != selectedLanguage) {
            val properties = hashMapOf<String, String>()
            properties["selected_books_language"] = selectedLanguage.code
            analytics.addGlobalProperties(properties)

            val event = SelectedBooksLanguage(selectedLanguage.code)
            analytics.sendEvent(event)
        }
    }

    /**
     * This is not part of the presenter interface; both action handlers call it after their update
     * finishes.
     */
    fun onActionDismissSelector() {
        sendSelectedBookLanguageEvent(initialLanguage, selectedLanguage)
        view.get()?.onNotifyDismiss(initialLanguage, selectedLanguage)
    }
}
