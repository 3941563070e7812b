package org.calvavex.reader.data.datasource.network.query

import org.calvavex.reader.data.datasource.network.header.NetworkQueryModel
import org.calvavex.reader.data.datasource.network.model.ImageResourceQuality
import org.calvavex.reader.data.datasource.network.model.ImageResourceResolution

data class ResourceParams(val bookId: String,
                          val version: String,
                          val resource: String,
                          val countryCode: String,
                          val projectId: Int?,
                          val imageResourceQuality: ImageResourceQuality,
                          val imageResourceResolution: ImageResourceResolution,
                          val isDownload: Boolean) : NetworkQueryModel {

    /**
     * Example: bookId "42" and version "3" give "books/42/3/resources".
     */
    override val endpointPath: String
        get() = "books/$bookId/$version/resources"

    /**
     * Rebuilt on every access. The order is full_path, country, encrypted, then the optional
     * offline_read, project_id, size and quality.
     */
    override val queryParams: List<Pair<String, String>>
        get() {
            val parameters = mutableListOf<Pair<String, String>>()

            parameters.add("full_path" to resource)
            parameters.add("country" to countryCode)
            parameters.add("encrypted" to "true")

            // Tells the backend the resource belongs to a downloaded book
            if (isDownload) {
                parameters.add("offline_read" to "true")
            }

            // To inform the backend the book comes from a project
            projectId?.let { id -> parameters.add("project_id" to id.toString()) }

            // Only add the size/quality for known image files.
            if (isImageRequest(resource)) {
                parameters.add("size" to imageResourceResolution.urlQualifier)
                parameters.add("quality" to imageResourceQuality.urlQualifier)
            }

            return parameters
        }

    /**
     * Whether the resource path has a known image file extension.
     */
    private fun isImageRequest(resource: String): Boolean {
        // The extension must appear before any '?', so "a.png?x=1" matches but
        // "page.html?img=a.png" does not. It need not end the path: "a.png.html" matches. Matching
        // is case-sensitive, so "A.PNG" does not.
        val imgExtensionsRegex = """^[^?]*\.(gif|png|jpe|jpeg|jpg|jps|bmp|webp).*""".toRegex()
        return resource.matches(imgExtensionsRegex)
    }
}
