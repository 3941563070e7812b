/*
 * Reports a BookRead event describing the screen being read. It finds the resource's position in
 * the book's spine and combines it with caller-supplied page and text metrics, book-level counts
 * from GetAnalyticsCommonDataInteractor, and the id and country from AnalyticsExtraData. The event
 * is then sent through SendEventInteractor, with all steps on the injected coroutine context.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.data.domain.GetContainerInteractor
import com.calvavex.data.domain.GetPackageInteractor
import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.analytics.generated.models.BookRead
import org.calvavex.reader.domain.model.Resource

/**
 * Tracks the fact that the user has read a book
 * @see BookRead
 */
class SendBookReadInteractor(
    private val coroutineContext: CoroutineContext,
    private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
    private val sendEventInteractor: SendEventInteractor,
    private val analyticsExtraData: AnalyticsExtraData,
    private val getContainerInteractor: GetContainerInteractor,
    private val getPackageInteractor: GetPackageInteractor

) {

    /**
     * The screen metrics, sentences and the TTS flag are copied into the event exactly as passed,
     * with no checks on their ranges.
     */
    suspend operator fun invoke(
        resource: Resource,
        screenTextSizeInChars: Int,
        elementSizeInChars: Int,
        currentPageNumber: Int,
        amountOfPages: Int,
        screenWordCount: Int,
        screenFirstSentence: String,
        screenLastSentence: String,
        screenTextIndexInChapter: Int,
        ttsEnabled: Boolean
    ) = withContext(coroutineContext) {
        val commonData = getAnalyticsCommonDataInteractor()

        // The container has to be read first, because its default OPF path is what locates the
        // package document that holds the spine.
        val container = getContainerInteractor()
        val `package` = getPackageInteractor(container.defaultOpfPath())

        // Scans the spine itemrefs for the first one whose idref equals the resource id, keeping
        // its position and using -1 when none match. For example, itemrefs with idrefs a, b and c
        // and a resource id of c give 2.
        val spineIndex = `package`.spine.itemRefs.withIndex().find { it.value.idref == resource.id }?.index ?: -1

        // book_currently_reading_spine_element is one-based: a resource at index 2 is sent as 3, and an unmatched
        // resource is sent as 0. Chapter count comes from tocSize and spine count from spineSize.
        val bookRead = BookRead(
            book_id = analyticsExtraData.bookId,
            book_amount_of_toc_entries = commonData.tocSize,
            book_spine_size = commonData.spineSize,
            book_currently_reading_spine_element = spineIndex + 1,
            spine_element_size_in_chars = elementSizeInChars,
            current_screen_number_in_spine_element = currentPageNumber + 1, // zero-based page index reported as a one-based page number
            amount_of_screens_for_spine_element = amountOfPages,
            screen_text_size_in_chars = screenTextSizeInChars,
            screen_text_index_in_chapter = screenTextIndexInChapter,
            screen_word_count = screenWordCount,
            screen_first_sentence = screenFirstSentence,
            screen_last_sentence = screenLastSentence,
            country = analyticsExtraData.country,
            is_tts_enabled = ttsEnabled
        )

        // The result of the send call is returned to the caller.
        sendEventInteractor.invoke(bookRead)
    }
}
