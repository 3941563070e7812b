/*
 * Shows a consent screen where the user must tick a checkbox before continuing. The acceptance
 * sentence holds two tappable phrases that call the presenter's terms and privacy-policy actions.
 * The activity is the presenter's view. onCreate builds the spanned text, wires the toolbar,
 * checkbox and button, then calls onViewLoaded. The presenter answers through the View callbacks
 * to show loading, render the terms HTML in the web view, open URLs, report a failed acceptance,
 * or navigate to home or the sign-up form.
 */
package org.calvavex.readtokids.application.ui.screens.coppa.privacy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import dev.icerock.moko.resources.FileResource

import org.calvavex.bsh.shared.screens.coppa.privacy.CoppaPrivacyPresenter
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.databinding.CoppaPrivacyActivityBinding

class CoppaPrivacyActivity : BSHBaseActivity<CoppaPrivacyActivityBinding, CoppaPrivacyPresenter, CoppaPrivacyPresenter.View>(), CoppaPrivacyPresenter.View {

  companion object {
    fun getIntent(context: Context): Intent {
      return Intent(context, CoppaPrivacyActivity::class.java)
    }
  }

  /**
   * Resolved on first use from the application provider; only the two navigation callbacks touch
   * it.
   */
  private val navigator by lazy {
    BSHApplication.applicationProvider.navigator
  }

  /**
   * Built lazily with this activity as its view, so the presenter can call back into the View
   * methods below.
   */
  override val presenter by lazy {
    BSHApplication.sharedAppProvider.coppaFormScreenComponent.presenterCoppaPrivacy(this)
  }

  override fun inflateViewBinding(layoutInflater: LayoutInflater)  = CoppaPrivacyActivityBinding.inflate(layoutInflater)

  /**
   * Joins four localized parts with single spaces and makes parts 2 and 4 clickable. Each span
   * goes at the first occurrence of its part in the joined string, so a part whose text also
   * appears earlier gets its span there instead. Example: if part 1 is 10 characters, part 2
   * starts at index 11 (after the space) and ends at 11 plus its length.
   */
  private fun setTextSpanClickable() {
    val text1 = getString(MR.strings.ls_coppa_privacy_text_part_1)
    val text2 = getString(MR.strings.ls_coppa_privacy_text_part_2)
    val text3 = getString(MR.strings.ls_coppa_privacy_text_part_3)
    val text4 = getString(MR.strings.ls_coppa_privacy_text_part_4)
    val fullText = "$text1 $text2 $text3 $text4"
    val textSpanClickable = SpannableString(fullText)


    val clickableSpanTerms = object : ClickableSpan() {
      override fun onClick(widget: View) {
        presenter.onActionNavigateTerms()
      }
    }

    val clickableSpanPrivacy = object : ClickableSpan() {
      override fun onClick(widget: View) {
        presenter.onActionNavigatePrivacyPolicy()
      }
    }

    val spanStartTerms = fullText.indexOf(text2, ignoreCase = false)
    val spanEndTerms = spanStartTerms + text2.length
    textSpanClickable.setSpan(clickableSpanTerms, spanStartTerms, spanEndTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


    val spanStartPrivacy = fullText.indexOf(text4, ignoreCase = false)
    val spanEndPrivacy = spanStartPrivacy + text4.length
    textSpanClickable.setSpan(clickableSpanPrivacy, spanStartPrivacy, spanEndPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    binding.acceptTextView.setText(textSpanClickable, TextView.BufferType.SPANNABLE)
    // Without LinkMovementMethod the TextView does not route taps to a ClickableSpan, so the two
    // phrases would not respond.
    binding.acceptTextView.movementMethod = LinkMovementMethod.getInstance()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTextSpanClickable()
    with (binding) {
      setSupportActionBar(toolbarLayout.toolbar)
      supportActionBar?.let {
        it.title = ""
        toolbarLayout.globalToolbarTitleTv.text = getString(MR.strings.ls_coppa_privacy_title)
        it.setDisplayHomeAsUpEnabled(true)
      }

      // Continue is enabled only while the box is ticked, and is dimmed to half opacity otherwise.
      checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
        continueBtn.isEnabled = isChecked
        continueBtn.alpha = if (isChecked) 1f else 0.5f
      }

      continueBtn.setOnClickListener {
        presenter.onActionCoppaPrivacyAccepted()
      }

      // Starting state before any check, matching an unticked box, so the user must tick it to
      // continue.
      continueBtn.isEnabled = false
      continueBtn.alpha = 0.5f
    }

    presenter.onViewLoaded()
  }

  override fun onDisplayLoading() {
    binding.loadContentLayout.showLoading()
  }

  override fun onDisplayTermsAndConditions(html: FileResource) {
    // With a null base URL, relative links in the HTML resolve against about:blank.
    binding.webview.loadDataWithBaseURL(null, html.readText(this), "text/html", "utf-8", null)
  }

  override fun onFailedPrivacyAcceptance() {
    Toast.makeText(this, R.string.ls_generic_error, Toast.LENGTH_LONG).show()
  }

  override fun onHideLoading() {
    binding.loadContentLayout.showContent(true)
  }

  override fun onNotifyLoadUrl(url: String) {
    // Hands the URL to any app that handles ACTION_VIEW; startActivity throws
    // ActivityNotFoundException if none does.
    val intent = Intent(Intent.ACTION_VIEW).apply {
      data = Uri.parse(url)
    }
    startActivity(intent)
  }

  override fun onNotifyNavigateToHome() {
    navigator.toHomeScreen(this, true)
  }

  override fun onNotifyNavigateToSurvey() {
    navigator.toSignUpForm(this)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Only the toolbar's up arrow acts, but true is returned for every item, so none reaches the
    // default handling.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return true
  }

}
