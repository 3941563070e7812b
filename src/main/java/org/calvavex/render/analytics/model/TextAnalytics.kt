/*
 * Data class holding text lengths, a screen word count, the screen's first and last sentences, and
 * a chapter index.
 */
package org.calvavex.render.analytics.model

data class TextAnalytics(
    val pageTextLength: Int,
    val resourceTextLength: Int,
    val screenWordCount: Int,
    val screenFirstSentence: String,
    val screenLastSentence: String,
    val screenTextIndexInChapter: Int
)
