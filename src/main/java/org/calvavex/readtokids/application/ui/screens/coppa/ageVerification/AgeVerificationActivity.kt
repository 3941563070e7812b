package org.calvavex.readtokids.application.ui.screens.coppa.ageVerification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged

import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.bsh.shared.screens.coppa.ageVerification.AgeVerificationPresenter
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.databinding.AgeVerificationActivityBinding

class AgeVerificationActivity : BSHBaseActivity<AgeVerificationActivityBinding, AgeVerificationPresenter, AgeVerificationPresenter.View>(), AgeVerificationPresenter.View {

  companion object {
    private const val EXTRA_ENABLE_BACK = "extra.enable.back"

    fun getIntent(context: Context, enableBack: Boolean): Intent {
      return Intent(context, AgeVerificationActivity::class.java).putExtra(EXTRA_ENABLE_BACK, enableBack)
    }
  }

  private val navigator by lazy {
    BSHApplication.applicationProvider.navigator
  }

  private val enableBack by lazy { intent.getBooleanExtra(EXTRA_ENABLE_BACK, false) }

  /**
   * Only the social sign-in screen opens this one with back enabled, so the same flag tells the
   * presenter whether the user came from a social login.
   */
  override val presenter by lazy {
    BSHApplication.sharedAppProvider.coppaFormScreenComponent.presenterAgeVerification(this, enableBack)
  }

  /**
   * The four one-digit fields of the birth year, in reading order.
   */
  private val yearDigits by lazy { with(binding) { listOf(firstNumber, secondNumber, thirdNumber, fourthNumber) } }

  override fun inflateViewBinding(layoutInflater: LayoutInflater) = AgeVerificationActivityBinding.inflate(layoutInflater)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    with(binding) {
      setSupportActionBar(toolbarLayout.toolbar)
      supportActionBar?.let {
        // Blanked so only the custom toolbar TextView shows a title.
        it.title = ""
        toolbarLayout.globalToolbarTitleTv.text = getString(MR.strings.ls_coppa_age_verification_title)
        it.setDisplayHomeAsUpEnabled(enableBack)
      }

      switchProjectOption.setOnClickListener {
        presenter.onActionNavigateToLibrarySelector()
      }
    }

    // A typed digit moves the focus on to the next field. Once all four hold a digit, the year is
    // sent for verification.
    yearDigits.forEachIndexed { index, digit ->
      digit.doAfterTextChanged { text ->
        if (text?.length == 1) yearDigits.getOrNull(index + 1)?.requestFocus()
        val year = yearDigits.joinToString("") { it.text.toString() }
        if (year.length == yearDigits.size) presenter.onActionVerifyAge(year.toInt())
      }
    }

    presenter.onViewLoaded()
  }

  override fun onDisplayLibrarySelectorOption() {
    binding.switchProjectOption.visibility = View.VISIBLE
  }

  override fun onDisplayLoading() {
    binding.loadContentLayout.showLoading()
  }

  override fun onFailedVerification(message: StringDesc) {
    Toast.makeText(this, message.toString(this), Toast.LENGTH_LONG).show()
  }

  override fun onHideLoading() {
    binding.loadContentLayout.showContent(true)
  }

  override fun onNotifyNavigateToLibrarySelector() {
    navigator.toLibrarySelector(this)
  }

  override fun onNotifyNavigateToSignUp(isASocialLogin: Boolean) {
    // The user was logged out, so the flow starts again from login with nothing to go back to.
    navigator.toLogin(this, clearTask = true)
  }

  /**
   * The year was refused: accepting logs the user out, while retrying clears the year for a new
   * entry.
   */
  override fun onNotifyNotValidAge() {
    AlertDialog.Builder(this)
      .setTitle(R.string.ls_coppa_age_verification_not_valid_title)
      .setMessage(R.string.ls_coppa_age_verification_not_valid_message)
      .setPositiveButton(R.string.ls_generic_accept) { _, _ -> presenter.onActionAcceptWrongAge() }
      .setNegativeButton(R.string.ls_generic_retry) { _, _ ->
        yearDigits.forEach { it.text.clear() }
        yearDigits.first().requestFocus()
        presenter.onActionRetryVerifyAge()
      }
      .setCancelable(false)
      .show()
  }

  override fun onNotifyVerificationSucceedNavigateToPrivacy() {
    navigator.toCoppaPrivacy(this)
  }

  /**
   * Without enableBack, back does nothing, so the age check cannot be skipped.
   */
  override fun onBackPressed() {
    if (enableBack) super.onBackPressed()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return true
  }

}
