package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Seek event: starting_point_in_millis is where the seek began, progress_in_millis where it ended,
 * so a backward seek gives the smaller progress.
 */
data class AudioSeek(

        /** book_id: Book ID */
        val book_id: String,

        /** book_title: Book Title */
        val book_title: String,

        /** audio_file: Audio File url */
        val audio_file: String,

        /** total_duration_in_millis: Total duration of audio book in milliseconds */
        val total_duration_in_millis: Int,

        /** starting_point_in_millis: Position where reader started seeking audio */
        val starting_point_in_millis: Int,

        /** progress_in_millis: Position where reader ended seek audio */
        val progress_in_millis: Int,

        /** country: Country where the book is read */
        val country: String? = null,

    val event_type: String = "AudioSeek"
) : AnalyticsEvent
