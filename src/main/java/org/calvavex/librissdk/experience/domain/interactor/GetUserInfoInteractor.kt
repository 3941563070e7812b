/*
 * Resolves the current user's UserInfo by building a GetUserInfoQuery and handing it, together
 * with an Operation, to the injected GetInteractor. The four invoke overloads all lead into
 * execute. It switches to the injected coroutine context and fetches country, user and project
 * data from the host. It then picks the query by a fixed precedence: unlock code, then explicit
 * project, then default project, then the host's project, then a plain non-default lookup. Only
 * the unlock-code path translates errors into domain exceptions.
 */
package org.calvavex.librissdk.experience.domain.interactor

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.error.DataNotFoundException
import com.melreria.kotlin.error.UnauthorizedException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.experience.data.query.GetUserInfoQuery
import org.calvavex.librissdk.experience.data.query.UserInfoFromUnlockCode
import org.calvavex.librissdk.experience.data.query.UserInfoParams
import org.calvavex.librissdk.experience.domain.error.CodeAlreadyUnlockedException
import org.calvavex.librissdk.experience.domain.error.WrongCodeException
import org.calvavex.librissdk.experience.domain.model.UserInfo
import org.calvavex.librissdk.external.domain.GetUserInfoRequiredDataFromHostInteractor
import org.calvavex.librissdk.external.domain.UserInfoRequiredData
import org.calvavex.librissdk.provider.BrandProvider

class GetUserInfoInteractor(
    private val coroutineContext: CoroutineContext,
    private val getBookHeaderInteractor: GetBookHeadersInteractor,
    private val getUserInfoRequiredDataFromHostInteractor: GetUserInfoRequiredDataFromHostInteractor,
    private val getInteractor: GetInteractor<UserInfo>,
    private val brandProvider: BrandProvider
) {
    suspend operator fun invoke(
        projectInfo: UserInfoRequiredData.ProjectInfo?,
        operation: Operation = CacheSyncOperation()
    ): UserInfo = execute(operation = operation, projectInfo = projectInfo)

    /**
     * Passing false behaves exactly like the no-argument overload, because execute then falls back
     * to the host's defaultProject flag and project info.
     */
    suspend operator fun invoke(
        forceDefaultProject: Boolean,
        operation: Operation = CacheSyncOperation()
    ): UserInfo = execute(operation = operation, forceDefaultProject = forceDefaultProject)

    suspend operator fun invoke(operation: Operation = CacheSyncOperation()): UserInfo =
        execute(operation = operation)

    /**
     * Unlike the other overloads, this one gives operation no default, so callers must choose one
     * explicitly.
     */
    suspend operator fun invoke(unlockCode: String, operation: Operation): UserInfo =
        execute(operation = operation, unlockCode = unlockCode)

    private suspend fun execute(
        projectInfo: UserInfoRequiredData.ProjectInfo? = null,
        forceDefaultProject: Boolean = false,
        unlockCode: String? = null,
        operation: Operation = CacheSyncOperation()
    ): UserInfo {
        // All work, including the host data call, runs on the injected context rather than the
        // caller's.
        return withContext(coroutineContext) {
            // Fetched on every call, before the branch is chosen; it supplies countryCode and
            // userId for every UserInfoParams built below.
            val userInfoRequiredData = getUserInfoRequiredDataFromHostInteractor()

            if (unlockCode == null) {
                when {
                    // An explicit projectInfo wins over both forceDefaultProject and the host's
                    // defaultProject flag, so defaultProject is sent as false here.
                    projectInfo != null -> getInteractor(
                        GetUserInfoQuery(
                            getBookHeaderInteractor,
                            UserInfoParams(
                                countryCode = userInfoRequiredData.countryCode,
                                userId = userInfoRequiredData.userId,
                                defaultProject = false,
                                projectCode = projectInfo.projectCode,
                                siteCode = projectInfo.siteCode,
                                brand = brandProvider.provide()
                            )
                        ),
                        operation
                    )

                    // For example, with no projectInfo and forceDefaultProject false, a host
                    // defaultProject of true still leads to a default-project query here.
                    forceDefaultProject || userInfoRequiredData.defaultProject -> {
                        getUserInfo(userInfoRequiredData, true, operation)
                    }

                    else -> {
                        // Uses the host's own project and site codes when present; with none, the
                        // query is sent as non-default with no project or site code.
                        userInfoRequiredData.projectInfo?.let {
                            getInteractor(
                                GetUserInfoQuery(
                                    getBookHeaderInteractor,
                                    UserInfoParams(
                                        countryCode = userInfoRequiredData.countryCode,
                                        userId = userInfoRequiredData.userId,
                                        defaultProject = false,
                                        projectCode = it.projectCode,
                                        siteCode = it.siteCode,
                                        brand = brandProvider.provide()
                                    )
                                ),
                                operation
                            )
                        } ?: getUserInfo(userInfoRequiredData, false, operation)
                    }
                }
            } else {
                try {
                    getInteractor(
                        GetUserInfoQuery(
                            getBookHeaderInteractor,
                            UserInfoFromUnlockCode(unlockCode = unlockCode)
                        ),
                        operation
                    )
                } catch (exception: Exception) {
                    // The unlock-code query carries only the code, so an unauthorized result
                    // surfaces as CodeAlreadyUnlockedException and a not-found result as
                    // WrongCodeException; any other failure is rethrown unchanged.
                    when (exception) {
                        is UnauthorizedException -> throw CodeAlreadyUnlockedException()
                        is DataNotFoundException -> throw WrongCodeException()
                        else -> throw exception
                    }
                }
            }
        }
    }

    /**
     * Omits projectCode and siteCode, so UserInfoParams falls back to its own defaults for them;
     * the flag only chooses between the default-project lookup and the plain non-default one.
     */
    private suspend fun getUserInfo(
        userInfoRequiredData: UserInfoRequiredData,
        defaultProject: Boolean,
        operation: Operation
    ) = getInteractor(
        GetUserInfoQuery(
            getBookHeaderInteractor,
            UserInfoParams(
                countryCode = userInfoRequiredData.countryCode,
                userId = userInfoRequiredData.userId,
                defaultProject = defaultProject,
                brand = brandProvider.provide()
            )
        ),
        operation
    )
}
