/*
 * Keeps the four survey answers as option indices, starting at -1 for unanswered, and updates them
 * as the view reports selections. Each selection is echoed back to the view, and the Continue
 * button state is recomputed. On load it shows or hides signup progress, fetches the avatar in a
 * coroutine when an id is given, and sets the first button state. On Continue the indices are
 * mapped to a BookSmartSurvey. Every view call goes through view.get() with a safe call, so
 * nothing happens while it returns null.
 */
package org.calvavex.bsh.shared.screens.signup.survey

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.error.DataNotFoundException
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException

import kotlinx.coroutines.launch

import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.avatar.domain.interactor.GetAvatarInteractor
import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.usersdk.bookSmartSurvey.domain.model.BookSmartSurvey

internal class UserSurveyDefaultPresenter(
    private val view: PresenterViewHolder<UserSurveyPresenter.View>,
    private val signUpProgress: Pair<Int, Int>?,
    private val selectedAvatarId: String?,

    private val getAvatarInteractor: GetAvatarInteractor,
    private val getBrandingInteractor: GetBrandingInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor,

    private val logger: Logger,
) : BSHBaseDefaultPresenter<UserSurveyPresenter.View>(
    view,
    logger,
    getBrandingInteractor,
    trackScreenViewInteractor
), UserSurveyPresenter {

    /**
     * Log tag for every logger call in the avatar-failure handler.
     */
    private val TAG = "UserSignupSurveyPresenter"

    /**
     * -1 means unanswered, and updateContinueButtonState treats any -1 as incomplete. The mapping
     * functions accept 0-5 for age and 0-3 for children and relationship; gender falls back to
     * UNKNOWN instead.
     */
    private var ageOption = -1
    private var genderOption = -1
    private var numberOfChildrenOption = -1
    private var relationshipOption = -1

    /**
     * If Continue is triggered while an age, child or relationship index is still -1 or out of
     * range, createSurvey throws DataNotFoundException from here.
     */
    override fun onActionContinue() {
        view.get()?.onContinue(createSurvey())
    }

    /**
     * Each selection handler stores the raw index without a range check, echoes it to the view,
     * then re-evaluates the Continue state.
     */
    override fun onSelectAge(age: Int) {
        ageOption = age
        view.get()?.onDisplaySelectedAge(age)
        updateContinueButtonState()
    }

    override fun onSelectGender(gender: Int) {
        genderOption = gender
        view.get()?.onDisplaySelectedGender(gender)
        updateContinueButtonState()
    }

    override fun onSelectNumberOfChild(count: Int) {
        this.numberOfChildrenOption = count
        view.get()?.onDisplaySelectedNumberOfKids(count)
        updateContinueButtonState()
    }

    override fun onSelectRelationship(relationship: Int) {
        relationshipOption = relationship
        view.get()?.onDisplaySelectedRelationship(relationship)
        updateContinueButtonState()
    }

    override fun onViewLoaded() {
        super.onViewLoaded()

        // The pair is (current, total); a null pair hides the progress indicator instead.
        signUpProgress?.let {
            view.get()?.onDisplayProgress(it.first, it.second)
        } ?: run {
            view.get()?.onHideProgress()
        }

        // launch runs the fetch on this presenter as a coroutine scope, so onDisplayAvatar or
        // onHideAvatar can reach the view after onViewLoaded has returned.
        selectedAvatarId?.let {
            launch {
                runCatching { getAvatarInteractor(selectedAvatarId) }
                    .onSuccess { view.get()?.onDisplayAvatar(it) }
                    .onFailure { throwable ->
                        when (throwable) {
                            is OperationNotSupportedException,
                            is QueryNotSupportedException,
                            is DataSerializationException -> {
                                // Unsupported operation, unsupported query and serialization
                                // failures are logged at error level and also reported through
                                // sendIssue.
                                logger.e(
                                    TAG,
                                    throwable.stackTraceToString()
                                )
                                logger.sendIssue(
                                    TAG,
                                    throwable.stackTraceToString()
                                )
                            }
                            is HarmonyException -> {
                                // when takes the first match, so this branch sees only failures
                                // not caught by the three types above, and they get just a debug
                                // log with no sendIssue.
                                logger.d(TAG, throwable.stackTraceToString())
                            }
                            else -> {
                                // Any other throwable is handled like the specific failures: an
                                // error log plus sendIssue.
                                logger.e(
                                    TAG,
                                    throwable.stackTraceToString()
                                )
                                logger.sendIssue(
                                    TAG,
                                    throwable.stackTraceToString()
                                )
                            }
                        }
                        // Runs after whichever branch matched, so every failed fetch leaves the
                        // avatar hidden.
                        view.get()?.onHideAvatar()
                    }
            }
        } ?: run {
            // No avatar id, so the avatar is hidden at once without a fetch.
            view.get()?.onHideAvatar()
        }

        // On a fresh presenter all four options are -1, so this starts the button disabled.
        updateContinueButtonState()
    }

    /**
     * For example, age 2, gender 1, children 3 and relationship 0 give "6-8", FEMALE, "4+" and
     * MOTHER. The last two positional arguments are always 0 and false.
     */
    private fun createSurvey(): BookSmartSurvey {
        return BookSmartSurvey(
            relationship = relationship(relationshipOption),
            gender = when (genderOption) {
                0 -> BookSmartSurvey.Gender.MALE
                1 -> BookSmartSurvey.Gender.FEMALE
                else -> BookSmartSurvey.Gender.UNKNOWN
            },
            ageString(ageOption),
            numberOfChildrenString(numberOfChildrenOption),
            0,
            false
        )
    }

    /**
     * Enabled only when none of the four options is still -1.
     */
    private fun updateContinueButtonState() {
        if (ageOption != -1 &&
            genderOption != -1 &&
            numberOfChildrenOption != -1 &&
            relationshipOption != -1
        ) {
            view.get()?.onEnableContinueButton(enabled = true)
        } else {
            view.get()?.onEnableContinueButton(enabled = false)
        }
    }

    /**
     * Indices 0-3 map to MOTHER, FATHER, SIBLING and OTHER; anything else throws
     * DataNotFoundException.
     */
    private fun relationship(option: Int): BookSmartSurvey.Relationship {
        return when (option) {
            0 -> BookSmartSurvey.Relationship.MOTHER
            1 -> BookSmartSurvey.Relationship.FATHER
            2 -> BookSmartSurvey.Relationship.SIBLING
            3 -> BookSmartSurvey.Relationship.OTHER
            else -> throw DataNotFoundException("Can't init Relationship with the provided relationship value")
        }
    }

    /**
     * Indices 0-3 map to the labels "1" through "4+"; any other value throws
     * DataNotFoundException.
     */
    private fun numberOfChildrenString(option: Int): String {
        return when (option) {
            0 -> "1"
            1 -> "2"
            2 -> "3"
            3 -> "4+"
            else -> throw DataNotFoundException("Can't init Relationship with the provided number of children value")
        }
    }

    /**
     * Indices 0-5 map to age-range labels, for example 4 gives "12-14"; any other value throws
     * DataNotFoundException.
     */
    private fun ageString(option: Int): String {
        return when (option) {
            0 -> "0-2"
            1 -> "3-5"
            2 -> "6-8"
            3 -> "9-11"
            4 -> "12-14"
            5 -> "15+"
            else -> throw DataNotFoundException("Can't init Relationship with the provided age value")
        }
    }

    override fun getScreenNameForAnalytics(): String {
        return "AddChildrenInfo"
    }
}
