/*
 * Turns a key/value payload into a navigation target. The payload's keys are matched against every
 * DeepLinkDestination's deepLinkKey, and the matching value becomes openFor. Book and category
 * targets are rejected when they have no usable value. Both payload entry points share one
 * validation path that throws DeepLinkNavigationException, while the two create functions build
 * book and category targets directly from an id.
 */
package org.calvavex.bsh.shared.features.deepLink.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class DeepLinkNavigation(
    val destination: DeepLinkDestination,
    val openFor: String? = null,
) {
    companion object {

        fun createPendingBookDeeplinkDestination(bookId: String): DeepLinkNavigation {
            return DeepLinkNavigation(DeepLinkDestination.BOOK_DETAIL, bookId)
        }

        fun createPendingCategoryDeeplinkDestination(categoryId: String): DeepLinkNavigation {
            return DeepLinkNavigation(DeepLinkDestination.CATEGORY, categoryId)
        }

        @Throws(DeepLinkNavigationException::class)
        fun getDestinationForPayload(payload: HashMap<String, Any>) = processPayload(payload)

        @Throws(DeepLinkNavigationException::class)
        fun getDestinationForPayloadString(payload: HashMap<String, String>) = processPayload(payload)

        /**
         * Keys that match no destination are ignored. For example, a key belonging to BOOK_DETAIL
         * with value "42" yields DeepLinkNavigation(BOOK_DETAIL, "42"), while the same key with
         * "-" throws.
         */
        private fun processPayload(payload: HashMap<String, *>): DeepLinkNavigation {
            val keys = payload.keys.intersect(DeepLinkDestination.values().map { it.deepLinkKey }.toSet())

            if (keys.isEmpty()) {
                throw DeepLinkNavigationException("There is no valid key for a navigation deeplink")
            }

            // When several keys match, the one taken follows the HashMap's iteration order of
            // payload.keys, which intersect keeps.
            val key = keys.first()
            val deeplinkDestination = DeepLinkNavigation(getDestination(key), payload[key].toString())

            if (deeplinkDestination.destination == DeepLinkDestination.BOOK_DETAIL || deeplinkDestination.destination == DeepLinkDestination.CATEGORY) {
                if (deeplinkDestination.openFor == null || deeplinkDestination.openFor == "-") {
                    throw DeepLinkNavigationException("For ${deeplinkDestination.destination} a valid value is needed. Cannot be ${deeplinkDestination.openFor}")
                }
            }

            return deeplinkDestination
        }

        /**
         * A match is always found here, because key comes from the intersection with these same
         * deepLinkKey values.
         */
        private fun getDestination(key: String): DeepLinkDestination =
            DeepLinkDestination.values().first { it.deepLinkKey == key }
    }
}
