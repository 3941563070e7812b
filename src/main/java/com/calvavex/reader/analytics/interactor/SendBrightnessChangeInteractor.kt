/*
 * Builds a BrightnessChange event that carries the brightness level as a string, along with the
 * book id, title and country. It sends the event through SendEventInteractor on the injected
 * coroutine context.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.analytics.generated.models.BrightnessChange

/**
 * Tracks a brightness change event
 * @see BrightnessChange
 */
class SendBrightnessChangeInteractor(
    private val coroutineContext: CoroutineContext,
    private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
    private val sendEventInteractor: SendEventInteractor,
    private val analyticsExtraData: AnalyticsExtraData
) {

    /**
     * The brightness level is forwarded as given, without parsing or validation.
     */
    suspend operator fun invoke(brightnessLevel: String) = withContext(coroutineContext) {
        val commonData = getAnalyticsCommonDataInteractor()

        val brightnessChange = BrightnessChange(
            book_id = analyticsExtraData.bookId,
            book_title = commonData.bookTitle,
            brightness_level = brightnessLevel,
            country = analyticsExtraData.country
        )

        // The send call's result becomes this function's return value.
        sendEventInteractor.invoke(brightnessChange)
    }
}
