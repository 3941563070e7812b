/*
 * Login screen that offers Facebook, Google and email sign-in plus an optional guest path, and
 * reports the results to a shared presenter. Button handlers start the provider flows. The
 * provider SDKs answer through onActivityResult, which feeds both the Google controller and the
 * Facebook CallbackManager, and their success callbacks pass the token to the presenter. The
 * presenter then drives the screen through the View methods: progress, dialogs, the deep-link
 * header and navigation onward. Launch extras decide whether an auth-lost dialog appears and
 * whether the guest link can ever become visible.
 */
package org.calvavex.readtokids.application.ui.screens.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.calvavex.bsh.shared.screens.login.UserLoginPresenter
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.dialog.GenericDialog
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.helper.authProvider.GoogleNetworkController
import org.calvavex.readtokids.application.ui.helper.authProvider.SocialNetworkController
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.databinding.UserLoginActivityBinding

class UserLoginActivity : BSHBaseActivity<UserLoginActivityBinding, UserLoginPresenter, UserLoginPresenter.View>(), UserLoginPresenter.View {

    private val navigator: Navigator by lazy { BSHApplication.applicationProvider.navigator }
    private val googleNetworkController: GoogleNetworkController by lazy { BSHApplication.applicationProvider.googleNetworkController }

    /**
     * Created once per activity instance; the same manager is registered on each Facebook tap and
     * fed in onActivityResult, so both must use this field.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    private val googleSignInCallback = object : SocialNetworkController.Callback<GoogleSignInAccount> {
        override fun onSuccess(authData: GoogleSignInAccount) {
            // A Google account without an idToken is dropped silently and the presenter is not
            // notified.
            authData.idToken?.let { idToken ->
                presenter.onEventLoginWithGoogle(idToken)
            }
        }

        override fun onFailure() {
            Log.d("Google account login", "onFailure")
        }
    }

    companion object {
        private const val EXTRA_SHOW_AUTH_LOST_MSG = "extra.show.auth.lost.msg"
        private const val EXTRA_FROM_SETTINGS = "from.settings"
        /**
         * Both flags are read back with a default of false, so a caller that omits them gets no
         * auth-lost dialog and a guest link that may be shown.
         */
        fun getCallingIntent(context: Context, showAuthLostMsg: Boolean, fromSettings: Boolean): Intent {
            val intent = Intent(context, UserLoginActivity::class.java)
            intent.putExtra(EXTRA_SHOW_AUTH_LOST_MSG, showAuthLostMsg)
            intent.putExtra(EXTRA_FROM_SETTINGS, fromSettings)
            return intent
        }
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater) = UserLoginActivityBinding.inflate(layoutInflater)

    /**
     * Built on first access with this activity as its View.
     */
    override val presenter by lazy { BSHApplication.sharedAppProvider.loginScreenComponent.userLoginPresenter(this@UserLoginActivity) }

    /* Lifecycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity keeps its launch intent across recreation, so this dialog shows again after
        // a configuration change.
        if (intent.getBooleanExtra(EXTRA_SHOW_AUTH_LOST_MSG, false)) {
            displayAuthenticationLostDialog()
        }

        with(binding) {

            signInFacebookTv.text = "${getString(MR.strings.ls_signin_continue_with)} Facebook"
            signInGoogleTv.text = "${getString(MR.strings.ls_signin_continue_with)} Google"
            signInEmailTv.text = "${getString(MR.strings.ls_signin_continue_with)} Email"

            signInFacebookBtn.setOnClickListener {
                // Logging out first discards any cached Facebook session, so each tap runs a fresh
                // login that asks for the email permission.
                FacebookSdk.sdkInitialize(applicationContext)
                LoginManager.getInstance().logOut()
                LoginManager.getInstance().logInWithReadPermissions(this@UserLoginActivity, listOf("email"))
                // The login result only arrives later through onActivityResult and
                // callbackManager, so registering the callback after starting the login still
                // catches it.
                LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onCancel() {
                        //DO NOTHING
                    }

                    override fun onError(exception: FacebookException) {
                        Log.d("Facebool account login", "onFailure")
                    }

                    override fun onSuccess(loginResult: LoginResult) {
                        // Only the access token string reaches the presenter, not the whole
                        // LoginResult.
                        presenter.onEventLoginWithFacebook(loginResult.accessToken.token)
                    }
                })

            }

            signInGoogleBtn.setOnClickListener {
                doGoogleSignIn()
            }

            signInEmailBtn.setOnClickListener {
                navigator.toLoginEmailAndPassword(this@UserLoginActivity)
            }

            // Hidden at start; only onDisplayStartReading can reveal it.
            loginContinueWithoutAccountTv.visibility = View.GONE
            loginContinueWithoutAccountTv.setOnClickListener {
                presenter.onEventContinueAnonymously()
            }
        }

        // Called last so the bindings and listeners exist before the presenter calls back into any
        // View method.
        this.presenter.onViewLoaded()
    }

    private fun doGoogleSignIn() {
        // Shared by the Google button and the deep-link dialog's positive button; the outcome
        // comes back to googleSignInCallback through onActivityResult.
        googleNetworkController.login(this@UserLoginActivity, emptyList(), googleSignInCallback)
    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to both the Google controller and the Facebook manager, because either
        // flow may have produced it.
        googleNetworkController.onActivityResult(requestCode, resultCode, data, googleSignInCallback)
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /* [BEGIN] UserLoginPresenter.View implementation */
    override fun onDisplayStartReading() {
        // For example, when the screen is launched with fromSettings=true the guest link stays
        // GONE even after the presenter asks to show it.
        if (!intent.getBooleanExtra(EXTRA_FROM_SETTINGS, false)) binding.loginContinueWithoutAccountTv.visibility = View.VISIBLE
    }

    override fun onDisplayErrorProjectNotFound(errorProject: String) {
        // The OK button is the only way this dialog reports a dismissal to the presenter.
        AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog)
            .setMessage(getString(MR.strings.dialog_message_error_project, errorProject))
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.onErrorProjectNotFoundDismissed() }
            .show()
    }

    override fun onDisplayDeepLinkProjectInfo(projectName: String) {
        binding.loginBtnHeaderTv.text = getString(MR.strings.read_your_school_books, projectName)
        binding.loginBtnHeaderTv.visibility = View.VISIBLE
    }

    /**
     * Offers a choice: the positive button starts Google sign-in, and the negative one calls the
     * confirmed anonymous event, which is a different call from the guest link's
     * onEventContinueAnonymously.
     */
    override fun onDisplayDeeplinkDialog(projectName: String) {
        AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog)
            .setMessage(getString(MR.strings.dialog_message_start_reading_with_deeplink, projectName))
            .setPositiveButton(R.string.ls_signin_continue_with) { _, _ -> doGoogleSignIn() }
            .setNegativeButton(R.string.ls_read_without_account) { _, _ -> presenter.onEventContinueAnonymouslyConfirmed() }
            .show()
    }

    override fun onNotifyNavigateToCoppaForm() {
        // finish() removes the login screen from the back stack once the next screen is started.
        navigator.toBirthYearSelection(this, true)
        finish()
    }

    override fun onNotifyNavigateToSurvey() {
        navigator.toSignUpForm(this)
        finish()
    }

    override fun onNotifyCancelGuestUserCreationDialog() {
        finish()
    }

    override fun onDisplayProgressView() {
        binding.loadContentLayout.showLoading()
    }

    override fun onHideProgressView() {
        binding.loadContentLayout.showContent(true)
    }

    override fun onFailureLoading() {
        Toast.makeText(this, R.string.ls_generic_error, Toast.LENGTH_LONG).show()
    }

    override fun onNotifyNavigateToHome() {
        // Unlike the other navigation callbacks, this one does not call finish().
        navigator.toHomeScreen(this, true)
    }

    override fun onDisplayRetryGuestUserCreationDialog() {
        // Both retry dialogs route to the same presenter retry and cancel actions; only the
        // message differs.
        GenericDialog.showRetryGenericErrorDialog(this@UserLoginActivity,
            positiveButtonAction = { presenter.onActionRetryUserGuestCreation() },
            negativeButtonAction = { presenter.onActionCancelUserGuestCreation() })
    }

    override fun onDisplayNetworkNotAvailableDialog() {
        GenericDialog.showRetryNetworkNotAvailableDialog(this@UserLoginActivity,
            positiveButtonAction = { presenter.onActionRetryUserGuestCreation() },
            negativeButtonAction = { presenter.onActionCancelUserGuestCreation() })
    }

    private fun displayAuthenticationLostDialog() {
        // Passing a null listener means the accept button only dismisses the dialog, and nothing
        // is reported to the presenter.
        AlertDialog.Builder(this)
            .setMessage(R.string.ls_unexpected_auth_error)
            .setPositiveButton(R.string.ls_generic_accept, null)
            .show()
    }

    /* [END] UserLoginPresenter.View implementation */
}
