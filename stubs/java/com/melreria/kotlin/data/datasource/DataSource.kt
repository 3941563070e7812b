// Stand-in for the architecture library that the app imports as com.melreria.kotlin: data sources
// read, write and delete the values a query selects, in one store.
package com.melreria.kotlin.data.datasource

import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.data.repository.DeleteRepository
import com.melreria.kotlin.data.repository.GetRepository
import com.melreria.kotlin.data.repository.PutRepository
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.error.OperationNotSupportedException

interface GetDataSource<out V> {
    suspend fun get(query: Query): V
    suspend fun getAll(query: Query): List<V>
}

interface PutDataSource<V> {
    suspend fun put(query: Query, value: V?): V
    suspend fun putAll(query: Query, value: List<V>?): List<V>
}

interface DeleteDataSource {
    suspend fun delete(query: Query)
}

/** Stores In values and hands them out as Out values, mapping both ways. */
class DataSourceMapper<In, Out>(
    private val getDataSource: GetDataSource<In>,
    private val putDataSource: PutDataSource<In>,
    private val deleteDataSource: DeleteDataSource,
    private val getMapper: Mapper<In, Out>,
    private val putMapper: Mapper<Out, In>,
) : GetDataSource<Out>, PutDataSource<Out>, DeleteDataSource {
    override suspend fun get(query: Query): Out = getMapper.map(getDataSource.get(query))
    override suspend fun getAll(query: Query): List<Out> = getDataSource.getAll(query).map { getMapper.map(it) }
    override suspend fun put(query: Query, value: Out?): Out =
        getMapper.map(putDataSource.put(query, value?.let { putMapper.map(it) }))
    override suspend fun putAll(query: Query, value: List<Out>?): List<Out> =
        putDataSource.putAll(query, value?.map { putMapper.map(it) }).map { getMapper.map(it) }
    override suspend fun delete(query: Query) = deleteDataSource.delete(query)
}

/** Turns each query into the one the wrapped data sources understand before handing it on. */
class DataSourceQueryMapper<V>(
    private val getDataSource: GetDataSource<V>,
    private val putDataSource: PutDataSource<V>,
    private val deleteDataSource: DeleteDataSource,
    private val getQueryMapper: Mapper<*, *>,
    private val putQueryMapper: Mapper<*, *>,
    private val deleteQueryMapper: Mapper<*, *>,
) : GetDataSource<V>, PutDataSource<V>, DeleteDataSource {
    @Suppress("UNCHECKED_CAST")
    private fun Mapper<*, *>.mapQuery(query: Query): Query = (this as Mapper<Query, Query>).map(query)

    override suspend fun get(query: Query): V = getDataSource.get(getQueryMapper.mapQuery(query))
    override suspend fun getAll(query: Query): List<V> = getDataSource.getAll(getQueryMapper.mapQuery(query))
    override suspend fun put(query: Query, value: V?): V = putDataSource.put(putQueryMapper.mapQuery(query), value)
    override suspend fun putAll(query: Query, value: List<V>?): List<V> = putDataSource.putAll(putQueryMapper.mapQuery(query), value)
    override suspend fun delete(query: Query) = deleteDataSource.delete(deleteQueryMapper.mapQuery(query))
}

class GetDataSourceMapper<In, Out>(
    private val getDataSource: GetDataSource<In>,
    private val getMapper: Mapper<In, Out>,
) : GetDataSource<Out> {
    override suspend fun get(query: Query): Out = getMapper.map(getDataSource.get(query))
    override suspend fun getAll(query: Query): List<Out> = getDataSource.getAll(query).map { getMapper.map(it) }
}

/**
 * Reads and writes R payloads (a network answer, say) and hands out V values: readMapper turns one
 * payload into one value, readAllMapper one payload into a list; writeMapper and writeAllMapper
 * turn what is written into the payload that is sent, whose answer readMapper maps back.
 */
class SerializationDataSourceMapper<R, V>(
    private val getDataSource: GetDataSource<R>,
    private val putDataSource: PutDataSource<R>,
    private val readMapper: Mapper<R, V>,
    private val readAllMapper: Mapper<R, List<V>>,
    private val writeMapper: Mapper<V, R>,
    private val writeAllMapper: Mapper<List<V>, R>,
) : GetDataSource<V>, PutDataSource<V> {
    override suspend fun get(query: Query): V = readMapper.map(getDataSource.get(query))
    override suspend fun getAll(query: Query): List<V> = readAllMapper.map(getDataSource.get(query))
    override suspend fun put(query: Query, value: V?): V =
        readMapper.map(putDataSource.put(query, value?.let { writeMapper.map(it) }))
    override suspend fun putAll(query: Query, value: List<V>?): List<V> =
        readAllMapper.map(putDataSource.put(query, value?.let { writeAllMapper.map(it) }))
}

/** A data source that holds nothing: every call fails. */
class VoidDataSource<V> : GetDataSource<V>, PutDataSource<V>, DeleteDataSource {
    override suspend fun get(query: Query): V = unsupported()
    override suspend fun getAll(query: Query): List<V> = unsupported()
    override suspend fun put(query: Query, value: V?): V = unsupported()
    override suspend fun putAll(query: Query, value: List<V>?): List<V> = unsupported()
    override suspend fun delete(query: Query) = unsupported()
}

class VoidGetDataSource<V> : GetDataSource<V> {
    override suspend fun get(query: Query): V = unsupported()
    override suspend fun getAll(query: Query): List<V> = unsupported()
}

class VoidPutDataSource<V> : PutDataSource<V> {
    override suspend fun put(query: Query, value: V?): V = unsupported()
    override suspend fun putAll(query: Query, value: List<V>?): List<V> = unsupported()
}

class VoidDeleteDataSource : DeleteDataSource {
    override suspend fun delete(query: Query) = unsupported()
}

private fun unsupported(): Nothing = throw OperationNotSupportedException("Not supported by a void data source")

fun <V> GetDataSource<V>.toGetRepository(): GetRepository<V> =
    SingleDataSourceRepository(this, VoidPutDataSource(), VoidDeleteDataSource())

fun <V> PutDataSource<V>.toPutRepository(): PutRepository<V> =
    SingleDataSourceRepository(VoidGetDataSource(), this, VoidDeleteDataSource())

fun DeleteDataSource.toDeleteRepository(): DeleteRepository =
    SingleDataSourceRepository<Unit>(VoidGetDataSource(), VoidPutDataSource(), this)
