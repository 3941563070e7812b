/*
 * Collects a username, password, confirmation and email and forwards them to the shared presenter,
 * which validates them, registers the account and picks the next screen. The create button stays
 * greyed and disabled until all four fields hold text, and a text watcher on each field re-checks
 * this after every edit. Validation errors come back as a map keyed by field and are shown on the
 * matching input layouts. Each error is cleared when its field gains focus, and all are cleared
 * when the button is pressed. After a successful registration the presenter chooses between
 * birth-year selection, the sign-up form or home, which are opened through the shared Navigator.
 */
package org.calvavex.readtokids.application.ui.screens.createAccount

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.screens.createAccount.CreateAccountPresenter
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.databinding.UserCreateAccountActivityBinding

class CreateAccountActivity :
    BSHBaseActivity<UserCreateAccountActivityBinding, CreateAccountPresenter, CreateAccountPresenter.View>(),
    CreateAccountPresenter.View {

    /**
     * Created on first access with this activity as the view, so presenter callbacks land in the
     * methods below.
     */
    override val presenter: CreateAccountPresenter by lazy {
        BSHApplication.sharedAppProvider.createAccountScreenComponent.presenter(this)
    }
    /**
     * Resolved lazily from the application provider and used only by the success callbacks.
     */
    private val navigator: Navigator by lazy {
        BSHApplication.applicationProvider.navigator
    }

    /**
     * Uses isNotEmpty, so whitespace counts as filled: a single space in each of the four fields
     * enables the button, and trimming or format checks are left to the presenter.
     */
    private fun checkIfAllFieldsNotEmpty() {
        val isAllFilled =
            binding.createAccountUsernameEt.text.toString().isNotEmpty() &&
                binding.createAccountPasswordEt.text.toString().isNotEmpty() &&
                binding.createAccountConfirmPasswordEt.text.toString().isNotEmpty() &&
                binding.createAccountEmailEt.text.toString().isNotEmpty()

        if (isAllFilled) {
            binding.createAccountBtn.enable()
        } else {
            binding.createAccountBtn.disable()
        }
    }

    /**
     * SRC_IN replaces the background's colours with the grey tint while keeping its shape, and
     * clearing isEnabled blocks clicks so the greyed look and the behaviour stay in step.
     */
    private fun View.disable() {
        background.setColorFilter(resources.getColor(R.color.solid_base_grey), PorterDuff.Mode.SRC_IN)
        isEnabled = false
    }

    /**
     * The counterpart of disable: it applies the pressed button colour and makes the view
     * clickable again.
     */
    private fun View.enable() {
        background.setColorFilter(
            resources.getColor(R.color.button_start_reading_color_pressed),
            PorterDuff.Mode.SRC_IN
        )
        isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            setSupportActionBar(toolbarLayout.toolbar)
            supportActionBar?.apply {
                title = ""
                // The action bar title is blanked, and the visible title is written into the
                // toolbar's own text view instead.
                toolbarLayout.globalToolbarTitleTv.text =
                    this@CreateAccountActivity.getString(MR.strings.ls_signin_create_account)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }

            // The button starts disabled because the watchers below only run on later edits, not
            // on the initial state.
            createAccountBtn.apply { disable() }

            // Focusing a field clears only that field's error, leaving the other fields' messages
            // in place.
            createAccountUsernameEt.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) createAccountUsernameTil.error = null
            }
            createAccountPasswordEt.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) createAccountPasswordTil.error = null
            }
            createAccountConfirmPasswordEt.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) createAccountConfirmPasswordTil.error = null
            }
            createAccountEmailEt.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) createAccountEmailTil.error = null
            }
            // Only afterTextChanged does any work. The other two callbacks are empty because
            // TextWatcher requires them.
            createAccountUsernameEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    checkIfAllFieldsNotEmpty()
                }
            })
            createAccountPasswordEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    checkIfAllFieldsNotEmpty()
                }
            })
            createAccountConfirmPasswordEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    checkIfAllFieldsNotEmpty()
                }
            })
            createAccountEmailEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    checkIfAllFieldsNotEmpty()
                }
            })
            // All four errors are cleared first, so after submitting only the errors the presenter
            // returns for this attempt remain visible.
            createAccountBtn.setOnClickListener {
                createAccountUsernameTil.error = null
                createAccountPasswordTil.error = null
                createAccountConfirmPasswordTil.error = null
                createAccountEmailTil.error = null

                presenter.onActionCreateAccount(
                    binding.createAccountUsernameEt.text.toString(),
                    binding.createAccountPasswordEt.text.toString(),
                    binding.createAccountConfirmPasswordEt.text.toString(),
                    binding.createAccountEmailEt.text.toString()
                )
            }
        }

        presenter.onViewLoaded()
    }

    override fun onDisplayLoading() {
        binding.loadContentLayout.showLoading()
    }

    override fun onHideLoading() {
        binding.loadContentLayout.showContent(true)
    }

    /**
     * The content is shown again along with the toast, so the form is usable after a failed
     * request.
     */
    override fun onNotifyRegisterFailed(message: StringDesc) {
        Toast.makeText(this, message.toString(this), Toast.LENGTH_LONG).show()
        binding.loadContentLayout.showContent(true)
    }

    override fun onNotifyRegisterSucceedNavigateBirthYear() {
        // Finishing removes the form from the back stack, so back from the next screen does not
        // return here.
        navigator.toBirthYearSelection(this@CreateAccountActivity, false)
        finish()
    }

    override fun onNotifyRegisterSucceedNavigateHome() {
        // Unlike the other success paths, this activity does not call finish here.
        navigator.toHomeScreen(this@CreateAccountActivity, true)
    }


    override fun onNotifyRegisterSucceedNavigateSurvey() {
        // Finishes after navigating for the same back-stack reason as the birth-year path.
        navigator.toSignUpForm(this@CreateAccountActivity)
        finish()
    }

    /**
     * Only fields present in the map receive a message. Fields missing from it keep the cleared
     * state set when the button was pressed.
     */
    override fun onNotifyRegisterValidationFailed(errors: Map<CreateAccountPresenter.View.Field, StringDesc>) {
        errors.forEach { (field, message) ->
            when (field) {
                CreateAccountPresenter.View.Field.USERNAME -> {
                    binding.createAccountUsernameTil.error = message.toString(this)
                }
                CreateAccountPresenter.View.Field.PASSWORD -> {
                    binding.createAccountPasswordTil.error = message.toString(this)
                }
                CreateAccountPresenter.View.Field.CONFIRM_PASSWORD -> {
                    binding.createAccountConfirmPasswordTil.error = message.toString(this)
                }
                CreateAccountPresenter.View.Field.EMAIL_ADDRESS -> {
                    binding.createAccountEmailTil.error = message.toString(this)
                }
            }
        }
    }

    /**
     * As in the other screens, every item is reported as handled, and only home triggers back
     * navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }

        return true
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater) =
        UserCreateAccountActivityBinding.inflate(layoutInflater)

    companion object {
        // Builds an explicit intent for this screen with no extras.
        fun getIntent(context: Context) = Intent(context, CreateAccountActivity::class.java)
    }
}
