/*
 * Runs Google sign-in through GoogleApiClient for an activity, asking for an ID token for the
 * given server client ID and for the email. login lazily builds one client, connects it, and once
 * connected signs out any current account before launching the sign-in screen. The activity must
 * pass its results to onActivityResult, which reads the account from the returned intent and
 * reports it to the callback. The client is kept across calls, so its connection listeners keep
 * the activity and callback of the first login.
 */
package org.calvavex.readtokids.application.ui.helper.authProvider

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvingResultCallbacks
import com.google.android.gms.common.api.Status
import com.melreria.kotlin.common.logger.Logger

class GoogleNetworkController constructor(
    private val logger: Logger,
    private val googleOAuthServerClientId: String
) {

    /**
     * Null until the first login builds it. logout and signin dereference it, so they must only
     * run after login.
     */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Given to ResolvingResultCallbacks as the request code for any resolution it starts after a
     * failed sign-out.
     */
    private val requestCodeSignout = 1012
    /**
     * The result for this code is handled by onActivityResult.
     */
    private val requestCodeGooglePlus = 10102

    // Signs out the current account, then starts the sign-in flow
    private fun <T> logout(activity: AppCompatActivity, callback: SocialNetworkController.Callback<T>) {
        Auth.GoogleSignInApi.signOut(googleApiClient!!).setResultCallback(object : ResolvingResultCallbacks<Status>(activity, requestCodeSignout) {
            override fun onSuccess(result: Status) {
                signin(activity)
            }

            // The sign-in screen is never launched after a sign-out failure that cannot be
            // resolved.
            override fun onUnresolvableFailure(status: Status) {
                callback.onFailure()
            }
        })
    }

    internal fun signin(activity: AppCompatActivity) {
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient!!)
        activity.startActivityForResult(signInIntent, requestCodeGooglePlus)
    }

    fun login(activity: AppCompatActivity, permission: List<String>, callback: SocialNetworkController.Callback<GoogleSignInAccount>) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(googleOAuthServerClientId)
            .requestEmail()
            .build()
        // Built only once, so the listeners below keep this call's activity and callback for every
        // later connection.
        if (googleApiClient == null) {
            googleApiClient = GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, { connectionResult ->
                    logger.d("account login", connectionResult.errorMessage ?: "error Google Api Client")
                    callback.onFailure()
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                    override fun onConnected(bundle: Bundle?) {
                        logout(activity, callback)
                    }

                    override fun onConnectionSuspended(cause: Int) {
                        callback.onFailure()
                    }
                }).addOnConnectionFailedListener {
                    callback.onFailure()
                }.build()
        }
        // When the client is not connected, connect() leads to onConnected and then logout. When
        // it is already connected, logout runs at once.
        if (!googleApiClient!!.isConnected) {
            googleApiClient!!.connect()
        } else {
            logout(activity, callback)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?, callback: SocialNetworkController.Callback<GoogleSignInAccount>) {
        // Results with other request codes are ignored, and the callback is not called for them.
        if (requestCode == requestCodeGooglePlus) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent!!)!!
            if (result.isSuccess) {
                callback.onSuccess(result.signInAccount!!)
            } else {
                callback.onFailure()
            }
        }
    }
}
