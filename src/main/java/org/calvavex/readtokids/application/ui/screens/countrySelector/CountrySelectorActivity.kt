/*
 * Lets the user enter a country code and hands it to the shared presenter, which decides whether
 * to accept it. The presenter is built with this activity as its view. onCreate wires the toolbar
 * and button, then calls onViewLoaded so the presenter can push a code back through
 * onDisplayCountryCode. On success the presenter calls onNotifyCloseScreen, which returns
 * RESULT_OK to the caller. Rejections and other failures only show a toast and keep the screen
 * open.
 */
package org.calvavex.readtokids.application.ui.screens.countrySelector

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.Toast
import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.screens.countrySelector.CountrySelectorPresenter
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.databinding.CountrySelectorActivityBinding

class CountrySelectorActivity :
    BSHBaseActivity<CountrySelectorActivityBinding, CountrySelectorPresenter, CountrySelectorPresenter.View>(),
    CountrySelectorPresenter.View {

    /**
     * Built on first access from the shared screen component, with this activity passed in as the
     * view the presenter reports back to.
     */
    override val presenter: CountrySelectorPresenter by lazy {
        BSHApplication.sharedAppProvider.countrySelectorScreenComponent.presenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
        }

        binding.selectCountryBtn.setOnClickListener {
            // The raw field text is sent without trimming, and all validation is left to the
            // presenter.
            presenter.onEventCountryUpdated(binding.countryCodeEt.text.toString())
        }

        // Called last, so the toolbar and click listener already exist if the presenter calls back
        // at once.
        presenter.onViewLoaded()
    }

    override fun onDisplayCountryCode(countryCode: String?) {
        binding.countryCodeEt.setText(countryCode)
    }

    override fun onFailedForceCountry() {
        Toast.makeText(this, "Wrong iso2Country code. Iso2 code has 2 letters.", Toast.LENGTH_SHORT).show()
    }

    override fun onFailureGeneric(message: StringDesc) {
        Toast.makeText(this, message.toString(this), Toast.LENGTH_SHORT).show()
    }

    override fun onNotifyCloseScreen() {
        // Tells a caller that started this screen for a result that the country was accepted.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }

        // Returns true for every item, so any menu item other than home is also reported as
        // handled.
        return true
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater) =
        CountrySelectorActivityBinding.inflate(layoutInflater)

    companion object {
        fun getCallingIntent(context: Context) =
            Intent(context, CountrySelectorActivity::class.java)
    }
}
