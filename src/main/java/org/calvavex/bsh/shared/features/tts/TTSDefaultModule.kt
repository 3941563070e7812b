/*
 * Builds the text-to-speech interactors from injected collaborators. An Int CBOR codec wraps the
 * SQL cache so a counter is stored as bytes. A single-source repository over that cache backs the
 * get and put interactors that count opened books. The enable check reuses the language and
 * user-info interactors of the supplied components.
 */
package org.calvavex.bsh.shared.features.tts

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.cbor.Cbor
import org.calvavex.bsh.shared.features.tts.domain.interactor.ShouldDisplayReaderTTSBubbleInteractor
import org.calvavex.bsh.shared.features.tts.domain.interactor.ShouldEnableTTSInteractor
import org.calvavex.librissdk.booksLanguage.BooksLanguageComponent
import org.calvavex.librissdk.experience.ExperienceComponent

class TTSDefaultModule(
    coroutineContext: CoroutineContext,
    cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    booksLanguageComponent: BooksLanguageComponent,
    experienceComponent: ExperienceComponent,
    logger: Logger
) : TTSComponent {

    @OptIn(ExperimentalSerializationApi::class)
    private val cbor = Cbor.Default
    /**
     * The one SQL cache source fills all three data-source roles, and values are decoded from and
     * encoded to CBOR bytes by the Int serializer.
     */
    private val cacheDataSource: DataSourceMapper<ByteArray, Int> = DataSourceMapper(
        cacheSQLStorageDataSource,
        cacheSQLStorageDataSource,
        cacheSQLStorageDataSource,
        CBORByteArrayToObject(cbor, Int.serializer()),
        CBORObjectToByteArray(cbor, Int.serializer())
    )
    /**
     * All three repository roles point at the same mapper, so every read and write of the counter
     * goes to the local SQL cache.
     */
    private val repository = SingleDataSourceRepository(
        cacheDataSource,
        cacheDataSource,
        cacheDataSource
    )

    /**
     * Get and put share one repository, so the count saved by one call is what the next call
     * reads.
     */
    override val shouldDisplayReaderTTSBubbleInteractor: ShouldDisplayReaderTTSBubbleInteractor =
        ShouldDisplayReaderTTSBubbleInteractor(
            coroutineContext = coroutineContext,
            getNumberOfBooksOpenedInteractor = GetInteractor(
                coroutineContext,
                repository
            ),
            saveNumberOfBooksOpenedInteractor = PutInteractor(
                coroutineContext,
                repository
            )
        )

    override val shouldEnableTTSInteractor: ShouldEnableTTSInteractor = ShouldEnableTTSInteractor(
        coroutineContext = coroutineContext,
        getBookLanguagesInteractor = booksLanguageComponent.bookLanguagesInteractor,
        getUserInfoInteractor = experienceComponent.userInfoInteractor,
        logger = logger
    )
}
