/*
 * Wires up referrer storage. A single SQL cache data source, wrapped with CBOR conversion for
 * Referrer, backs a single-source repository. The interactor factory methods build fresh
 * interactor objects on each call, but they all share that one repository, so every read goes to
 * the same cache.
 */
package org.calvavex.core.referrer

import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.GetInteractor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.cbor.Cbor

import org.calvavex.core.referrer.domain.interactor.GetReferrerInteractor
import org.calvavex.core.referrer.domain.interactor.HasReferrerInteractor
import org.calvavex.core.referrer.domain.model.Referrer

class ReferrerDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource
) : ReferrerComponent {
    /**
     * One CBOR instance serves both the decoding and the encoding mapper, so stored bytes and
     * Referrer objects use the same format.
     */
    private val cbor = Cbor.Default

    /**
     * The same SQL cache source fills all three storage slots. The two CBOR mappers convert
     * between its stored bytes and Referrer objects.
     */
    private val cacheDataSource = DataSourceMapper(
        cacheSQLStorageDataSource,
        cacheSQLStorageDataSource,
        cacheSQLStorageDataSource,
        CBORByteArrayToObject(cbor, Referrer.serializer()),
        CBORObjectToByteArray(cbor, Referrer.serializer())
    )

    /**
     * The one mapped cache source fills every repository role, so nothing here reads from the
     * network.
     */
    private val repository = SingleDataSourceRepository(
        cacheDataSource,
        cacheDataSource,
        cacheDataSource
    )

    /**
     * Each call builds a new GetInteractor over the shared repository, running on the module's
     * dispatcher.
     */
    override fun getReferrerInteractor(): GetReferrerInteractor {
        return GetReferrerInteractor(
            coroutineContext = coroutineDispatcher,
            getReferrerInteractor = GetInteractor(
                coroutineContext = coroutineDispatcher,
                repository = repository
            )
        )
    }

    /**
     * Builds a fresh GetReferrerInteractor inside, so the presence check follows the same cache
     * read path as a normal fetch.
     */
    override fun hasReferrerInteractor(): HasReferrerInteractor {
        return HasReferrerInteractor(
            coroutineContext = coroutineDispatcher,
            getReferrerInteractor = getReferrerInteractor()
        )
    }
}
