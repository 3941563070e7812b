/*
 * Lists the screens a deep link can open, each paired with the string key that names it.
 */
package org.calvavex.bsh.shared.features.deepLink.domain.model

import kotlinx.serialization.Serializable

/**
 * Values serialize by constant name, such as HOME, not by deepLinkKey.
 */
@Serializable
enum class DeepLinkDestination(val deepLinkKey: String) {
    HOME(deepLinkKey = "open_home"),
    SUGGESTED(deepLinkKey = "open_suggested"),
    RECOMMENDED(deepLinkKey = "open_recommended"),
    MY_BOOKS(deepLinkKey = "open_my_books"),
    BOOK_DETAIL(deepLinkKey = "open_book_detail"),
    CATEGORY(deepLinkKey = "open_category"),
}
