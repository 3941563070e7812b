// Stand-in for the architecture library that the app imports as com.melreria.kotlin: interactors
// run one repository call in their coroutine context.
package com.melreria.kotlin.domain.interactor

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.MainSyncOperation
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.data.repository.DeleteRepository
import com.melreria.kotlin.data.repository.GetRepository
import com.melreria.kotlin.data.repository.PutRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class GetInteractor<V>(private val coroutineContext: CoroutineContext, private val repository: GetRepository<V>) {
    suspend operator fun invoke(query: Query = Query(), operation: Operation = CacheSyncOperation()): V =
        withContext(coroutineContext) { repository.get(query, operation) }
}

class GetAllInteractor<V>(private val coroutineContext: CoroutineContext, private val repository: GetRepository<V>) {
    suspend operator fun invoke(query: Query = Query(), operation: Operation = CacheSyncOperation()): List<V> =
        withContext(coroutineContext) { repository.getAll(query, operation) }
}

/** A write goes to the main data source by default, and what it answers is cached. */
class PutInteractor<V>(private val coroutineContext: CoroutineContext, private val repository: PutRepository<V>) {
    suspend operator fun invoke(value: V? = null, query: Query = Query(), operation: Operation = MainSyncOperation): V =
        withContext(coroutineContext) { repository.put(query, value, operation) }
}

class PutAllInteractor<V>(private val coroutineContext: CoroutineContext, private val repository: PutRepository<V>) {
    suspend operator fun invoke(values: List<V>? = null, query: Query = Query(), operation: Operation = MainSyncOperation): List<V> =
        withContext(coroutineContext) { repository.putAll(query, values, operation) }
}

class DeleteInteractor(private val coroutineContext: CoroutineContext, private val repository: DeleteRepository) {
    suspend operator fun invoke(query: Query = Query(), operation: Operation = CacheSyncOperation()) =
        withContext(coroutineContext) { repository.delete(query, operation) }
}

fun <V> GetRepository<V>.toGetInteractor(coroutineContext: CoroutineContext) = GetInteractor(coroutineContext, this)

fun <V> GetRepository<V>.toGetAllInteractor(coroutineContext: CoroutineContext) = GetAllInteractor(coroutineContext, this)

fun <V> PutRepository<V>.toPutInteractor(coroutineContext: CoroutineContext) = PutInteractor(coroutineContext, this)

fun <V> PutRepository<V>.toPutAllInteractor(coroutineContext: CoroutineContext) = PutAllInteractor(coroutineContext, this)

fun DeleteRepository.toDeleteInteractor(coroutineContext: CoroutineContext) = DeleteInteractor(coroutineContext, this)
