package org.calvavex.usersdk

import com.melreria.kotlin.common.logger.KtorHarmonyLogger
import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.network.ktor.configureExceptionErrorMapping
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.Json
import org.calvavex.usersdk.common.network.httpEngine
import org.calvavex.usersdk.external.UserSdkLogoutExternalComponent

/**
 * The one client every user API module uses. It logs every request in debug builds, and an answer
 * saying the token a request carried is no longer accepted (401) first lets the host log the user
 * out, then fails the request with UnauthorizedException. A refused login carries no token.
 */
class UserSdkNetworkDefaultModule(
    private val logger: Logger,
    private val debug: Boolean,
    private val userSdkLogoutExternalComponent: UserSdkLogoutExternalComponent,
    private val baseUrl: String,
) : UserSdkNetworkComponent {

    private val httpClient by lazy {
        HttpClient(httpEngine) {
            install(Logging) {
                this.logger = KtorHarmonyLogger(this@UserSdkNetworkDefaultModule.logger)
                level = if (debug) LogLevel.ALL else LogLevel.NONE
            }
            configureExceptionErrorMapping()
            // Registered after the error mapping, so it runs before the mapping throws
            HttpResponseValidator {
                handleResponseExceptionWithRequest { cause, request ->
                    if (cause is ClientRequestException && cause.response.status == HttpStatusCode.Unauthorized &&
                        request.headers.contains(HttpHeaders.Authorization)) {
                        userSdkLogoutExternalComponent.logoutFromHostInteractor().resolve()
                    }
                }
            }
        }
    }

    override val networkConfigurationUserApi: NetworkConfiguration by lazy {
        NetworkConfiguration(httpClient, baseUrl, Json { ignoreUnknownKeys = true })
    }
}
