/*
 * Quality levels whose urlQualifier is sent as the quality query parameter on image requests.
 */
package org.calvavex.reader.data.datasource.network.model

enum class ImageResourceQuality(val urlQualifier: String) {
    LOW("low"),
    MEDIUM("medium"),
    ORIGINAL("original")
}
