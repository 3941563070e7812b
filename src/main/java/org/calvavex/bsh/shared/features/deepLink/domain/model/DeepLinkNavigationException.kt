/*
 * Signals a payload that yields no valid navigation target.
 */
package org.calvavex.bsh.shared.features.deepLink.domain.model

class DeepLinkNavigationException(override val message: String) : IllegalArgumentException(message)
