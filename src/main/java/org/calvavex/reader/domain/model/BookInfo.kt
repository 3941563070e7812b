/*
 * Groups a book's title, navigation direction, string-keyed image sizes, audio mapping and
 * language list.
 */
package org.calvavex.reader.domain.model

data class BookInfo(
        val title: String,
        val navigationDirection: NavigationDirection,
        val imageSizeMap: Map<String, Size>,
        val audioMap: AudioMap,
        val languages: List<String>)
