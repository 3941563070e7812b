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

        val container = getContainerInteractor()
        // The package is read again on each call from the container's default OPF path.
        val `package` = getPackageInteractor(container.defaultOpfPath())

        // This is the position of the resource in the spine, or -1 when its id matches no itemref.
        // If ids repeat, the first match wins.
        val spineIndex = `package`.spine.itemRefs.withIndex().find { it.value.idref == resource.id }?.index ?: -1

        // readIndexSpine is one-based: a resource at index 2 is sent as 3, and an unmatched
        // resource is sent as 0. Chapter count comes from tocSize and spine count from spineSize.
        val bookRead = BookRead(
            bookId = analyticsExtraData.bookId,
            numberOfChapters = commonData.tocSize,
            numberOfSpines = commonData.spineSize,
            readIndexSpine = spineIndex + 1,
            chapterRead = elementSizeInChars,
            fromPage = currentPageNumber + 1, // zero-based page index reported as a one-based page number
            toPage = amountOfPages,
            sizePage = screenTextSizeInChars,
            startIndexPage = screenTextIndexInChapter,
            wordCount = screenWordCount,
            firstWord = screenFirstSentence,
            lastWord = screenLastSentence,
            country = analyticsExtraData.country,
            useAudioPlayer = ttsEnabled
        )

        sendEventInteractor.invoke(bookRead)
    }
}
