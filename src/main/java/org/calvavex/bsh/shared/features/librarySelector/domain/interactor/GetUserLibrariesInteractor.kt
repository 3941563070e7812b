/*
 * Builds the list of libraries a user can open from their unlocks, running on the injected
 * coroutine context. It fetches the unlocks, drops default-project ones and collapses duplicates.
 * For each access-code or deep-link unlock, it loads project and site details and pairs them with
 * the unlock as a UserLibrary, while other unlock types add nothing. A failure on one unlock is
 * logged and that unlock is skipped, except connectivity errors, which end the whole call.
 */
package org.calvavex.bsh.shared.features.librarySelector.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.network.error.NetworkConnectivityException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.bsh.shared.features.librarySelector.domain.model.UserLibrary
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.external.domain.UserInfoRequiredData
import org.calvavex.librissdk.organizations.data.queries.ProjectCodes
import org.calvavex.librissdk.organizations.data.queries.SitesCodes
import org.calvavex.librissdk.organizations.domain.interactor.GetProjectInteractor
import org.calvavex.librissdk.organizations.domain.interactor.GetSiteInteractor
import org.calvavex.usersdk.userUnlocks.domain.interactor.GetUserUnlocksInteractor
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock.UnlockType

class GetUserLibrariesInteractor(
    private val coroutineContext: CoroutineContext,
    private val getUserUnlocksInteractor: GetUserUnlocksInteractor,
    private val getProjectInteractor: GetProjectInteractor,
    private val getSiteInteractor: GetSiteInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val logger: Logger,
) {

    /**
     * The result keeps the order of the first occurrence of each kept unlock, and an empty unlock
     * list yields an empty list.
     */
    suspend operator fun invoke(): List<UserLibrary> = withContext(coroutineContext) {
        val unlocks = getUserUnlocksInteractor.invoke().toMutableList()

        unlocks.removeAll {
            it.type == UnlockType.DEFAULT_PROJECT
        }

        // distinctBy keeps the first unlock for each key. For example, two deep links with project
        // "P1" and site "S1" both map to "P1S1", so only the first stays. A null siteCode appears
        // in the key as the text "null". Any other type keeps just one unlock of that type.
        val uniqueUnlocks = unlocks.distinctBy { unlock ->
            return@distinctBy when (unlock.type) {
                // Distinct by value for Access Code
                UnlockType.ACCESS_CODE -> unlock.value

                // Distinct by projectCode and siteCode for Deep Link
                UnlockType.DEEP_LINK -> "${unlock.projectCode}${unlock.siteCode}"

                // For the rest of the unlock types, get the distinct unlock by type.
                else -> unlock.type
            }
        }

        // Create a list that will contain both the unlock and the project/site
        val unlockProjectSiteList = mutableListOf<UserLibrary>()

        uniqueUnlocks.forEach { unlock ->
            try {
                logger.d(tag, "Getting details for unlock: $unlock")
                when (unlock.type) {
                    UnlockType.ACCESS_CODE -> {
                        // The value is read as project and site codes joined by a hyphen, so
                        // "ABC-01" gives project "ABC" and site "01" and any further parts are
                        // ignored. A value without a hyphen makes split[1] throw, and the outer
                        // catch logs and skips that unlock.
                        val split = unlock.value.split("-")
                        val projectInfo = UserInfoRequiredData.ProjectInfo(
                            projectCode = split[0],
                            siteCode = split[1],
                        )
                        val userInfo = getUserInfoInteractor.invoke(
                            projectInfo = projectInfo,
                        )
                        unlockProjectSiteList.add(
                            UserLibrary(
                                unlock = unlock,
                                project = userInfo.project,
                                site = userInfo.site,
                            )
                        )
                    }

                    UnlockType.DEEP_LINK -> {
                        // A null projectCode throws here, and a failed project load also skips the
                        // whole unlock, unlike a failed site load.
                        val project = getProjectInteractor.invoke(
                            projectParams = ProjectCodes(unlock.projectCode!!)
                        )
                        // A null siteCode gives a null site without calling getSiteInteractor.
                        val site = try {
                            unlock.siteCode?.let { siteCode ->
                                getSiteInteractor.invoke(
                                    siteParams = SitesCodes(siteCode)
                                )
                            }
                        } catch (exception: Exception) {
                            // A site that can't be loaded still yields a library for the project
                            null
                        }
                        unlockProjectSiteList.add(
                            UserLibrary(
                                unlock = unlock,
                                project = project,
                                site = site,
                            )
                        )
                    }

                    else -> {
                        // Do nothing.
                    }
                }
            } catch (throwable: Throwable) {
                logger.d(tag, "Exception getting unlock details:\n${throwable.stackTraceToString()}")

                // Connectivity errors are propagated to the caller instead of being skipped.
                if (throwable is NetworkConnectivityException) {
                    // Rethrowing ends the loop, so libraries already gathered are not returned.
                    throw throwable
                }
            }
        }

        return@withContext unlockProjectSiteList
    }

    /**
     * Tag passed to every debug log line from this interactor.
     */
    private val tag = "GetUserLibrariesInteractor"
}
