/*
 * Holds the caller's chosen image quality and resolution, which the network provider maps to the
 * enums sent in queries.
 */
package org.calvavex.reader.data.datasource.network.model

class BookImageSettings(val quality: Quality,
                        val resolution: Resolution) {

    enum class Quality {
        LOW, MEDIUM, ORIGINAL, NETWORK_QUALITY_DEPENDANT
    }

    enum class Resolution {
        LOW, MEDIUM
    }
}
