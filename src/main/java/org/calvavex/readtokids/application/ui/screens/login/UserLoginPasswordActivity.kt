/*
 * Runs the email-and-password sign-in screen. It reads the two text fields, checks that neither is
 * blank, and passes them to the presenter. The presenter then calls back through the View methods
 * below to show loading, report a failure, or send the user to the next screen. The presenter is
 * fetched from the application's login component the first time it is used, and this activity is
 * passed in as its view.
 */
package org.calvavex.readtokids.application.ui.screens.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import com.melreria.kotlin.android.application.ext.hideKeyboard
import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.screens.login.UserLoginPasswordPresenter
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.helper.underline
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.databinding.UserLoginEmailPasswordActivityBinding

class UserLoginPasswordActivity :
    BSHBaseActivity<UserLoginEmailPasswordActivityBinding, UserLoginPasswordPresenter, UserLoginPasswordPresenter.View>(),
    UserLoginPasswordPresenter.View {

    /**
     * Lazy, so the presenter is built on first access and not during construction; `this` is
     * handed in as the View that receives its callbacks.
     */
    private val presenterLazy = lazy { BSHApplication.sharedAppProvider.loginScreenComponent.userLoginPasswordPresenter(this) }
    override val presenter: UserLoginPasswordPresenter
        get() = presenterLazy.value

    private val navigator: Navigator by lazy { BSHApplication.applicationProvider.navigator }

    companion object {
        fun getIntent(context: Context) = Intent(context, UserLoginPasswordActivity::class.java)
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater): UserLoginEmailPasswordActivityBinding {
        return UserLoginEmailPasswordActivityBinding.inflate(layoutInflater)
    }

    /**
     * Both fields must hold non-whitespace text. If a layout has no EditText, its text is null and
     * counts as blank, so the else branch only runs toString on real text. For example, an email
     * of "   " shows the toast and the presenter is never called.
     */
    private fun doLogin() {
        if (binding.loginEmailTf.editText?.text.isNullOrBlank() ||
            binding.loginPasswordTf.editText?.text.isNullOrBlank()
        ) {
            Toast.makeText(this, R.string.login_all_fields_are_required, Toast.LENGTH_LONG).show()
        } else {
            presenter.onActionLoginEmailWithPassword(
                email = binding.loginEmailTf.editText?.text.toString(),
                password = binding.loginPasswordTf.editText?.text.toString()
            )
        }
        // Runs on both branches, so the keyboard also closes when validation fails.
        hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.loginCreateAccountTv.underline()

        binding.loadContentLayout.showContent(false)

        binding.loginCreateAccountTv.setOnClickListener { navigator.toAccountCreation(context = this) }

        binding.loginUserPasswordBtn.setOnClickListener { doLogin() }

        // Only IME_ACTION_DONE starts a login. Returning true consumes that action, and returning
        // false leaves every other action to the default handling.
        binding.loginPasswordTf.editText?.setOnEditorActionListener(
                TextView.OnEditorActionListener { textView, actionId, keyEvent ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        doLogin()
                        // Also hides the keyboard using the password EditText explicitly, on top
                        // of the call already made inside doLogin.
                        hideKeyboard(binding.loginPasswordTf.editText!!)
                        return@OnEditorActionListener true
                    }
                    false
                })

        binding.loginForgotPasswordTv.setOnClickListener { navigator.toForgotPassword(this@UserLoginPasswordActivity) }
    }

    override fun onDisplayProgressView() {
        binding.loadContentLayout.showLoading()
    }

    /**
     * The StringDesc is resolved against this context to get a localised string, and then the
     * content view comes back so the user can try again.
     */
    override fun onFailureLoading(message: StringDesc) {
        Toast.makeText(this, message.toString(this), Toast.LENGTH_LONG).show()
        binding.loadContentLayout.showContent(true)
    }

    override fun onHideProgressView() {
        binding.loadContentLayout.showContent(true)
    }

    override fun onNotifyNavigateToCoppaForm() {
        // This route and the survey route call finish, which removes the login screen from the
        // back stack. The home route does not call finish here.
        navigator.toBirthYearSelection(this, false)
        finish()
    }

    override fun onNotifyNavigateToHome() {
        navigator.toHomeScreen(this, true)
    }

    override fun onNotifyNavigateToSurvey() {
        navigator.toSignUpForm(context = this)
        finish()
    }
}
