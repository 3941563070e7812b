package org.calvavex.bsh.shared.features.user.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetDeepLinkProjectInfoInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.organizations.domain.model.Project
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserTypeInteractor
import org.calvavex.usersdk.user.domain.model.UserType
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock

class ShouldNotifyUserOfProjectChangeInteractor(private val coroutineContext: CoroutineContext,
                                                private val getUserTypeInteractor: GetUserTypeInteractor,
                                                private val getDeepLinkProjectInfoInteractor: GetDeepLinkProjectInfoInteractor,
                                                private val getUserInteractor: GetUserInteractor,
                                                private val getUserInfoInteractor: GetUserInfoInteractor) {
    /**
     * Returns true only when a deep link project exists, the user has a current unlock and hasn't
     * seen the warning, and the project code differs from the user's under one of the two rules
     * below.
     */
    suspend operator fun invoke() = withContext(coroutineContext) {
        var project: DeepLink.DeepLinkProject? = null

        try {
            // Any failure here is treated as having no deep link project.
            project = getDeepLinkProjectInfoInteractor()
        } catch (ignored: Throwable) {
            // Without deep link project info there is nothing to notify about
        }

        if (project != null) {
            // No user, nothing to notify
            if (getUserTypeInteractor() == UserType.NONE) {
                return@withContext false
            }

            val user = getUserInteractor(operation = CacheOperation())
            // The two rules test hasLinkedInfo with opposite values, so the user info lookup runs
            // at most once.
            val unlock = user.currentUnlockCode

            // Users who have already been shown the project change warning aren't notified again
            if (unlock != null && !project.isProjectChangeWarningShown) {
                // Linked project not requiring an access code, while the user isn't on an access code, differs from the user's project
                val projectFromInfo = project.hasLinkedInfo && unlock.type != Unlock.UnlockType.ACCESS_CODE && project.userAccessType != Project.UserAccessType.REQUIRES_ACCESS_CODE && project.projectCode != getUserInfoInteractor().project.code

                // Project without linked info, while the user is on an access code, differs from the user's project
                val projectFromAccessCode = !project.hasLinkedInfo && unlock.type == Unlock.UnlockType.ACCESS_CODE && project.projectCode != getUserInfoInteractor().project.code

                return@withContext projectFromInfo || projectFromAccessCode
            }
        }

        // Reached when there is no deep link project or current unlock, or the warning was already
        // shown.
        false
    }
}
