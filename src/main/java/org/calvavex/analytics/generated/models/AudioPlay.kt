package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Event for audio playback. Durations are Int milliseconds, so at most 2,147,483,647 ms, about
 * 24.8 days; country may be omitted.
 */
data class AudioPlay(

        /** book_id: Book ID */
        val book_id: String,

        /** book_title: Book Title */
        val book_title: String,

        /** audio_file: Audio File url */
        val audio_file: String,

        /** total_duration_in_millis: Total duration of audio book in milliseconds */
        val total_duration_in_millis: Int,

        /** progress_in_millis: Playback progress in milliseconds */
        val progress_in_millis: Int,

        /** country: Country where the book is read */
        val country: String? = null,

    val event_type: String = "AudioPlay"
) : AnalyticsEvent
