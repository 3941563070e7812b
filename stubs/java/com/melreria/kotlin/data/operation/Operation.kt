// Stand-in for the architecture library that the app imports as com.melreria.kotlin: an operation
// tells a CacheRepository where a read or a write goes.
package com.melreria.kotlin.data.operation

sealed class Operation

/** Only the main (network) data source. */
object MainOperation : Operation()

/** The main data source, whose answer is then stored in the cache. */
object MainSyncOperation : Operation()

/** Only the cache; fallback says whether a cached value that is no longer valid may be returned anyway. */
class CacheOperation(val fallback: (cacheError: Exception) -> Boolean = { false }) : Operation()

/**
 * The cache while its value is valid, else the main data source, whose answer is cached; fallback
 * says whether the stale cached value may be returned when the main data source fails too.
 */
class CacheSyncOperation(val fallback: (mainError: Exception, cacheError: Exception) -> Boolean = { _, _ -> false }) : Operation()
