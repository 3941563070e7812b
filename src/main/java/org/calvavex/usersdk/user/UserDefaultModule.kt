/*
 * Wires the user feature: lazily built repositories turn network data sources, and for the user
 * record a CBOR-encoded SQL cache, into domain models through entity mappers. Factory methods then
 * wrap those repositories in interactors that share one coroutine dispatcher, the API client
 * string, OAuth token interactors from AuthComponent, and the logger. Each repository is created
 * once per module instance, on first access, and then shared by every interactor that uses it.
 * Interactors are not cached: each factory call, and each read of userInteractor, builds a fresh
 * object graph over those shared repositories. Void data sources, repositories and mappers fill
 * the get, put or delete slots that a given repository does not back.
 */
package org.calvavex.usersdk.user

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.SerializationDataSourceMapper
import com.melreria.kotlin.data.datasource.VoidDeleteDataSource
import com.melreria.kotlin.data.datasource.VoidGetDataSource
import com.melreria.kotlin.data.datasource.VoidPutDataSource
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.datasource.network.DeleteNetworkDataSource
import com.melreria.kotlin.data.datasource.network.GetNetworkDataSource
import com.melreria.kotlin.data.datasource.network.PutNetworkDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.mapper.VoidMapper
import com.melreria.kotlin.data.repository.CacheRepository
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.data.repository.VoidDeleteRepository
import com.melreria.kotlin.data.repository.VoidGetRepository
import com.melreria.kotlin.data.repository.VoidPutRepository
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.domain.interactor.toDeleteInteractor
import com.melreria.kotlin.domain.interactor.toPutInteractor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.cbor.Cbor

import org.calvavex.usersdk.NetworkConfiguration
import org.calvavex.usersdk.auth.AuthComponent
import org.calvavex.usersdk.bookSmartSurvey.mapper.BookSmartSurveyEntityToBookSmartSurveyMapper
import org.calvavex.usersdk.bookSmartSurvey.mapper.BookSmartSurveyToBookSmartSurveyEntityMapper
import org.calvavex.usersdk.guestUser.GuestUserTokenComponent
import org.calvavex.usersdk.projectFavoriteCategories.data.entity.ProjectFavoriteCategoryEntity
import org.calvavex.usersdk.projectFavoriteCategories.data.mapper.ProjectFavoriteCategoryEntityToProjectFavoriteCategoryMapper
import org.calvavex.usersdk.projectFavoriteCategories.data.mapper.ProjectFavoriteCategoryToProjectFavoriteCategoryEntityMapper
import org.calvavex.usersdk.projectFavoriteCategories.domain.model.ProjectFavoriteCategory
import org.calvavex.usersdk.user.data.entity.LeaderboardStatEntity
import org.calvavex.usersdk.user.data.entity.UserEntity
import org.calvavex.usersdk.user.data.entity.UserReadingStatsEntity
import org.calvavex.usersdk.user.data.mapper.LeaderboardStatEntityToLeaderboardStatMapper
import org.calvavex.usersdk.user.data.mapper.UserEntityToUserMapper
import org.calvavex.usersdk.user.data.mapper.UserReadingStatEntityToUserReadingStatsMapper
import org.calvavex.usersdk.user.data.mapper.UserToUserEntityMapper
import org.calvavex.usersdk.user.data.network.mapper.LeaderboardStatNetworkResponseToLeaderboardStatEntityMapper
import org.calvavex.usersdk.user.data.network.mapper.ResetPasswordResponseToBooleanMapper
import org.calvavex.usersdk.user.data.network.mapper.UserReadingStatNetworkResponseToUserReadingStatsEntityMapper
import org.calvavex.usersdk.user.data.network.response.LeaderboardStatNetworkResponse
import org.calvavex.usersdk.user.data.network.response.ResetPasswordResponse
import org.calvavex.usersdk.user.data.network.response.UserReadingStatsNetworkResponse
import org.calvavex.usersdk.user.domain.interactor.DeleteUserAccountInteractor
import org.calvavex.usersdk.user.domain.interactor.DeleteUserInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserTypeInteractor
import org.calvavex.usersdk.user.domain.interactor.RefreshUserInteractor
import org.calvavex.usersdk.user.domain.interactor.ResetPasswordInteractor
import org.calvavex.usersdk.user.domain.interactor.SaveUserCategoriesInteractor
import org.calvavex.usersdk.user.domain.interactor.SaveUserInteractor
import org.calvavex.usersdk.user.domain.interactor.UpdateUserAvatarInteractor
import org.calvavex.usersdk.user.domain.interactor.UpdateUserBookSmartSurveyInteractor
import org.calvavex.usersdk.user.domain.model.LeaderboardStat
import org.calvavex.usersdk.user.domain.model.User
import org.calvavex.usersdk.user.domain.model.UserReadingStats
import org.calvavex.usersdk.userUnlocks.data.entity.UnlockEntity
import org.calvavex.usersdk.userUnlocks.data.mapper.UnlockEntityToUnlockMapper
import org.calvavex.usersdk.userUnlocks.data.mapper.UnlockToUnlockEntityMapper
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock

/**
 * Every dependency is injected, so this module holds no state beyond the lazily built repositories
 * below; userApiClient is handed unchanged to each interactor that calls the user API.
 */
internal class UserDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val networkConfiguration: NetworkConfiguration,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val logger: Logger,
    private val authComponent: AuthComponent,
    private val guestUserTokenComponent: GuestUserTokenComponent,
    private val userApiClient: String
) : UserComponent {

    /**
     * This is the only repository here that is cache-backed; GetUserInteractor, SaveUserInteractor
     * and both delete paths all go through this single instance, so they see the same cache.
     */
    private val userRepository: RepositoryMapper<UserEntity, User> by lazy {
        // Decodes UserEntity responses with the shared Json configuration; the put source below
        // uses the same serializer, so the request and response shapes must both match UserEntity.
        val getRepository =
            GetNetworkDataSource(
                networkConfiguration.baseUrl,
                networkConfiguration.httpclient,
                UserEntity.serializer(),
                networkConfiguration.json
            )
        val putRepository =
            PutNetworkDataSource(
                networkConfiguration.baseUrl,
                networkConfiguration.httpclient,
                UserEntity.serializer(),
                networkConfiguration.json
            )
        // The delete source takes no serializer, so the only result it can return to
        // CacheRepository is one that needs no body decoding.
        val deleteRepository =
            DeleteNetworkDataSource(
                networkConfiguration.baseUrl,
                networkConfiguration.httpclient
            )
        // The same SQL storage serves as the get, put and delete backend, wrapped so that stored
        // byte arrays are read as UserEntity through Cbor.Default and written back the same way.
        // Rows already cached were written with this serializer, so changing UserEntity's
        // serialized form or the Cbor configuration changes how those rows decode.
        DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(Cbor.Default, UserEntity.serializer()),
            CBORObjectToByteArray(Cbor.Default, UserEntity.serializer())
        ).run {
            // Inside run, this is the CBOR-mapped cache, passed once for each of get, put and
            // delete, with the three network sources as the matching remote operations.
            CacheRepository(this, this, this, getRepository, putRepository, deleteRepository)
        }.run {
            // The entity and domain mappers are each built from the unlock, book-smart-survey and
            // favorite-category mappers, so a User carries those nested lists through both
            // directions of conversion.
            RepositoryMapper(
                this,
                this,
                this,
                UserEntityToUserMapper(
                    UnlockEntityToUnlockMapper(),
                    BookSmartSurveyEntityToBookSmartSurveyMapper(),
                    ProjectFavoriteCategoryEntityToProjectFavoriteCategoryMapper()
                ),
                UserToUserEntityMapper(
                    UnlockToUnlockEntityMapper(),
                    BookSmartSurveyToBookSmartSurveyEntityMapper(),
                    ProjectFavoriteCategoryToProjectFavoriteCategoryEntityMapper()
                )
            )
        }
    }

    /**
     * Reset password is a put-only call: the network response decodes as ResetPasswordResponse and
     * is reduced to a Boolean for callers. VoidMapper fills the domain-to-entity direction,
     * because no entity is built from a Boolean.
     */
    private val resetPassRepository: RepositoryMapper<ResetPasswordResponse, Boolean> by lazy {
        PutNetworkDataSource(
            networkConfiguration.baseUrl,
            networkConfiguration.httpclient,
            ResetPasswordResponse.serializer(),
            networkConfiguration.json
        ).run {
            SingleDataSourceRepository(
                VoidGetDataSource(),
                this,
                VoidDeleteDataSource()
            )
        }.run {
            // The outer repository again uses void variants for get and delete, so only put
            // reaches the network.
            RepositoryMapper(
                VoidGetRepository(),
                this,
                VoidDeleteRepository(),
                ResetPasswordResponseToBooleanMapper(),
                VoidMapper()
            )
        }
    }

    /**
     * Leaderboard is get-only: the raw network response is mapped to an entity first, and the
     * entity is mapped to the domain model here.
     */
    private val leaderboardRepository: RepositoryMapper<LeaderboardStatEntity, LeaderboardStat> by lazy {
        val getRepositoryNetwork = GetNetworkDataSource(
            networkConfiguration.baseUrl,
            networkConfiguration.httpclient,
            LeaderboardStatNetworkResponse.serializer(),
            networkConfiguration.json
        )
        // Only the first mapper slot does any conversion, turning LeaderboardStatNetworkResponse
        // into LeaderboardStatEntity; the put side and the remaining mapper slots are void because
        // nothing is written.
        val getRepository =
            SerializationDataSourceMapper(
                getRepositoryNetwork,
                VoidPutDataSource(),
                LeaderboardStatNetworkResponseToLeaderboardStatEntityMapper(),
                VoidMapper(),
                VoidMapper(),
                VoidMapper()
            )
        SingleDataSourceRepository(getRepository, VoidPutDataSource(), VoidDeleteDataSource())
            .run {
                RepositoryMapper(
                    this,
                    VoidPutRepository(),
                    VoidDeleteRepository(),
                    LeaderboardStatEntityToLeaderboardStatMapper(),
                    VoidMapper()
                )
            }
    }

    /**
     * Reading stats come back from a put request rather than a get, so the response of the put is
     * converted twice: network response to entity, then entity to UserReadingStats.
     */
    private val userReadingStatsRepository: RepositoryMapper<UserReadingStatsEntity, UserReadingStats> by lazy {
        PutNetworkDataSource(
            networkConfiguration.baseUrl,
            networkConfiguration.httpclient,
            UserReadingStatsNetworkResponse.serializer(),
            networkConfiguration.json
        ).run {
            // Here the put source sits in the put slot, so the response mapper applies to what the
            // put returns.
            SerializationDataSourceMapper(
                VoidGetDataSource(),
                this,
                UserReadingStatNetworkResponseToUserReadingStatsEntityMapper(),
                VoidMapper(),
                VoidMapper(),
                VoidMapper()
            )
        }.run {
            SingleDataSourceRepository(
                VoidGetDataSource(),
                this,
                VoidDeleteDataSource()
            )
        }.run {
            RepositoryMapper(
                VoidGetRepository(),
                this,
                VoidDeleteRepository(),
                UserReadingStatEntityToUserReadingStatsMapper(),
                VoidMapper()
            )
        }
    }

    /**
     * Put-only and unmapped, so callers receive Unit. The avatar and book-smart-survey updates
     * share this instance and only await completion of the request; the local user copy is changed
     * through saveUserInteractor.
     */
    private val voidRepository: SingleDataSourceRepository<Unit> by lazy {
        PutNetworkDataSource(
            networkConfiguration.baseUrl,
            networkConfiguration.httpclient,
            Unit.serializer(),
            networkConfiguration.json
        ).run {
            SingleDataSourceRepository(
                VoidGetDataSource(),
                this,
                VoidDeleteDataSource()
            )
        }
    }

    /**
     * Full get, put and delete over the network with no cache; the same UnlockEntity serializer
     * decodes responses for both get and put.
     */
    private val userUnlocksRepository: RepositoryMapper<UnlockEntity, Unlock> by lazy {
        val postRepository =
            PutNetworkDataSource(
                networkConfiguration.baseUrl,
                networkConfiguration.httpclient,
                UnlockEntity.serializer(),
                networkConfiguration.json
            )
        val getRepository =
            GetNetworkDataSource(
                networkConfiguration.baseUrl,
                networkConfiguration.httpclient,
                UnlockEntity.serializer(),
                networkConfiguration.json
            )
        val deleteRepository =
            DeleteNetworkDataSource(
                networkConfiguration.baseUrl,
                networkConfiguration.httpclient
            )
        SingleDataSourceRepository(getRepository, postRepository, deleteRepository).run {
            RepositoryMapper(
                this,
                this,
                this,
                UnlockEntityToUnlockMapper(),
                UnlockToUnlockEntityMapper()
            )
        }
    }

    /**
     * Put-only: the entity-to-domain mapper converts the response, while the domain-to-entity
     * mapper is supplied for the write direction of RepositoryMapper.
     */
    private val projectCategoriesRepository: RepositoryMapper<ProjectFavoriteCategoryEntity, ProjectFavoriteCategory> by lazy {
        PutNetworkDataSource(
            networkConfiguration.baseUrl,
            networkConfiguration.httpclient,
            ProjectFavoriteCategoryEntity.serializer(),
            networkConfiguration.json
        ).run {
            SingleDataSourceRepository(
                VoidGetDataSource(),
                this,
                VoidDeleteDataSource()
            )
        }.run {
            RepositoryMapper(
                VoidGetRepository(),
                this,
                VoidDeleteRepository(),
                ProjectFavoriteCategoryEntityToProjectFavoriteCategoryMapper(),
                ProjectFavoriteCategoryToProjectFavoriteCategoryEntityMapper()
            )
        }
    }

    /**
     * Gets the current user through a fresh userInteractor, then uses two delete paths over
     * userRepository: deleteUserInteractor() adds logging around its own delete interactor, while
     * the second delete interactor is passed unwrapped. Unlike resetPasswordInteractor, this uses
     * the user's OAuth token.
     */
    override fun deleteUserAccountInteractor(): DeleteUserAccountInteractor {
        return DeleteUserAccountInteractor(
            coroutineDispatcher,
            userApiClient,
            userInteractor,
            deleteUserInteractor(),
            userRepository.toDeleteInteractor(coroutineDispatcher),
            authComponent.getUserOAuthTokenInteractor(),
            logger
        )
    }

    /**
     * Deleting through userRepository goes through CacheRepository, so the cached user record and
     * the network delete share one call.
     */
    override fun deleteUserInteractor(): DeleteUserInteractor {
        return DeleteUserInteractor(
            coroutineDispatcher,
            userRepository.toDeleteInteractor(coroutineDispatcher),
            logger
        )
    }

    /**
     * A custom getter, not a stored value: every read builds a new GetUserInteractor, so the
     * methods that read it get separate instances that all sit on the same cached userRepository.
     */
    override val userInteractor: GetUserInteractor get() {
        return GetUserInteractor(
            coroutineDispatcher,
            userApiClient,
            authComponent.getUserOAuthTokenInteractor(),
            GetInteractor(
                coroutineDispatcher,
                userRepository
            ),
            logger
        )
    }

    /**
     * Combines the current user lookup with the presence of a guest token from
     * GuestUserTokenComponent to decide the user type.
     */
    override fun getUserTypeInteractor(): GetUserTypeInteractor {
        return GetUserTypeInteractor(
            coroutineDispatcher,
            userInteractor,
            guestUserTokenComponent.hasGuestUserTokenInteractor(),
            logger
        )
    }

    /**
     * Builds its collaborators on the spot, so getUserTypeInteractor() here creates a second
     * GetUserInteractor besides the one passed directly; both read the same repository.
     */
    override fun refreshUserInteractor(): RefreshUserInteractor {
        return RefreshUserInteractor(
            coroutineDispatcher,
            userInteractor,
            saveUserInteractor(),
            getUserTypeInteractor(),
            logger
        )
    }

    /**
     * This is the only interactor here that takes the client OAuth token rather than the user one;
     * its result is the Boolean produced by resetPassRepository.
     */
    override fun resetPasswordInteractor(): ResetPasswordInteractor {
        return ResetPasswordInteractor(
            coroutineDispatcher,
            userApiClient,
            authComponent.getClientOAuthTokenInteractor(),
            PutInteractor(coroutineDispatcher, resetPassRepository)
        )
    }

    /**
     * Sends the categories through the put-only categories repository, then has the user getter
     * and saveUserInteractor at hand to update the stored user; the entity mapper converts domain
     * categories before they are sent.
     */
    override fun saveUserCategoriesInteractor(): SaveUserCategoriesInteractor {
        return SaveUserCategoriesInteractor(
            coroutineDispatcher,
            userApiClient,
            authComponent.getUserOAuthTokenInteractor(),
            PutInteractor(coroutineDispatcher, projectCategoriesRepository),
            saveUserInteractor(),
            userInteractor,
            ProjectFavoriteCategoryToProjectFavoriteCategoryEntityMapper(),
            logger
        )
    }

    /**
     * Puts the user through userRepository, the cache-backed path, so the put reaches both the
     * cached record and the network put source.
     */
    override fun saveUserInteractor(): SaveUserInteractor {
        return SaveUserInteractor(
            coroutineDispatcher,
            userRepository.toPutInteractor(coroutineDispatcher),
            logger
        )
    }

    /**
     * The avatar upload goes through voidRepository, which returns only Unit, so the updated user
     * has to be read and saved again through the user getter and saveUserInteractor.
     */
    override fun updateAvatarInteractor(): UpdateUserAvatarInteractor {
        return UpdateUserAvatarInteractor(
            coroutineDispatcher,
            userApiClient,
            authComponent.getUserOAuthTokenInteractor(),
            PutInteractor(coroutineDispatcher, voidRepository),
            userInteractor,
            saveUserInteractor(),
            logger
        )
    }

    /**
     * Same pattern as the avatar update: the survey goes through voidRepository after conversion
     * by the entity mapper, and the stored user is kept in step through saveUserInteractor.
     */
    override fun updateUserBookSmartSurveyInteractor(): UpdateUserBookSmartSurveyInteractor {
        return UpdateUserBookSmartSurveyInteractor(
            coroutineDispatcher,
            userApiClient,
            authComponent.getUserOAuthTokenInteractor(),
            PutInteractor(coroutineDispatcher, voidRepository),
            saveUserInteractor(),
            userInteractor,
            BookSmartSurveyToBookSmartSurveyEntityMapper(),
            logger
        )
    }
}
