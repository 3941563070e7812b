/*
 * Lets a user request a password reset by email and reports the result in dialogs or toasts. The
 * activity is the view of a ForgotPasswordPresenter taken from the application's shared provider.
 * The send button passes the typed address to the presenter, which answers through the three View
 * callbacks below. Only a success result closes the screen, and only after the user confirms the
 * dialog.
 */
package org.calvavex.readtokids.application.ui.screens.forgotPassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.bsh.shared.screens.forgotPassword.ForgotPasswordPresenter
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.databinding.UserLoginForgotPasswordActivityBinding

class ForgotPasswordActivity : BSHBaseActivity<UserLoginForgotPasswordActivityBinding,
        ForgotPasswordPresenter,
        ForgotPasswordPresenter.View>(), ForgotPasswordPresenter.View {

    /**
     * Built on first access, passing this activity as the view the presenter reports back to.
     */
    override val presenter by lazy {
        BSHApplication.sharedAppProvider.forgotPasswordScreenComponent.presenter(this)
    }

    /**
     * The dialog cannot be closed by back or outside taps, so OK is the only way out; when
     * finishOnDismiss is set, OK also finishes the activity.
     */
    private fun displayDialogWith(@StringRes messageRes: Int,
                                  finishOnDismiss: Boolean = false) {
        AlertDialog.Builder(this)
                .setMessage(messageRes)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    if (finishOnDismiss)
                        finish()
                }
                .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbarLayout.toolbar.also { toolbar ->
            setSupportActionBar(toolbar)

            supportActionBar?.run {
                // The action bar's own title is blanked so the text appears only in the layout's
                // custom title view.
                title = ""
                binding.toolbarLayout.globalToolbarTitleTv.text = getString(MR.strings.ls_forgot_password_title)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }

        binding.loginForgotPasswordSendBtn.setOnClickListener {
            // Null, empty or whitespace-only input stops here with a toast and never reaches the
            // presenter; any other input is passed on untrimmed.
            if (binding.loginForgotPasswordEmailEt.text.isNullOrBlank()) {
                Toast.makeText(this, R.string.login_all_fields_are_required, Toast.LENGTH_LONG).show()
            } else {
                presenter.onActionResetPassword(binding.loginForgotPasswordEmailEt.text.toString())
            }
        }
    }

    override fun onDisplayResetPasswordMailNotFound() {
        displayDialogWith(R.string.ls_forgot_password_dialog_wrong_mail_message)
    }

    /**
     * Success is the only outcome that closes the screen, once OK is pressed.
     */
    override fun onDisplayResetPasswordSuccessMessage() {
        displayDialogWith(R.string.ls_forgot_password_dialog_message, finishOnDismiss = true)
    }

    override fun onFailureResetPassword(message: StringDesc) {
        Toast.makeText(this, message.toString(this), Toast.LENGTH_SHORT).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is the up arrow enabled in onCreate, and it behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        // Every item is reported as handled, including items other than home.
        return true
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater): UserLoginForgotPasswordActivityBinding {
        return UserLoginForgotPasswordActivityBinding.inflate(layoutInflater)
    }

    companion object {

        fun getIntent(context: Context) = Intent(context, ForgotPasswordActivity::class.java)
    }
}
