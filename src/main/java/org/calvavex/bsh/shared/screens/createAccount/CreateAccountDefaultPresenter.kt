/*
 * Validates the four sign-up fields and, only when all pass, creates the account through the login
 * interactor in a coroutine. It then tells the view what happened. onActionCreateAccount shows
 * loading, runs the validator on each field and passes the results to verifyFields, which collects
 * one message per failing field. A non-empty result stops the flow and goes to the view. Otherwise
 * a coroutine sends CreateAccount credentials to loginBSHInteractor. A failure is logged by type
 * and turned into a message by parseCreateAccountError, and a success picks one of three
 * navigation targets. Every view call goes through the holder's get(), so it is skipped when that
 * returns null.
 */
package org.calvavex.bsh.shared.screens.createAccount

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc

import kotlinx.coroutines.launch

import org.calvavex.bsh.shared.commons.CreateAccountValidator
import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.IsCoppaRequiredInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.LoginBSHInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.bsh.shared.screens.createAccount.CreateAccountPresenter.View.Field
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.readtokids.MR
import org.calvavex.usersdk.CreateAccountException
import org.calvavex.usersdk.auth.domain.model.AuthCredentials
import org.calvavex.usersdk.user.domain.model.hasAnsweredBookSmartSurvey

@Suppress("PrivatePropertyName")
class CreateAccountDefaultPresenter(
    private val view: PresenterViewHolder<CreateAccountPresenter.View>,
    getBrandingInteractor: GetBrandingInteractor,
    private val createAccountValidator: CreateAccountValidator.Companion,
    private val loginBSHInteractor: LoginBSHInteractor,
    private val isCoppaRequiredInteractor: IsCoppaRequiredInteractor,
    val logger: Logger,
    trackScreenViewInteractor: TrackScreenViewInteractor
) : BSHBaseDefaultPresenter<CreateAccountPresenter.View>(
    view = view,
    logger = logger,
    getBrandingInteractor = getBrandingInteractor,
    trackScreenViewInteractor = trackScreenViewInteractor,
), CreateAccountPresenter {

    /**
     * Log tag passed to every logger call in this presenter.
     */
    private val TAG = "CreateAccountPresenter"
    private val screenId = "CreateAccount"

    override fun getScreenNameForAnalytics(): String = screenId

    /**
     * Runs synchronously up to the validation outcome; the account creation itself finishes later,
     * inside launch.
     */
    override fun onActionCreateAccount(username: String, password: String, confirmPassword: String, email: String) {
        view.get()?.onDisplayLoading()

        // All four validations run before any is checked, so the view gets every field error at
        // once rather than only the first.
        val fieldsVerification: Map<Field, StringDesc> = verifyFields(
            usernameValidation = createAccountValidator.validate(username, CreateAccountValidator.Type.TEXT),
            passwordValidation = createAccountValidator.validate(password, CreateAccountValidator.Type.PASSWORD),
            confirmPasswordValidation = createAccountValidator.validate(
                confirmPassword,
                CreateAccountValidator.Type.PASSWORD
            ),
            password = password,
            confirmPassword = confirmPassword,
            emailValidation = createAccountValidator.validate(email, CreateAccountValidator.Type.EMAIL)
        )

        // Any field error ends the call before a request is made; loading is hidden before the
        // errors are shown.
        if (fieldsVerification.isNotEmpty()) {
            hideLoading()
            view.get()?.onNotifyRegisterValidationFailed(fieldsVerification)
            return
        }

        logger.d(TAG, "Create account starting...")
        // launch starts the request on the presenter's coroutine scope, so this method returns
        // before the result is known.
        launch {
            // runCatching turns a thrown exception into a failure result, so exactly one of
            // onFailure or onSuccess runs.
            runCatching {
                loginBSHInteractor.invoke(
                    AuthCredentials.CreateAccount(
                        username = username,
                        password = password,
                        email
                    )
                )
            }.onFailure {
                // Unsupported operations and serialization problems are reported; other Harmony errors are only debug-logged
                when (it) {
                    is OperationNotSupportedException,
                    is QueryNotSupportedException,
                    is DataSerializationException -> {
                        logger.e(TAG, it.stackTraceToString())
                        logger.sendIssue(TAG, it.stackTraceToString())
                    }

                    is HarmonyException -> logger.d(TAG, it.stackTraceToString())

                    else -> {
                        // when takes the first matching branch, so the three types listed first
                        // are reported even if they are HarmonyException subtypes; any non-Harmony
                        // exception is reported the same way.
                        logger.e(TAG, it.stackTraceToString())
                        logger.sendIssue(TAG, it.stackTraceToString())
                    }
                }
                // Every failure, whatever its logging branch, hides loading and shows one message
                // to the user.
                hideLoading()
                view.get()?.onNotifyRegisterFailed(parseCreateAccountError(it))
            }.onSuccess { user ->
                if (isCoppaRequiredInteractor()) {
                    view.get()?.onNotifyRegisterSucceedNavigateBirthYear()
                } else if (!user.hasAnsweredBookSmartSurvey()) {
                    view.get()?.onNotifyRegisterSucceedNavigateSurvey()
                } else {
                    view.get()?.onNotifyRegisterSucceedNavigateHome()
                }
            }
        }
    }

    private fun hideLoading() = view.get()?.onHideLoading()

    /**
     * A CreateAccountException is used as is; otherwise its message is matched to a case, and a
     * null message or no match falls back to the generic parseError text.
     */
    private fun parseCreateAccountError(e: Throwable): StringDesc {
        // The server's refusal names the case in its message
        val error = e as? CreateAccountException ?: e.message?.let { CreateAccountException.obtainTypeOfError(it) }
        return when {
            // The inner when lists four cases with no else, so adding a case to
            // CreateAccountException requires a branch here.
            error != null -> when (error) {
                CreateAccountException.EmailAlreadyExists -> MR.strings.ls_create_account_error_email_already_in_use.desc()
                CreateAccountException.EmailMarkedAsDeleted -> MR.strings.ls_create_account_error_email_found_deleted.desc()
                CreateAccountException.UsernameAlreadyExists -> MR.strings.ls_create_account_error_username_already_in_use.desc()
                CreateAccountException.UsernameMarkedAsDeleted -> MR.strings.ls_create_account_error_username_found_deleted.desc()
            }

            else -> e.parseError()
        }
    }

    /**
     * Returns a map holding only failing fields, each with the message to show; an empty map means
     * every field passed.
     */
    private fun verifyFields(
        usernameValidation: CreateAccountValidator.Validation,
        passwordValidation: CreateAccountValidator.Validation,
        confirmPasswordValidation: CreateAccountValidator.Validation,
        password: String,
        confirmPassword: String,
        emailValidation: CreateAccountValidator.Validation
    ): Map<Field, StringDesc> {
        // A linked map keeps insertion order: username, password, confirm password, email.
        val map = linkedMapOf<Field, StringDesc>()

        if (usernameValidation != CreateAccountValidator.Validation.NONE) {
            map[Field.USERNAME] = usernameValidation.message
        }

        if (passwordValidation != CreateAccountValidator.Validation.NONE) {
            map[Field.PASSWORD] = passwordValidation.message
        }

        if (confirmPasswordValidation != CreateAccountValidator.Validation.NONE) {
            map[Field.CONFIRM_PASSWORD] = confirmPasswordValidation.message
        }

        // The mismatch message replaces any validator message for CONFIRM_PASSWORD. For example,
        // password "abcd1234" with confirm "ab" shows the not-match text, not the confirm field's
        // own validation error.
        if (password != confirmPassword) {
            map[Field.CONFIRM_PASSWORD] = MR.strings.ls_signup_invalid_password_not_match.desc()
        }

        if (emailValidation != CreateAccountValidator.Validation.NONE) {
            map[Field.EMAIL_ADDRESS] = emailValidation.message
        }

        return map
    }
}
