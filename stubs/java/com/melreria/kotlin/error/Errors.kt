// Stand-in for the architecture library that the app imports as com.melreria.kotlin: the errors
// its data sources, repositories and interactors throw.
package com.melreria.kotlin.error

import com.melreria.kotlin.data.datasource.network.error.HttpException

open class HarmonyException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/** Nothing is stored for the query: a kind of DataNotAvailableException. */
class DataNotFoundException(message: String? = null) : DataNotAvailableException(message)

class DataSerializationException(message: String? = null, cause: Throwable? = null) : HarmonyException(message, cause)

class DataNotValidException(message: String? = null) : HarmonyException(message)

/** The data can't be had (DataNotFoundException: nothing is stored for the query). */
open class DataNotAvailableException(message: String? = null, cause: Throwable? = null) : HarmonyException(message, cause)

class QueryNotSupportedException(message: String? = null) : HarmonyException(message)

class OperationNotSupportedException(message: String? = null) : HarmonyException(message)

class NotImplementedException(message: String? = null) : HarmonyException(message)

/** A 401 answer; isLibrisAuth tells whether it came from the books API rather than the user API. */
class UnauthorizedException(val isLibrisAuth: Boolean = false, val httpException: HttpException? = null) :
    HarmonyException(httpException?.message ?: "Unauthorized", httpException)

fun notSupportedQuery(): Nothing = throw QueryNotSupportedException("Query not supported")

fun notImplemented(): Nothing = throw NotImplementedException("Not implemented")
