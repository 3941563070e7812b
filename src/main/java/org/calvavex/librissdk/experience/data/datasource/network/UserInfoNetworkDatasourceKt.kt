/*
 * Turns an HttpException from the user-info request into the exception callers see. The status
 * code picks the branch. For 403 and 404, the message field of the JSON error body picks the exact
 * type, and that message is empty when the body cannot be decoded.
 */
package org.calvavex.librissdk.experience.data.datasource.network

import com.melreria.kotlin.data.datasource.network.error.HttpException
import com.melreria.kotlin.error.DataNotFoundException
import com.melreria.kotlin.error.UnauthorizedException

import kotlinx.serialization.json.Json

import org.calvavex.librissdk.experience.domain.error.MaximumDeviceReachedException
import org.calvavex.librissdk.experience.domain.error.UserInfoException

/**
 * Example: a 404 with body {"message":"FULL_PROJECT"} yields a FULL_PROJECT UserInfoException
 * carrying the original exception. A 404 with an unreadable body yields DataNotFoundException.
 */
internal fun mapUserInfoError(httpException: HttpException): Exception = when (httpException.statusCode) {
    403  -> {
        when (getMessageError(httpException)) {
            "CLIENT_NOT_ALLOWED" -> UserInfoException(type = UserInfoException.Type.CLIENT_NOT_ALLOWED)
            else                 -> UnauthorizedException(isLibrisAuth = true, httpException)
        }
    }
    404  -> {
        when (getMessageError(httpException)) {
            "NONEXISTENT_PROJECT" -> UserInfoException(type = UserInfoException.Type.NONEXISTENT_PROJECT, reason = httpException)
            "FULL_PROJECT"        -> UserInfoException(type = UserInfoException.Type.FULL_PROJECT, reason = httpException)
            "EXPIRED_PROJECT"     -> UserInfoException(type = UserInfoException.Type.EXPIRED_PROJECT, reason = httpException)
            else                  -> DataNotFoundException()
        }
    }
    423  -> {
        MaximumDeviceReachedException()
    }
    else -> {
        // Any other code gets a new HttpException with the same status and null as its second
        // argument.
        HttpException(statusCode = httpException.statusCode,
                      null)
    }
}

private fun getMessageError(httpException: HttpException): String {
    val response = httpException.response
    var responseMessage = ""
    try {
        // Decodes response.toString() with the default Json settings, so a body holding keys
        // besides message also fails and leaves the empty string.
        val userInfoErrorObject = Json.decodeFromString(deserializer = UserInfoErrorObject.serializer(),
                                                        string = response.toString())
        responseMessage = userInfoErrorObject.message
    } catch (e: Exception) {
        // Unparseable error body: keep the empty message
    }

    return responseMessage
}
