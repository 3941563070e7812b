package org.calvavex.librissdk.experience.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.experience.data.query.GetUserInfoQuery
import org.calvavex.librissdk.experience.data.query.UserInfoParams
import org.calvavex.librissdk.external.domain.GetUserInfoRequiredDataFromHostInteractor
import org.calvavex.librissdk.provider.BrandProvider
import kotlin.coroutines.CoroutineContext

class DeleteCachedUserInfoInteractor(
        private val coroutineContext: CoroutineContext,
        private val getBookHeaderInteractor: GetBookHeadersInteractor,
        private val getUserInfoRequiredDataFromHostInteractor: GetUserInfoRequiredDataFromHostInteractor,
        private val deleteInteractor: DeleteInteractor,
        private val brandProvider: BrandProvider) {

    suspend operator fun invoke(): Unit = withContext(coroutineContext) {
        val userInfoRequiredData = getUserInfoRequiredDataFromHostInteractor.invoke()

        // As in GetUserInfoInteractor, the host's defaultProject wins. Otherwise, with projectInfo
        // present, the query targets that project's project and site codes and forces
        // defaultProjectRequest to false. The null check also smart-casts projectInfo so it can be
        // read below.
        val query = if (userInfoRequiredData.projectInfo != null && !userInfoRequiredData.defaultProject)
            GetUserInfoQuery(
                    getBookHeaderInteractor,
                    UserInfoParams(
                            countryCode = userInfoRequiredData.countryCode,
                            userId = userInfoRequiredData.userId,
                            defaultProject = false,
                            brand = brandProvider.provide(),
                            projectCode = userInfoRequiredData.projectInfo.projectCode,
                            siteCode = userInfoRequiredData.projectInfo.siteCode
                    )
            )
        else
            GetUserInfoQuery(
                    getBookHeaderInteractor,
                    UserInfoParams(
                            countryCode = userInfoRequiredData.countryCode,
                            userId = userInfoRequiredData.userId,
                            brand = brandProvider.provide(),
                            defaultProject = userInfoRequiredData.defaultProject
                    )
            )

        // The delete is sent with CacheOperation, built from the host data read on this call.
        deleteInteractor(query = query, operation = CacheOperation())
    }
}
