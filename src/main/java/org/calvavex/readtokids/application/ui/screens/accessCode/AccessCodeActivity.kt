/*
 * Hosts the access-code screen: button clicks and the typed code go to a shared presenter, and the
 * presenter's callbacks drive the form, the loading state, error toasts and navigation. onCreate
 * tells the presenter the view has loaded before it wires the click listeners. onDisplayForm sets
 * up the code field and attaches a text watcher. As the user types, the watcher switches the
 * keyboard type and shows or hides a clear icon on the field. The presenter, navigator and logger
 * are each created lazily from the application providers on first use.
 */
package org.calvavex.readtokids.application.ui.screens.accessCode

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.screens.accessCode.AccessCodePresenter
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.helper.tintCompat
import org.calvavex.readtokids.application.ui.widget.watcher.AutoAddDelimiterTextWatcher
import org.calvavex.readtokids.databinding.ActivityAccessCodeBinding

class AccessCodeActivity : BSHBaseActivity<ActivityAccessCodeBinding, AccessCodePresenter, AccessCodePresenter.View>(), AccessCodePresenter.View {
    /**
     * Created on first access, passing this activity as the presenter's view.
     */
    override val presenter: AccessCodePresenter by lazy { BSHApplication.sharedAppProvider.accessCodeScreenComponent.presenter(this) }
    private val navigator by lazy { BSHApplication.applicationProvider.navigator }
    private val logger by lazy { BSHApplication.applicationProvider.logger }

    companion object {
        fun getIntent(context: Context) = Intent(context, AccessCodeActivity::class.java)
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater): ActivityAccessCodeBinding =
        ActivityAccessCodeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onViewLoaded()

        binding.apply {
            continueReadingBtn.setOnClickListener {
                presenter.onActionContinueWithoutCode()
            }

            addCodeBtn.setOnClickListener {
                // The text is sent exactly as shown in the field; nothing is trimmed or removed
                // here.
                presenter.onActionSendCode(codeEt.text.toString())
            }

            helpTv.setOnClickListener {
                presenter.onActionNeedHelp()
            }
        }
    }

    override fun onDisplayForm(showContinueButton: Boolean) {
        // The button is only ever hidden, never shown again. INVISIBLE keeps its space in the
        // layout.
        if (!showContinueButton) binding.continueReadingBtn.visibility = View.INVISIBLE
        binding.codeEt.apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            // AllCaps upper-cases typed and pasted text whatever the keyboard type, and
            // LengthFilter caps the field at 14 characters in total.
            filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(14))
            addTextChangedListener(UnlockCodeTextWatcher())
        }
    }

    override fun onDisplayLoading() = binding.loadContentLayout.showLoading()

    override fun onFailureSendCode(message: StringDesc) {
        // The resource-backed message is resolved against this activity's context.
        Toast.makeText(this, message.toString(this), Toast.LENGTH_SHORT).show()
    }

    override fun onHideLoading() = binding.loadContentLayout.showContent(true)

    override fun onNotifyNavigateToHelpMail() {
        try {
            Intent(Intent.ACTION_SENDTO).run {
                type = "message/rfc822"
                data = Uri.parse("mailto:help@bookapp.example")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
                // NO_HISTORY keeps the mail screen out of the history once the user leaves it.
                startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            // A missing mail client is only logged; the user gets no on-screen feedback.
            logger.w("AccessCodeActivity", "User doesn't have email clients available\n${e.stackTraceToString()}")
        }
    }

    override fun onNotifyNavigateToHome() = navigator.toHomeScreen(this, true)

    override fun onNotifyNavigateToLogin() = navigator.toLogin(this)

    private fun onDisplayClearEditTextButton() {
        binding.codeEt.apply {
            // If the drawable cannot be created, icon is null and the end drawable is cleared
            // instead.
            val icon = VectorDrawableCompat.create(this@AccessCodeActivity.resources, R.drawable.ic_clear, theme)?.apply {
                tintCompat(Color.WHITE)
                // Bounds must be set by hand because setCompoundDrawablesRelative uses the
                // drawable's existing bounds.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            setCompoundDrawablesRelative(null, null, icon, null)
            // Runs on every keystroke while text is present; each call replaces the earlier touch
            // listener, since a view keeps only one.
            onRightDrawableClicked {
                // Clearing fires onTextChanged with blank text, which hides the icon again.
                it.setText("")
            }
        }
    }

    private fun onHideClearEditTextButton() {
        binding.codeEt.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Declared inner so it can reach binding and the activity's private show and hide helpers.
     */
    inner class UnlockCodeTextWatcher : AutoAddDelimiterTextWatcher(binding.codeEt, "-", 4, 8) {
        override fun afterTextChanged(editable: Editable) {
            super.afterTextChanged(editable)
            // Past the first 8 characters the code continues with digits only
            binding.codeEt.apply {
                if (editable.length > 8) {
                    // The type is compared before it is set, so it changes only when the length
                    // crosses the threshold. For example, typing the 9th character switches the
                    // type once, and the 10th leaves it as it is.
                    if (inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS))
                        inputType = InputType.TYPE_CLASS_NUMBER
                } else {
                    if (inputType == InputType.TYPE_CLASS_NUMBER)
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                }
            }
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            super.onTextChanged(charSequence, start, before, count)
            // Text made only of whitespace counts as empty, so the icon is hidden.
            if (charSequence.isNotBlank())
                onDisplayClearEditTextButton()
            else
                onHideClearEditTextButton()
        }
    }
}
