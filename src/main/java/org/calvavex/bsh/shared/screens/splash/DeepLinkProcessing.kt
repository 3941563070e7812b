/*
 * Handles an incoming deep link during splash start-up and then moves the start-up flow on. Book
 * and category links are saved as pending navigation. Project links save any linked book and
 * category, then fetch user info for the project so they can store it with its access type. After
 * that, whatever the link was, the function either shows the project change dialog or continues
 * through afterProjectConfirmed.
 */
package org.calvavex.bsh.shared.screens.splash

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.MainSyncOperation
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLinkNavigation
import org.calvavex.librissdk.external.domain.UserInfoRequiredData

internal suspend fun SplashDefaultPresenter.processDeepLink(innerLink: String?) {
    // A null link skips parsing and goes straight to the project change check below.
    innerLink?.let {
        when (val deepLink = deepLinkParser.parse(innerLink)) {
            is DeepLink.DeepLinkBook -> savePendingNavigationDeepLinkInteractor(
                DeepLinkNavigation.createPendingBookDeeplinkDestination(deepLink.bookId)
            )
            is DeepLink.DeepLinkCategory -> savePendingNavigationDeepLinkInteractor(
                DeepLinkNavigation.createPendingCategoryDeeplinkDestination(deepLink.categoryId)
            )
            is DeepLink.DeepLinkProject -> {
                // If a project link carries both a book and a category, both are saved, book
                // first.
                deepLink.linkedBook?.let {
                    savePendingNavigationDeepLinkInteractor(
                        DeepLinkNavigation.createPendingBookDeeplinkDestination(it)
                    )
                }
                deepLink.linkedCategory?.let {
                    savePendingNavigationDeepLinkInteractor(
                        DeepLinkNavigation.createPendingCategoryDeeplinkDestination(it)
                    )
                }
                runCatching {
                    getUserInfoInteractor(
                        UserInfoRequiredData.ProjectInfo(deepLink.projectCode, deepLink.siteCode),
                        MainSyncOperation
                    )
                }.onSuccess {
                    // The copy keeps the link's project and site codes and replaces only
                    // userAccessType with the value the server returned.
                    val project = deepLink.copy(userAccessType = it.project.userAccessType)
                    saveDeeplinkProject(project)
                }.onFailure {
                    // When branches are tried in order, so these three types are logged and sent
                    // as issues even if they also extend HarmonyException; other HarmonyExceptions
                    // get a debug log only.
                    when (it) {
                        is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                            logger.e(TAG, it.stackTraceToString())
                            logger.sendIssue(TAG, it.stackTraceToString())
                        }
                        is HarmonyException -> {
                            logger.d(TAG, it.stackTraceToString())
                        }
                        else -> {
                            logger.e(TAG, it.stackTraceToString())
                            logger.sendIssue(TAG, it.stackTraceToString())
                        }
                    }
                    logger.e(TAG, "Problems obtaining user info to update deep-link}")
                    // The view may already be gone. A failure here does not stop start-up, because
                    // the project change check below still runs.
                    view.get()?.onFailureInitializing(it.parseError())
                }
            }
            else -> Unit
        }
    }

    try {
        if (shouldNotifyUserOfProjectChangeInteractor()) {
            view.get()?.onDisplayProjectChangeDialog()
        } else {
            afterProjectConfirmed()
        }
    } catch (ex: Exception) {
        // The exception is logged and then rethrown unchanged to the caller.
        logger.log(Logger.Level.WARNING, ex, TAG, "Exception logged")
        throw ex
    }
}
