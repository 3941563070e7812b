/*
 * Image sizes whose urlQualifier string is sent as the size query parameter on image requests.
 */
package org.calvavex.reader.data.datasource.network.model

enum class ImageResourceResolution(val urlQualifier: String) {
    LOW("480x800"),
    MEDIUM("720x1280")
}
