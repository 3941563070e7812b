/*
 * Connects the global session to an SQL-backed cache. A database named "globalSession" holds raw
 * bytes, and a mapper converts them to and from GlobalSession with CBOR. A single-source
 * repository built on that mapper feeds the get, put and delete interactors, which all run on the
 * one dispatcher passed in.
 */
package org.calvavex.reader.globalsession.provider

import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.cache.CacheSQLConfiguration
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.toDeleteInteractor
import com.melreria.kotlin.domain.interactor.toGetInteractor
import com.melreria.kotlin.domain.interactor.toPutInteractor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.cbor.Cbor

import org.calvavex.reader.globalsession.interactor.DeleteGlobalSessionInteractor
import org.calvavex.reader.globalsession.interactor.GetGlobalSessionInteractor
import org.calvavex.reader.globalsession.interactor.PutGlobalSessionInteractor
import org.calvavex.reader.globalsession.model.GlobalSession

class GlobalSessionStorage(
  private val coroutineDispatcher: CoroutineDispatcher,
  private val cacheSQLConfiguration: CacheSQLConfiguration
) : GlobalSessionProvider {

  // DataSources
  private val cacheSQLStorageDataSource by lazy { CacheSQLStorageDataSource(cacheSQLConfiguration.provideCacheDatabase("globalSession")) }

  // Serialization
  private val cbor = Cbor.Default
  /**
   * Building this mapper reads the lazy data source, so the database opens as soon as the storage
   * object is created. Stored bytes must match GlobalSession's serialized field layout under
   * default CBOR settings.
   */
  private val cacheDataSource = DataSourceMapper(
    cacheSQLStorageDataSource,
    cacheSQLStorageDataSource,
    cacheSQLStorageDataSource,
    CBORByteArrayToObject(cbor, GlobalSession.serializer()),
    CBORObjectToByteArray(cbor, GlobalSession.serializer())
  )

  // Repository
  private val repository = SingleDataSourceRepository(
    cacheDataSource,
    cacheDataSource,
    cacheDataSource
  )

  // Interactors
  override val getGlobalSessionInteractor = GetGlobalSessionInteractor(
    this.coroutineDispatcher,
    repository.toGetInteractor(this.coroutineDispatcher)
  )
  override val putGlobalSessionInteractor = PutGlobalSessionInteractor(
    this.coroutineDispatcher,
    repository.toPutInteractor(this.coroutineDispatcher)
  )
  /**
   * Kept private and outside GlobalSessionProvider, so callers of the provider cannot remove the
   * stored session.
   */
  private val deleteGlobalSessionInteractor = DeleteGlobalSessionInteractor(
    this.coroutineDispatcher,
    repository.toDeleteInteractor(this.coroutineDispatcher)
  )
}
