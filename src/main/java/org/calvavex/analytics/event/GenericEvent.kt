package org.calvavex.analytics.event

/**
 * Analytics event carrying a name and nullable property values, with a readable string form.
 */
data class GenericEvent(val name: String, val properties: Map<String, Any?>) {

    override fun toString(): String = buildString {
        append("eventName: ")
        append(name)
        // An empty map omits the attributes part, while name "open" with {id=7} prints eventName:
        // open, attributes: [{id: "7"}].
        if (properties.isNotEmpty()) {
            append(", attributes: ")
            append(properties.entries.joinToString(",", "[", "]") { attr -> "{" + attr.key + ": \"" + attr.value + "\"}" })
        }
    }
}
