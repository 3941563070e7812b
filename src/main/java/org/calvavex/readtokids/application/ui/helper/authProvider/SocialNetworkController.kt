/*
 * Defines the callback through which sign-in providers report success or failure.
 */
package org.calvavex.readtokids.application.ui.helper.authProvider

interface SocialNetworkController {

    interface Callback<T> {

        fun onSuccess(result: T)

        fun onFailure()
    }
}
