/*
 * Declares a key query identified by the fixed string "PendingNavigationDeepLink".
 */
package org.calvavex.bsh.shared.features.deepLink.data.query

import com.melreria.kotlin.data.query.KeyQuery

class PendingNavigationDeepLinkKeyQuery : KeyQuery("PendingNavigationDeepLink")
