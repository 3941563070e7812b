/*
 * Builds a repository for LatestLibrary records kept as CBOR bytes in the SQL cache storage. The
 * storage is wrapped in a mapper that decodes bytes into LatestLibrary and encodes LatestLibrary
 * back to bytes. That single mapped source is then passed for each of the repository's three data
 * source arguments.
 */
package org.calvavex.bsh.shared.features.libraryChanged

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.cbor.Cbor
import org.calvavex.bsh.shared.features.libraryChanged.domain.model.LatestLibrary
import org.calvavex.librissdk.experience.ExperienceComponent

class LibraryChangedDefaultModule(
    private val coroutineContext: CoroutineContext,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val experienceComponent: ExperienceComponent,
    private val logger: Logger
) {
    private val cbor = Cbor.Default
    /**
     * Both converters share one Cbor instance and the LatestLibrary serializer, so bytes written
     * through this mapper decode with the same format when read back.
     */
    private val cacheDataSource = DataSourceMapper<ByteArray, LatestLibrary>(
        cacheSQLStorageDataSource,
        cacheSQLStorageDataSource,
        cacheSQLStorageDataSource,
        CBORByteArrayToObject(
            cbor,
            LatestLibrary.serializer()
        ),
        CBORObjectToByteArray(
            cbor,
            LatestLibrary.serializer()
        )
    )

    private val repository = SingleDataSourceRepository(
        cacheDataSource,
        cacheDataSource,
        cacheDataSource
    )

}
