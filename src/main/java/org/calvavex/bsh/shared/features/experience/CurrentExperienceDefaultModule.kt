/*
 * Builds the interactors of the current-experience component on one SQL-backed cache source. Three
 * mapper and repository pairs wrap that shared source, one each for deep-link projects, access
 * codes and previous projects, and each pair turns stored bytes into its model and back with CBOR.
 * The repositories are created once with the module and shared by every interactor it returns,
 * while each factory method builds a new interactor around the matching repository and the shared
 * dispatcher. The current-experience and backup interactors also draw on the injected user and
 * experience components.
 */
package org.calvavex.bsh.shared.features.experience

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.cbor.Cbor

import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink
import org.calvavex.bsh.shared.features.experience.domain.interactor.BackUpCurrentProjectInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.DeleteBackedUpPreviousProjectInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.DeleteDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.DeletePendingAccessCodeInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetBackedUpPreviousProjectInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetCurrentExperienceInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetPendingAccessCodeInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.PutBackedUpPreviousProjectInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.PutDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.PutPendingAccessCodeInteractor
import org.calvavex.bsh.shared.features.experience.domain.model.AccessCode
import org.calvavex.bsh.shared.features.experience.domain.model.PreviousProject
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.usersdk.user.UserComponent

/**
 * The same cache source is passed to all three mappers, so the three item types share one store
 * and do not each get their own.
 */
internal class CurrentExperienceDefaultModule(

    private val coroutineDispatcher: CoroutineDispatcher,

    // Components
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val userComponent: UserComponent,
    private val experienceComponent: ExperienceComponent,

    // Simple dependencies
    private val logger: Logger
) : CurrentExperienceComponent {

    /**
     * The default CBOR configuration is used by every encoder and decoder below, so bytes written
     * by a put are decoded by the matching get with the same settings.
     */
    private val cbor = Cbor.Default

    /**
     * The cache source fills all three source arguments. Reads decode the stored ByteArray into
     * DeepLink.DeepLinkProject, and writes encode the object back to bytes with the same
     * serializer.
     */
    private val cacheDataSource =
        DataSourceMapper<ByteArray, DeepLink.DeepLinkProject>(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(cbor, DeepLink.DeepLinkProject.serializer()),
            CBORObjectToByteArray(cbor, DeepLink.DeepLinkProject.serializer())
        )

    /**
     * This repository backs the deep-link get, put and delete interactors. The one mapper fills
     * all three roles, so every operation works on the same data.
     */
    private val repository = SingleDataSourceRepository(cacheDataSource, cacheDataSource, cacheDataSource)

    /**
     * This is the same arrangement for AccessCode over the shared cache source; only the
     * serializer differs from the deep-link mapper.
     */
    private val cacheDataSourceAccessCode =
        DataSourceMapper<ByteArray, AccessCode>(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(cbor, AccessCode.serializer()),
            CBORObjectToByteArray(cbor, AccessCode.serializer())
        )

    /**
     * This repository is shared by the pending-access-code get, delete and put interactors, so a
     * put or delete here changes what a later get returns.
     */
    private val repositoryAccessCode =
        SingleDataSourceRepository(cacheDataSourceAccessCode, cacheDataSourceAccessCode, cacheDataSourceAccessCode)

    /**
     * This is the PreviousProject mapper, again over the shared cache source and with its own
     * serializer.
     */
    private val cacheDataSourcePreviousProject =
        DataSourceMapper<ByteArray, PreviousProject>(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(cbor, PreviousProject.serializer()),
            CBORObjectToByteArray(cbor, PreviousProject.serializer())
        )

    /**
     * This repository backs the get and delete for the backed-up previous project, and also the
     * put that the backup flow writes through.
     */
    private val repositoryPreviousProject =
        SingleDataSourceRepository(cacheDataSourcePreviousProject, cacheDataSourcePreviousProject, cacheDataSourcePreviousProject)

    // Get

    override fun getCurrentExperienceInteractor(): GetCurrentExperienceInteractor {
        // This interactor uses no cache repository and is built only from the dispatcher and the
        // user component's user interactor.
        return GetCurrentExperienceInteractor(
            coroutineDispatcher,
            getUserInteractor = userComponent.userInteractor
        )
    }

    override fun getPendingAccessCodeInteractor(): GetPendingAccessCodeInteractor {
        // A generic GetInteractor over the access-code repository is wrapped here, and both layers
        // run on the same dispatcher.
        return GetPendingAccessCodeInteractor(coroutineDispatcher, GetInteractor(coroutineDispatcher, repositoryAccessCode))
    }

    override fun getBackedUpPreviousProjectInteractor(): GetBackedUpPreviousProjectInteractor {
        return GetBackedUpPreviousProjectInteractor(coroutineDispatcher, GetInteractor(coroutineDispatcher, repositoryPreviousProject))
    }

    override fun getDeepLinkProjectInfoInteractor(): GetDeepLinkProjectInfoInteractor {
        return GetDeepLinkProjectInfoInteractor(coroutineDispatcher, GetInteractor(coroutineDispatcher, repository))
    }

    // Delete

    override fun deletePendingAccessCodeInteractor(): DeletePendingAccessCodeInteractor {
        // Deletes go through a generic DeleteInteractor on the same repository instance as the
        // matching get and put.
        return DeletePendingAccessCodeInteractor(coroutineDispatcher, DeleteInteractor(coroutineDispatcher, repositoryAccessCode))
    }

    override fun deleteBackedUpPreviousProjectInteractor(): DeleteBackedUpPreviousProjectInteractor {
        return DeleteBackedUpPreviousProjectInteractor(coroutineDispatcher, DeleteInteractor(coroutineDispatcher, repositoryPreviousProject))
    }

    override fun deleteDeepLinkProjectInfoInteractor(): DeleteDeepLinkProjectInfoInteractor {
        return DeleteDeepLinkProjectInfoInteractor(coroutineDispatcher, DeleteInteractor(coroutineDispatcher, repository))
    }

    // Put

    override fun backUpCurrentProjectInteractor(): BackUpCurrentProjectInteractor {
        // This joins the user type, user and user-info interactors from the injected components
        // with a previous-project put. Each call builds a new put interactor through the factory
        // at the bottom of the class.
        return BackUpCurrentProjectInteractor(
            coroutineDispatcher,
            userComponent.getUserTypeInteractor(),
            getUserInteractor = userComponent.userInteractor,
            getUserInfoInteractor = experienceComponent.userInfoInteractor,
            putBackedUpPreviousProjectInteractor = putBackedUpPreviousProjectInteractor()
        )
    }

    override fun putPendingAccessCodeInteractor(): PutPendingAccessCodeInteractor {
        return PutPendingAccessCodeInteractor(coroutineDispatcher, PutInteractor(coroutineDispatcher, repositoryAccessCode))
    }

    override fun putDeepLinkProjectInfoInteractor(): PutDeepLinkProjectInfoInteractor {
        return PutDeepLinkProjectInfoInteractor(coroutineDispatcher, PutInteractor(coroutineDispatcher, repository))
    }

    /**
     * This method is not part of CurrentExperienceComponent. It is called by
     * backUpCurrentProjectInteractor so that the backup writes to the repository that the
     * backed-up-project getter reads from and the deleter clears.
     */
    fun putBackedUpPreviousProjectInteractor(): PutBackedUpPreviousProjectInteractor {
        return PutBackedUpPreviousProjectInteractor(coroutineDispatcher, PutInteractor(coroutineDispatcher, repositoryPreviousProject))
    }
}
