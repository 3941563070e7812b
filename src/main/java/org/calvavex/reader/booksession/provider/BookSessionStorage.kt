/*
 * Puts book-session persistence on a SQL cache database. One storage data source is wrapped in a
 * mapper that converts stored byte arrays to and from BookSession through CBOR. A repository built
 * on that mapper backs every operation, and each getter returns a fresh interactor bound to the
 * injected dispatcher. The properties below depend on each other in declaration order.
 */
package org.calvavex.reader.booksession.provider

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
import org.calvavex.reader.booksession.interactor.DeleteBookSessionInteractor
import org.calvavex.reader.booksession.interactor.GetBookSessionInteractor
import org.calvavex.reader.booksession.interactor.PutBookSessionInteractor
import org.calvavex.reader.booksession.model.BookSession

class BookSessionStorage(
  private val coroutineDispatcher: CoroutineDispatcher,
  private val cacheSQLConfiguration: CacheSQLConfiguration
) : BookSessionProvider {

  private val cacheSQLStorageDataSource by lazy {
    CacheSQLStorageDataSource(cacheSQLConfiguration.provideCacheDatabase("bookSession"))
  }
  private val cbor = Cbor.Default

  /**
   * The same storage instance fills all three data-source slots; the last two arguments decode
   * stored bytes into BookSession and encode it back with the shared Cbor instance.
   */
  private val cacheDataSource = DataSourceMapper(
    cacheSQLStorageDataSource,
    cacheSQLStorageDataSource,
    cacheSQLStorageDataSource,
    CBORByteArrayToObject(cbor, BookSession.serializer()),
    CBORObjectToByteArray(cbor, BookSession.serializer())
  )

  /**
   * Passing cacheDataSource in all three slots sends every operation to the one store.
   */
  private val repository = SingleDataSourceRepository(cacheDataSource, cacheDataSource, cacheDataSource)

  override fun getDeleteBookSessionInteractor() = DeleteBookSessionInteractor(coroutineDispatcher, repository.toDeleteInteractor(coroutineDispatcher))

  override fun getGetBookSessionInteractor() = GetBookSessionInteractor(coroutineDispatcher, repository.toGetInteractor(coroutineDispatcher))

  override fun getPutBookSessionInteractor() = PutBookSessionInteractor(coroutineDispatcher, repository.toPutInteractor(coroutineDispatcher))
}
