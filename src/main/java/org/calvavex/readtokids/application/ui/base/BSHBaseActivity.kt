/*
 * Provides a base activity that inflates a view binding, wires a presenter, and applies the
 * locale, font wrapping, screen orientation and branding shared by the app's screens. During
 * onCreate, orientation is requested first, then the binding is inflated and set as content, the
 * presenter is asked to prepare branding, and the activity registers as CleverTap's in-app button
 * listener. In-app button payloads and notification-click intents are routed to deep-link
 * navigation or CleverTap, and pressing back at the task root asks for confirmation before
 * leaving.
 */
package org.calvavex.readtokids.application.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.InAppNotificationButtonListener
import com.franmontiel.localechanger.LocaleChanger
import com.melreria.kotlin.common.logger.Logger
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.HashMap
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLinkNavigation
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLinkNavigationException
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.experience.ui.applyBranding
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.helper.isDesktopMode
import org.calvavex.readtokids.application.ui.helper.isExecutingOnChromebook
import org.calvavex.readtokids.application.ui.helper.isExecutingOnPhone
import org.calvavex.readtokids.application.ui.helper.isExecutingOnTablet
import org.calvavex.readtokids.application.ui.screens.Navigator

abstract class BSHBaseActivity<VB : ViewBinding, P : BSHBasePresenter<V>, V : BSHBaseView> :
    AppCompatActivity(), BSHBaseView, InAppNotificationButtonListener {

    private var _binding: VB? = null
    /**
     * Throws if read before onCreate has inflated the binding.
     */
    val binding: VB get() = _binding!!

    abstract val presenter: P
    abstract fun inflateViewBinding(inflater: LayoutInflater): VB
    private val deepLinkNavigator by lazy { BSHApplication.sharedAppProvider.deepLinkComponent.deepLinkNavigator() }
    private val logger: Logger by lazy { BSHApplication.sharedAppProvider.logger }
    private val navigator: Navigator by lazy { BSHApplication.applicationProvider.navigator }

    override fun attachBaseContext(newBase: Context) {
        // The locale is applied to the base context first, and ViewPump then wraps that localized
        // context.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)))
    }

    override fun getResources(): Resources {
        val overrideConfiguration = super.getResources().configuration
        // Builds a fresh Resources on each call from the current assets, display metrics and
        // configuration.
        return Resources(this.assets, super.getResources().displayMetrics, overrideConfiguration)
    }

    override fun onApplyBranding(branding: Branding) {
        window.applyBranding(branding)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun configureScreenOrientation() {
        // Checks run in order and the first match wins; a device matching none of them keeps
        // whatever orientation was already set.
        if (isExecutingOnChromebook() && isDesktopMode()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (isExecutingOnTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        } else if (isExecutingOnPhone()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        configureScreenOrientation()
        super.onCreate(savedInstanceState)

        _binding = inflateViewBinding(layoutInflater)
        setContentView(binding.root)

        presenter.onViewPreparedForBranding()
        configureCleverTapInAppButton()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen reports the screen event again.
        presenter.trackAnalyticsScreenEvent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // On API 31 and above, the click event carried in the new intent's extras is reported to
        // CleverTap.
        if (Build.VERSION.SDK_INT >= 31) {
            CleverTapAPI.getDefaultInstance(this)?.pushNotificationClickedEvent(intent!!.extras);
        }
    }
    
    override fun onBackPressed() {
        // Only the last activity in the task asks for confirmation; confirming runs the default
        // back handling, while cancel has focus and dismisses the dialog without leaving.
        if (isTaskRoot) {
            MaterialDialog.Builder(this)
                .title(R.string.ls_exit_dialog_title)
                .content(R.string.ls_exit_dialog_message)
                .positiveText(R.string.ls_exit_dialog_button)
                .onPositive { _, _ -> super.onBackPressed() }
                .negativeText(R.string.ls_generic_cancel)
                .negativeFocus(true)
                .positiveFocus(false)
                .build()
                .show()
        } else {
            super.onBackPressed()
        }
    }

    private fun configureCleverTapInAppButton() {
        CleverTapAPI.getDefaultInstance(applicationContext)?.setInAppNotificationButtonListener(this)
    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {
        try {
            val navigation = DeepLinkNavigation.getDestinationForPayloadString(payload)
            // navigateTo receives a callback that hands the value it is given to Navigator
            // together with this activity.
            deepLinkNavigator.navigateTo(navigation) { navigator.deeplinkNavigation(this, it) }
        } catch (e: DeepLinkNavigationException) {
            logger.w("Error during creation of the deeplink navigation -> ${e.message}")
        }
    }
}
