package org.calvavex.analytics.event

data class GenericEvent(val name: String, val attributes: Map<String, Any>) {

    /**
     * Leaves out the attributes part when the map is empty, e.g. "eventName: open".
     */
    override fun toString(): String = buildString {
        append("eventName: ")
        append(name)
        if (attributes.isNotEmpty()) {
            append(", attributes: ")
            append(attributes.entries.joinToString(",", "[", "]") { attr -> "{" + attr.key + ": \"" + attr.value + "\"} }}" })
        }
    }
}
