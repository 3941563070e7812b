package org.calvavex.readtokids.application.common.deepLink

import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

class DeepLinkHandler {

    interface Callback {
        /**
         * deepLink is null when Firebase returns no pending link data.
         */
        fun onDeepLinkProcessed(deepLink: String?)
        fun onFailure(error: Throwable)
    }

    private fun handleDynamicLink(deepLink: String, callback: Callback) {
        var dynamicLinkProcessed = false
        var timeout = false

        // Report a failure if Firebase hasn't answered within the delay
        Handler(Looper.getMainLooper()).postDelayed({
            // The timer only fires the failure if neither Firebase listener has answered yet, and
            // it sets timeout so later answers are ignored.
            if (!dynamicLinkProcessed) {
                timeout = true
                val errorMessage = "FirebaseDynamicLinks.getInstance().getDynamicLink listeners aren't invoked, probably happening " +
                        "due to google-play-services being outdated"
                callback.onFailure(UnsupportedOperationException(errorMessage))
            }
        }, 2000)

        FirebaseDynamicLinks.getInstance().getDynamicLink(Uri.parse(deepLink))
            .addOnSuccessListener { pendingDynamicLink: PendingDynamicLinkData? ->
                if (!timeout) {
                    dynamicLinkProcessed = true
                    callback.onDeepLinkProcessed(pendingDynamicLink?.link?.toString())
                }
            }
            .addOnFailureListener { error ->
                if (!timeout) {
                    dynamicLinkProcessed = true
                    callback.onFailure(error)
                }
            }
    }

    private fun handleCustomSchemeDeepLink(deepLink: String, callback: Callback): Boolean {
        var deepLinkProcessed = false

        // The prefix check is case-sensitive; a match skips the Firebase lookup entirely.
        if (deepLink.startsWith("booksmart://")) {
            callback.onDeepLinkProcessed(deepLink)
            deepLinkProcessed = true
        }

        return deepLinkProcessed
    }

    fun handleDeepLink(deepLink: String, callback: Callback) {
        if (!handleCustomSchemeDeepLink(deepLink, callback)) {
            handleDynamicLink(deepLink, callback)
        }
    }
}
