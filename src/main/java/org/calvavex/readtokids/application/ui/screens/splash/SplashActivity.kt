/*
 * Android view for a shared splash presenter. On creation it runs a data migration check and only
 * then tells the presenter the view is loaded. The presenter then drives the flow through the View
 * callbacks: it plays the animation, shows the language, update or project-change dialogs,
 * processes a deep link and picks a destination. Each navigation except the privacy screen
 * finishes this activity with a fade. The lazily built presenter, the single language dialog
 * instance and the application-provided helpers are shared by all these callbacks.
 */
package org.calvavex.readtokids.application.ui.screens.splash

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import com.melreria.kotlin.common.logger.Logger

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc

import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale
import org.calvavex.bsh.shared.screens.splash.SplashPresenter
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.deepLink.DeepLinkHandler
import org.calvavex.readtokids.application.common.dialog.GenericDialog
import org.calvavex.readtokids.application.common.location.LocationUpdater
import org.calvavex.readtokids.application.common.permission.PermissionChecker
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.helper.isExecutingOnChromebook
import org.calvavex.readtokids.application.ui.helper.showAllowingStateLoss
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.application.ui.screens.appLanguageSelector.AppLanguageSelectorDialogFragment
import org.calvavex.readtokids.databinding.SplashActivityBinding

@SuppressLint("CustomSplashScreen")
class SplashActivity :
    BSHBaseActivity<SplashActivityBinding, SplashPresenter, SplashPresenter.View>(),
    SplashPresenter.View {

    private val tag = "SplashActivity"

    /**
     * Built on first access, passing this activity as the presenter's View; every callback below
     * talks to this same instance.
     */
    override val presenter: SplashPresenter by lazy {
        BSHApplication.sharedAppProvider
            .splashScreenComponent
            .splashPresenter(this)
    }

    private val logger: Logger by lazy { BSHApplication.sharedAppProvider.logger }
    private val navigator: Navigator by lazy { BSHApplication.applicationProvider.navigator }
    private val locationUpdater: LocationUpdater by lazy { BSHApplication.applicationProvider.locationUpdater() }
    private val permissionChecker: PermissionChecker by lazy { BSHApplication.applicationProvider.permissionChecker() }
    private val deepLinkHandler: DeepLinkHandler by lazy { BSHApplication.applicationProvider.deepLinkHandler() }

    /**
     * A single dialog instance lives for the whole activity: onDisplayLanguageSelector reuses it
     * and onPause dismisses it. The first argument comes from the isTelevision resource and the
     * second is passed as true.
     */
    private val dialog: AppLanguageSelectorDialogFragment by lazy {
        AppLanguageSelectorDialogFragment.newInstance(resources.getBoolean(R.bool.isTelevision), true)
    }

    /**
     * The fade transition is set before finish so the next screen fades in as the splash fades
     * out.
     */
    private fun closeSplashScreen() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    private fun getDeepLinkFromClipboard(): String? {
        logger.d(tag = tag, message = "Checking clipboard for Deep-link")
        var result: String? = null
        val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.primaryClip?.let { data ->
            for (i in 0 until data.itemCount) {
                val item = data.getItemAt(i).coerceToText(this).toString()
                val uri = data.getItemAt(0).uri
                if (item.contains("booksmart://")) {
                    result = item
                    break
                }
            }
        }

        logger.d(tag = tag, message = "Deep-link on clipboard?: $result")

        return result
    }

    /**
     * The migration runs synchronously. On failure, the retry dialog's positive button calls this
     * method again, and the negative button closes the activity. The presenter is told the view is
     * loaded only once migration succeeds.
     */
    private fun onInitCheckMigrations() {
        val app = application as BSHApplication
        if (!app.migrateDataToKMMIfNeeded()) {
            GenericDialog.showGenericRetryDialog(
                context = this,
                message = MR.strings.ls_error_common_network_message.desc(),
                positiveButtonAction = { onInitCheckMigrations() },
                negativeButtonAction = { finish() }
            )
        } else {
            presenter.onViewLoaded()
            // After a retry the activity is already resumed and onResume's refresh was skipped
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) presenter.onViewRefresh()
        }
    }

    /**
     * Tries the market: scheme first. If no activity can handle it, the error is logged and the
     * web store page for the same package id is opened instead.
     */
    private fun openAppStore() {
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            )
        } catch (e: ActivityNotFoundException) {
            logger.e(
                tag = tag,
                message = "There's no intent available to open the application \n ${e.stackTraceToString()}"
            )

            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    /**
     * The Chromebook check comes first, so a Chromebook whose isTelevision resource is true is
     * tracked only as a Chromebook. On any other device, neither event is sent.
     */
    private fun trackBigScreenDevice() {
        if (isExecutingOnChromebook()) {
            presenter.onEventTrackIsChromebook()
        } else if (resources.getBoolean(R.bool.isTelevision)) {
            presenter.onEventAnalyticsTrackIsAndroidTV()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracking runs right after the migration check, so it also fires while the migration
        // retry dialog is on screen.
        onInitCheckMigrations()
        trackBigScreenDevice()
    }

    companion object {
        fun getIntent(context: Context) = Intent(context, SplashActivity::class.java)
    }

    override fun onDisplayIOSPasteDeepLinkDialogIfNeeded(): Boolean {
        // No-op for Android
        return false
    }

    override fun onDisplayLanguageSelector() {
        // Nothing is shown if the activity is finishing or this instance is already visible. The
        // listener is set again on every call. It forwards only the fact that a language was
        // chosen, not the chosen locale. The dialog cannot be cancelled, so the user has to pick a
        // language.
        if (!isFinishing && !dialog.isVisible) {
            dialog.setListener(object : AppLanguageSelectorDialogFragment.LanguageSelectedCallback {
                override fun onLanguageSelected(locale: Locale) {
                    presenter.onActionLanguageSelected()
                }
            })
            dialog.isCancelable = false
            dialog.showAllowingStateLoss(
                fragmentManager = this.supportFragmentManager,
                tag = AppLanguageSelectorDialogFragment.TAG
            )
        }
    }

    override fun onDisplayProjectChangeDialog() {
        // The dialog cannot be cancelled, so the flow goes on only after one of its two buttons
        // reports back to the presenter.
        AlertDialog.Builder(this)
            .setMessage(R.string.ls_deeplink_project_change_warning)
            .setPositiveButton(R.string.ls_generic_continue) { dialog, which ->
                presenter.onActionConfirmProjectChange()
            }
            .setNegativeButton(R.string.ls_generic_cancel) { dialog, which ->
                presenter.onActionCancelProjectChange()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Here Retry asks the presenter to refresh its information again; the migration is not rerun.
     * Nothing is shown while the activity is finishing.
     */
    override fun onFailureInitializing(message: StringDesc) {
        if (!isFinishing) {
            GenericDialog.showGenericRetryDialog(
                context = this,
                message = message,
                positiveButtonAction = { presenter.onActionRetryRefreshInformation() },
                negativeButtonAction = { finish() }
            )
        }
    }

    override fun onNotifyNavigateToAccessCode() {
        // The access-code route opens project selection with its flag set to false.
        navigator.toProjectSelection(this, false)
        closeSplashScreen()
    }

    override fun onNotifyNavigateToCoppa() {
        navigator.toPolicyUpdate(this)
        closeSplashScreen()
    }

    override fun onNotifyNavigateToHomeScreen() {
        navigator.toHomeScreen(this)
        closeSplashScreen()
    }

    override fun onNotifyNavigateToLogin() {
        navigator.toLogin(this)
        closeSplashScreen()
    }

    /**
     * Unlike the other routes, this one does not finish the splash. It only applies the fade, so
     * the splash stays underneath the privacy screen.
     */
    override fun onNotifyNavigateToPrivacyScreen() {
        navigator.toPrivacy(this)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onNotifyNavigateToSurvey() {
        navigator.toSignUpForm(this)
        closeSplashScreen()
    }

    /**
     * The clipboard is read only on a Chromebook, and only when the presenter allows it. A
     * clipboard link takes priority over the intent's data URI. If both are missing, an empty
     * string is passed. Both callbacks end in onEventDeepLinkProcessed, with null on failure, so
     * the presenter continues either way.
     */
    override fun onNotifyProcessDeepLink(canCheckClipboard: Boolean) {
        val deepLink = if (isExecutingOnChromebook() && canCheckClipboard) {
            getDeepLinkFromClipboard()
        } else {
            null
        }

        logger.d(tag = tag, message = "DeepLinkHandler \n Processing deeplink, intent data: ${intent.dataString}")

        deepLinkHandler.handleDeepLink(
            deepLink = deepLink ?: intent.dataString.orEmpty(),
            callback = object : DeepLinkHandler.Callback {
                override fun onDeepLinkProcessed(deepLink: String?) {
                    logger.d(tag = tag, message = "DeepLinkHandler \n Deeplink processed: $deepLink")
                    presenter.onEventDeepLinkProcessed(deepLink)
                }

                override fun onFailure(throwable: Throwable) {
                    logger.d(tag = tag, message = "DeepLinkHandler \n There is no deep-link or an error handling it:\n${throwable.message}")
                    presenter.onEventDeepLinkProcessed(null)
                }
            }
        )
    }

    /**
     * There is only one button and the dialog cannot be cancelled. Accepting opens the store and
     * finishes the activity, so the app cannot be used past this point.
     */
    override fun onNotifyShowAppUpdateMandatoryDialog() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.ls_update_mandatory_message))
            .setPositiveButton(getString(R.string.ls_update_btn_positive)) { _, _ ->
                openAppStore()
                finish()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Skipping hands the timestamp the presenter supplied back to it, and the splash stays open.
     * Updating opens the store and finishes, just as in the mandatory case.
     */
    override fun onNotifyShowAppUpdateOptionalDialog(currentTimeMillis: Long) {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.ls_update_optional_message))
            .setPositiveButton(getString(R.string.ls_update_btn_positive)) { _, _ ->
                openAppStore()
                finish()
            }
            .setNegativeButton(getString(R.string.ls_update_btn_negative)) { _, _ ->
                presenter.onEventUpdateSkipped(currentTimeMillis)
            }
            .setCancelable(false)
            .show()
    }

    override fun onNotifyStartAnimation() {
        binding.lottieAnimationView.playAnimation()
        // The speed is doubled right after playback starts. Each call adds another listener, and
        // every registered listener reports onEventAnimationFinished when playback ends.
        binding.lottieAnimationView.speed = 2f
        binding.lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                presenter.onEventAnimationFinished()
            }
        })
    }

    override fun onNotifyStartLocationUpdate() {
        // The location is updated only when fine location permission is already granted. An
        // IllegalStateException from the check or the update is caught and ignored, so the splash
        // flow continues.
        try {
            if (permissionChecker.arePermissionsGranted(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                )
            ) {
                locationUpdater.updateLocation()
            }
        } catch (e: IllegalStateException) {
        }
    }

    override fun onPause() {
        // The dialog is dismissed with the state-loss variant because the activity may be about to
        // save its state. It is not shown again here.
        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
        super.onPause()
    }

    override fun onResume() {
        // On startup this runs after onCreate, so migrateDataToKMMIfNeeded is called a second time
        // here. The first refresh of a normal launch comes from this method. If migration fails,
        // no refresh happens and the flow waits on the retry dialog.
        super.onResume()
        val app = application as BSHApplication
        if (app.migrateDataToKMMIfNeeded()) {
            presenter.onViewRefresh()
        }
    }

    /**
     * The base activity calls this to create the binding that onNotifyStartAnimation later uses.
     */
    override fun inflateViewBinding(inflater: LayoutInflater): SplashActivityBinding {
        return SplashActivityBinding.inflate(inflater)
    }
}
