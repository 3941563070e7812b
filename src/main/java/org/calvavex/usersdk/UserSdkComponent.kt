/*
 * Exposes seven read-only properties, one per component type, so callers reach every component
 * through a single object; the interface sets no construction order or lifetime, so
 * implementations decide those.
 */
package org.calvavex.usersdk

import org.calvavex.usersdk.auth.AuthComponent
import org.calvavex.usersdk.guestUser.GuestUserTokenComponent
import org.calvavex.usersdk.user.UserComponent
import org.calvavex.usersdk.user.UserProcessComponent
import org.calvavex.usersdk.userBook.UserBookComponent
import org.calvavex.usersdk.userBookActivity.UserBookActivityComponent
import org.calvavex.usersdk.userPreferences.UserPreferencesComponent

interface UserSdkComponent {
    val authComponent: AuthComponent
    val userComponent: UserComponent
    val userBookComponent: UserBookComponent
    val userBookActivityComponent: UserBookActivityComponent
    val userPreferencesComponent: UserPreferencesComponent
    val guestUserTokenComponent: GuestUserTokenComponent
    /**
     * With only val properties, callers can read each component but cannot swap one out.
     */
    val userProcessComponent: UserProcessComponent
}
