/*
 * Shows a web page inside the app. On creation the activity tells its presenter the view is
 * loaded, and the presenter answers through the View callback with a URL. The activity then loads
 * that URL into the binding's WebView with JavaScript on. The toolbar serves as the support action
 * bar with an up arrow that goes back.
 */
package org.calvavex.readtokids.application.ui.screens.privacyPolicy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.webkit.WebViewClient

import org.calvavex.bsh.shared.screens.privacyPolicy.PrivacyPolicyPresenter
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.databinding.ActivityPrivacyPolicyBinding

class PrivacyPolicyActivity : BSHBaseActivity<ActivityPrivacyPolicyBinding, PrivacyPolicyPresenter, PrivacyPolicyPresenter.View>(), PrivacyPolicyPresenter.View {

  companion object {
    private val TAG = PrivacyPolicyActivity::class.java.simpleName
    fun getIntent(context: Context): Intent = Intent(context, PrivacyPolicyActivity::class.java)
  }

  /**
   * Built lazily, so the shared component receives this activity as its View on first access,
   * which is in onCreate.
   */
  override val presenter: PrivacyPolicyPresenter by lazy { BSHApplication.sharedAppProvider.privacyPolicyScreenComponent.presenter(this@PrivacyPolicyActivity) }

  override fun inflateViewBinding(layoutInflater: LayoutInflater): ActivityPrivacyPolicyBinding =
    ActivityPrivacyPolicyBinding.inflate(layoutInflater)

  private fun initializeActionBar() {
    setSupportActionBar(binding.toolbar)
    supportActionBar?.let {
      it.setDisplayShowTitleEnabled(false)
      it.setDisplayHomeAsUpEnabled(true)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    presenter.onViewLoaded()
    initializeActionBar()
  }

  override fun onNotifyLoadUrl(url: String) {
    with(binding) {
      webView.settings.javaScriptEnabled = true
      // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
      // another app.
      webView.webViewClient = WebViewClient()
      webView.loadUrl(url)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The home id is the up arrow enabled in initializeActionBar. The result from super is still
      // returned afterwards.
      android.R.id.home -> onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }
}
