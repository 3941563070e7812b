/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to CleverTap: incoming messages
 * are turned into notifications by CleverTap's handler, and refreshed tokens are registered with
 * CleverTap's default instance.
 */
package org.calvavex.readtokids.application.pushNotifications

import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.melreria.kotlin.common.logger.Logger
import org.calvavex.readtokids.BSHApplication

class FcmMessageListenerService : FirebaseMessagingService() {

    /**
     * Resolved on first use from the application-wide provider.
     */
    private val logger: Logger by lazy { BSHApplication.sharedAppProvider.logger }
    private val tag: String = "FcmMessageListenerService"

    override fun onCreate() {
        logger.d(tag, "onCreate FCMMessageListenerService")
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        logger.d(tag, "onMessageReceived")
        val notificationCreated = CTFcmMessageHandler().createNotification(applicationContext, message)
        if (!notificationCreated) logger.d(tag, "Notification not created")
        else logger.d(tag, "Notification created")
    }

    override fun onNewToken(token: String) {
        logger.d(tag, "onNewToken: $token")
        // If no default CleverTap instance is available, the null-aware call skips registration
        // and the token is only logged.
        CleverTapAPI.getDefaultInstance(this)?.pushFcmRegistrationId(token, true)
    }
}
