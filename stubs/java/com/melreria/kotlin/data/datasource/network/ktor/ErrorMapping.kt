// Stand-in for the architecture library that the app imports as com.melreria.kotlin: a Ktor client
// set up so that a failed answer raises HttpException (UnauthorizedException for a 401) and a
// request that can't reach the server raises NetworkConnectivityException. It only sees statuses
// while expectSuccess is on.
package com.melreria.kotlin.data.datasource.network.ktor

import com.melreria.kotlin.data.datasource.network.error.HttpException
import com.melreria.kotlin.data.datasource.network.error.NetworkConnectivityException
import com.melreria.kotlin.error.UnauthorizedException
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import java.io.IOException

fun HttpClientConfig<*>.configureExceptionErrorMapping() {
    expectSuccess = true
    HttpResponseValidator {
        handleResponseExceptionWithRequest { cause, _ ->
            when (cause) {
                is ResponseException -> {
                    val error = HttpException(cause.response.status.value, cause.response.bodyAsText())
                    throw if (cause.response.status == HttpStatusCode.Unauthorized) UnauthorizedException(false, error) else error
                }
                is IOException -> throw NetworkConnectivityException(cause)
            }
        }
    }
}
