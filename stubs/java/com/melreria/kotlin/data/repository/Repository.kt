// Stand-in for the architecture library that the app imports as com.melreria.kotlin: repositories
// route each read, write and delete to a data source, as the operation asks.
package com.melreria.kotlin.data.repository

import com.melreria.kotlin.data.datasource.DeleteDataSource
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.data.operation.MainSyncOperation
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.data.validator.Validator
import com.melreria.kotlin.error.DataNotValidException
import com.melreria.kotlin.error.OperationNotSupportedException

interface GetRepository<V> {
    suspend fun get(query: Query, operation: Operation): V
    suspend fun getAll(query: Query, operation: Operation): List<V>
}

interface PutRepository<V> {
    suspend fun put(query: Query, value: V?, operation: Operation): V
    suspend fun putAll(query: Query, value: List<V>?, operation: Operation): List<V>
}

interface DeleteRepository {
    suspend fun delete(query: Query, operation: Operation)
}

/** One data source behind each call; the operation does not matter. */
class SingleDataSourceRepository<V>(
    private val getDataSource: GetDataSource<V>,
    private val putDataSource: PutDataSource<V>,
    private val deleteDataSource: DeleteDataSource,
) : GetRepository<V>, PutRepository<V>, DeleteRepository {
    override suspend fun get(query: Query, operation: Operation): V = getDataSource.get(query)
    override suspend fun getAll(query: Query, operation: Operation): List<V> = getDataSource.getAll(query)
    override suspend fun put(query: Query, value: V?, operation: Operation): V = putDataSource.put(query, value)
    override suspend fun putAll(query: Query, value: List<V>?, operation: Operation): List<V> = putDataSource.putAll(query, value)
    override suspend fun delete(query: Query, operation: Operation) = deleteDataSource.delete(query)
}

/**
 * A cache in front of a main (network) store:
 * - MainOperation: the main store only;
 * - MainSyncOperation: the main store, then what it answered is written to the cache;
 * - CacheOperation: the cache only; a value the validator refuses raises DataNotValidException,
 *   unless the operation's fallback accepts that error, and then the value is returned anyway;
 * - CacheSyncOperation: a valid cached value, else the main store, whose answer is cached; when
 *   the main store fails too, the stale cached value is returned if the operation's fallback
 *   accepts the two errors.
 * Writes and deletes go to the cache for CacheOperation, to both for the sync operations.
 */
class CacheRepository<V>(
    private val getCache: GetDataSource<V>,
    private val putCache: PutDataSource<V>,
    private val deleteCache: DeleteDataSource,
    private val getMain: GetDataSource<V>,
    private val putMain: PutDataSource<V>,
    private val deleteMain: DeleteDataSource,
    private val validator: Validator<V> = Validator { true },
) : GetRepository<V>, PutRepository<V>, DeleteRepository {

    override suspend fun get(query: Query, operation: Operation): V = read(operation, validator::isValid,
        cache = { getCache.get(query) }, main = { getMain.get(query) }, store = { putCache.put(query, it) })

    override suspend fun getAll(query: Query, operation: Operation): List<V> = read(operation, { it.all(validator::isValid) },
        cache = { getCache.getAll(query) }, main = { getMain.getAll(query) }, store = { putCache.putAll(query, it) })

    private suspend fun <T> read(
        operation: Operation,
        isValid: (T) -> Boolean,
        cache: suspend () -> T,
        main: suspend () -> T,
        store: suspend (T) -> T,
    ): T = when (operation) {
        is MainOperation -> main()
        is MainSyncOperation -> store(main())
        is CacheOperation -> cache().also {
            if (!isValid(it)) {
                val error = DataNotValidException("Cached value is not valid")
                if (!operation.fallback(error)) throw error
            }
        }
        is CacheSyncOperation -> {
            var stale: Result<T>? = null
            try {
                cache().also { stale = Result.success(it); if (!isValid(it)) throw DataNotValidException("Cached value is not valid") }
            } catch (cacheError: Exception) {
                try {
                    store(main())
                } catch (mainError: Exception) {
                    val staleValue = stale
                    if (staleValue != null && operation.fallback(mainError, cacheError)) staleValue.getOrThrow() else throw mainError
                }
            }
        }
    }

    override suspend fun put(query: Query, value: V?, operation: Operation): V = when (operation) {
        is MainOperation -> putMain.put(query, value)
        is MainSyncOperation -> putCache.put(query, putMain.put(query, value))
        is CacheOperation -> putCache.put(query, value)
        is CacheSyncOperation -> putCache.put(query, putMain.put(query, putCache.put(query, value)))
    }

    override suspend fun putAll(query: Query, value: List<V>?, operation: Operation): List<V> = when (operation) {
        is MainOperation -> putMain.putAll(query, value)
        is MainSyncOperation -> putCache.putAll(query, putMain.putAll(query, value))
        is CacheOperation -> putCache.putAll(query, value)
        is CacheSyncOperation -> putCache.putAll(query, putMain.putAll(query, putCache.putAll(query, value)))
    }

    override suspend fun delete(query: Query, operation: Operation) = when (operation) {
        is MainOperation -> deleteMain.delete(query)
        is CacheOperation -> deleteCache.delete(query)
        is MainSyncOperation, is CacheSyncOperation -> {
            deleteMain.delete(query)
            deleteCache.delete(query)
        }
    }
}

/** Hands out To values over a repository of From values, mapping both ways. */
class RepositoryMapper<From, To>(
    private val getRepository: GetRepository<From>,
    private val putRepository: PutRepository<From>,
    private val deleteRepository: DeleteRepository,
    private val getMapper: Mapper<From, To>,
    private val putMapper: Mapper<To, From>,
) : GetRepository<To>, PutRepository<To>, DeleteRepository {
    override suspend fun get(query: Query, operation: Operation): To = getMapper.map(getRepository.get(query, operation))
    override suspend fun getAll(query: Query, operation: Operation): List<To> =
        getRepository.getAll(query, operation).map { getMapper.map(it) }
    override suspend fun put(query: Query, value: To?, operation: Operation): To =
        getMapper.map(putRepository.put(query, value?.let { putMapper.map(it) }, operation))
    override suspend fun putAll(query: Query, value: List<To>?, operation: Operation): List<To> =
        putRepository.putAll(query, value?.map { putMapper.map(it) }, operation).map { getMapper.map(it) }
    override suspend fun delete(query: Query, operation: Operation) = deleteRepository.delete(query, operation)
}

class GetRepositoryMapper<From, To>(
    private val getRepository: GetRepository<From>,
    private val getMapper: Mapper<From, To>,
) : GetRepository<To> {
    override suspend fun get(query: Query, operation: Operation): To = getMapper.map(getRepository.get(query, operation))
    override suspend fun getAll(query: Query, operation: Operation): List<To> =
        getRepository.getAll(query, operation).map { getMapper.map(it) }
}

/** A repository that holds nothing: every call fails. */
class VoidRepository<V> : GetRepository<V>, PutRepository<V>, DeleteRepository {
    override suspend fun get(query: Query, operation: Operation): V = unsupported()
    override suspend fun getAll(query: Query, operation: Operation): List<V> = unsupported()
    override suspend fun put(query: Query, value: V?, operation: Operation): V = unsupported()
    override suspend fun putAll(query: Query, value: List<V>?, operation: Operation): List<V> = unsupported()
    override suspend fun delete(query: Query, operation: Operation) = unsupported()
}

class VoidGetRepository<V> : GetRepository<V> {
    override suspend fun get(query: Query, operation: Operation): V = unsupported()
    override suspend fun getAll(query: Query, operation: Operation): List<V> = unsupported()
}

class VoidPutRepository<V> : PutRepository<V> {
    override suspend fun put(query: Query, value: V?, operation: Operation): V = unsupported()
    override suspend fun putAll(query: Query, value: List<V>?, operation: Operation): List<V> = unsupported()
}

class VoidDeleteRepository : DeleteRepository {
    override suspend fun delete(query: Query, operation: Operation) = unsupported()
}

private fun unsupported(): Nothing = throw OperationNotSupportedException("Not supported by a void repository")
