/*
 * Shows a privacy notice whose last word is a tappable link, plus a continue control that drives
 * the location-permission flow. On each tap of continue, the activity checks fine-location
 * permission and tells the presenter whether it is granted or missing. The presenter answers
 * through the View callbacks here: show the permission request, open notification settings, start
 * a location update, or finish. The presenter, navigator, location updater and permission checker
 * are each fetched lazily from the application providers on first use. Runtime permission is
 * requested through Dexter, and only a grant is reported back to the presenter.
 */
package org.calvavex.readtokids.application.ui.screens.privacy

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View

import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import org.calvavex.bsh.shared.screens.privacy.PrivacyPresenter
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.common.location.LocationUpdater
import org.calvavex.readtokids.application.common.permission.PermissionChecker
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.databinding.PrivacyActivityBinding

class PrivacyActivity : BSHBaseActivity<PrivacyActivityBinding, PrivacyPresenter, PrivacyPresenter.View>(),
    PrivacyPresenter.View {

    override val presenter: PrivacyPresenter by lazy {
        BSHApplication.sharedAppProvider.privacyScreenComponent.presenter(this)
    }

    private val navigator: Navigator by lazy { BSHApplication.applicationProvider.navigator }
    private val locationUpdater: LocationUpdater by lazy { BSHApplication.applicationProvider.locationUpdater() }
    private val permissionChecker: PermissionChecker by lazy { BSHApplication.applicationProvider.permissionChecker() }

    private fun displayMessage() {
        // The link runs from just after the last space to the end of the string. For "Open the
        // settings" that span is indices 9 to 17, covering "settings". If the text has no space,
        // lastIndexOf returns -1, the start becomes 0, and the whole message becomes the link.
        val messagePrivacyPolicy = getString(MR.strings.ls_privacy_message)
        val spannableString = SpannableString(messagePrivacyPolicy)

        // A tap is handed to the presenter. updateDrawState keeps the link underlined and gives it
        // the message's current text color instead of the theme's link color.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.onEventNotificationSettings()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = binding.messageTv.currentTextColor
            }
        }

        // The last word of the message acts as a link
        spannableString.setSpan(
            clickableSpan,
            spannableString.lastIndexOf(" ") + 1,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.apply {
            messageTv.text = spannableString
            // LinkMovementMethod is required for the ClickableSpan to receive taps at all.
            messageTv.movementMethod = LinkMovementMethod.getInstance()
            messageTv.highlightColor = Color.parseColor("#1A000000")

            // This second entry point opens the full privacy policy directly, without going
            // through the presenter.
            moreInfoTv.setOnClickListener { navigator.toPrivacyPolicy(this@PrivacyActivity) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        displayMessage()

        binding.continueFl.setOnClickListener {
            // Permission is checked on every tap rather than once, so a grant made elsewhere in
            // the meantime is picked up.
            if (permissionChecker.arePermissionsGranted(ACCESS_FINE_LOCATION)) {
                presenter.onEventLocationPermissionGranted()
            } else {
                presenter.onEventMissingLocationPermission()
            }
        }
    }

    /**
     * Denial is handled by an empty callback, so the presenter hears nothing and the user must tap
     * continue again to retry.
     */
    override fun onDisplayLocationPermissionDialog() {
        Dexter.withActivity(this)
            .withPermission(ACCESS_FINE_LOCATION)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    presenter.onEventLocationPermissionGranted()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    // Continuing the token lets the system permission prompt appear again without
                    // any rationale being shown first.
                    token.continuePermissionRequest()
                }
            })
            .check()
    }

    override fun onDisplayNotificationsSettings() {
        navigator.toNotificationSettings(this)
    }

    override fun onNotifyFinish() {
        finish()
    }

    override fun onNotifyStartLocationUpdate() {
        locationUpdater.updateLocation()
    }

    override fun onResume() {
        super.onResume()

        // Focus is moved back to the continue control on every resume, including a return from the
        // settings or permission screens.
        binding.continueFl.requestFocus()
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater): PrivacyActivityBinding {
        return PrivacyActivityBinding.inflate(layoutInflater)
    }

    companion object {

        /**
         * Builds a plain explicit intent with no extras, since the screen needs no input.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, PrivacyActivity::class.java)
        }

    }
}
