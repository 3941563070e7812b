/*
 * Audio pause event with book and file details, duration and progress in milliseconds, an optional
 * country, and event_type defaulting to "AudioPause".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class AudioPause(
    val book_id: String,
    val book_title: String,
    val audio_file: String,
    val total_duration_in_millis: Int,
    val progress_in_millis: Int,
    val country: String? = null,
    val event_type: String = "AudioPause",
) : AnalyticsEvent
