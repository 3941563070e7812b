/*
 * Shows a message about an updated privacy policy with a continue button that forwards to the
 * presenter. The middle phrase of the message is tappable and asks the presenter to open the
 * policy. The activity is the presenter's view: the presenter replies through onNotifyLoadUrl to
 * open a link externally, or through onNotifyNavigateToAgeVerification to move to birth-year
 * selection.
 */
package org.calvavex.readtokids.application.ui.screens.coppa.privacyPolicyUpdate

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

import org.calvavex.bsh.shared.screens.coppa.policyUpdate.PolicyUpdatePresenter
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.databinding.PrivacyPolicyUpdateActivityBinding

class PrivacyPolicyUpdateActivity : BSHBaseActivity<PrivacyPolicyUpdateActivityBinding, PolicyUpdatePresenter, PolicyUpdatePresenter.View>(), PolicyUpdatePresenter.View {

  companion object {
    fun getIntent(context: Context): Intent {
      return Intent(context, PrivacyPolicyUpdateActivity::class.java)
    }
  }

  private val navigator by lazy {
    BSHApplication.applicationProvider.navigator
  }

  override val presenter by lazy {
    BSHApplication.sharedAppProvider.coppaFormScreenComponent.presenterPolicyUpdate(this)
  }

  override fun inflateViewBinding(layoutInflater: LayoutInflater) = PrivacyPolicyUpdateActivityBinding.inflate(layoutInflater)

  /**
   * Joins three localized parts with single spaces and spans the first occurrence of part 2. If
   * part 1 already contains the part 2 text, the link lands inside part 1. With a 12-character
   * part 1, the span covers index 13 up to 13 plus part 2's length.
   */
  private fun setTextSpanClickable() {
    val text1 = getString(MR.strings.ls_privacy_policy_updates_part_1)
    val text2 = getString(MR.strings.ls_privacy_policy_updates_part_2)
    val text3 = getString(MR.strings.ls_privacy_policy_updates_part_3)
    val fullText = "$text1 $text2 $text3"
    val textSpanClickable = SpannableString(fullText)

    val clickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        presenter.onActionNavigatePrivacyPolicy()
      }
    }

    val spanStart = fullText.indexOf(text2, ignoreCase = false)
    val spanEnd = spanStart + text2.length
    textSpanClickable.setSpan(clickableSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    binding.messageTv.setText(textSpanClickable, TextView.BufferType.SPANNABLE)
    // Needed for the ClickableSpan to receive taps.
    binding.messageTv.movementMethod = LinkMovementMethod.getInstance()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTextSpanClickable()
    with(binding) {
      setSupportActionBar(toolbarLayout.toolbar)
      // The action bar title is blanked and the text goes into the layout's own title view
      // instead.
      supportActionBar?.let {
        it.title = ""
        toolbarLayout.globalToolbarTitleTv.text = getString(MR.strings.ls_create_account)
      }

      continueBtn.setOnClickListener {
        presenter.onActionContinue()
      }
    }
  }

  override fun onNotifyLoadUrl(url: String) {
    // Opens the URL in whatever app handles ACTION_VIEW; with no handler, startActivity throws
    // ActivityNotFoundException.
    val intent = Intent(Intent.ACTION_VIEW).apply {
      data = Uri.parse(url)
    }
    startActivity(intent)
  }

  override fun onNotifyNavigateToAgeVerification() {
    navigator.toBirthYearSelection(this, false)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Returns true for all items, so anything other than the up item is consumed without action.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return true
  }

}
