/*
 * Wires the app-version feature by building storage-backed repositories over one SQL cache data
 * source with CBOR encoding, and hands out interactors through AppVersionComponent. The
 * skip-update repository is created once, lazily, and is shared by the save and should-show
 * interactors. The app-version repository chain and every interactor are rebuilt on each property
 * access or call. Each dispatcher argument here is the same injected coroutineDispatcher.
 */
package org.calvavex.bsh.shared.features.appVersion

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.domain.interactor.toGetInteractor
import com.melreria.kotlin.domain.interactor.toPutInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.cbor.Cbor
import org.calvavex.bsh.shared.features.appVersion.data.entity.AppVersionEntity
import org.calvavex.bsh.shared.features.appVersion.data.mapper.AppVersionEntityToAppVersionMapper
import org.calvavex.bsh.shared.features.appVersion.data.mapper.AppVersionToAppVersionEntityMapper
import org.calvavex.bsh.shared.features.appVersion.domain.interactor.GetAppVersionInfoInteractor
import org.calvavex.bsh.shared.features.appVersion.domain.interactor.GetAppVersionInteractor
import org.calvavex.bsh.shared.features.appVersion.domain.interactor.IsLatestVersionInteractor
import org.calvavex.bsh.shared.features.appVersion.domain.interactor.SaveSkipUpdateInteractor
import org.calvavex.bsh.shared.features.appVersion.domain.interactor.ShouldShowUpdateDialogInteractor
import org.calvavex.bsh.shared.features.appVersion.domain.model.SkipUpdate
import org.calvavex.common.platform.PlatformData

/**
 * The logger goes to the info, latest-version and should-show interactors, but not to the
 * save-skip one.
 */
public class AppVersionDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val platformData: PlatformData,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val remoteAppVersions: RemoteAppVersions,
    private val logger: Logger
) : AppVersionComponent {

    // Repositories

    private val skipUpdateRepository by lazy {
        // The one SQL cache source fills all three data-source slots, and CBOR with the SkipUpdate
        // serializer converts stored bytes to SkipUpdate and back. Changing SkipUpdate's
        // serialized shape therefore affects reading bytes that are already stored.
        val skipUpdateDataSourceMapper = DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(
                Cbor,
                SkipUpdate.serializer()
            ),
            CBORObjectToByteArray(
                Cbor,
                SkipUpdate.serializer()
            )
        )
        // The same mapper fills each of the repository's three slots, so the get and put wrappers
        // built from it share one CBOR mapping and one store. Kotlin's default lazy is
        // synchronized, so concurrent first accesses still yield a single repository.
        SingleDataSourceRepository(
            skipUpdateDataSourceMapper,
            skipUpdateDataSourceMapper,
            skipUpdateDataSourceMapper
        )
    }

    // Interactors

    override val appVersionInfoInteractor: GetAppVersionInfoInteractor
        get() {
            // Built anew on every read of this property, unlike the lazy skip-update repository,
            // but it encodes AppVersionEntity over the same SQL cache source.
            val appVersionDataSourceMapper = DataSourceMapper(
                cacheSQLStorageDataSource,
                cacheSQLStorageDataSource,
                cacheSQLStorageDataSource,
                CBORByteArrayToObject(
                    Cbor,
                    AppVersionEntity.serializer()
                ),
                CBORObjectToByteArray(
                    Cbor,
                    AppVersionEntity.serializer()
                )
            )
            // The storage repository is passed into all three slots of RepositoryMapper, and the
            // two mappers convert between AppVersionEntity and the domain model in each direction.
            val appVersionStorageRepository = SingleDataSourceRepository(
                appVersionDataSourceMapper,
                appVersionDataSourceMapper,
                appVersionDataSourceMapper
            )
            // Get and put share the same mapped repository
            val appVersionRepository = RepositoryMapper(
                appVersionStorageRepository,
                appVersionStorageRepository,
                appVersionStorageRepository,
                AppVersionEntityToAppVersionMapper(),
                AppVersionToAppVersionEntityMapper()
            )
            // The GetInteractor and PutInteractor wrap the same appVersionRepository instance.
            // GetAppVersionInteractor is built only from platformData.
            return GetAppVersionInfoInteractor(
                coroutineDispatcher,
                GetInteractor(coroutineDispatcher, appVersionRepository),
                GetAppVersionInteractor(platformData),
                PutInteractor(coroutineDispatcher, appVersionRepository),
                logger = logger
            )
        }

    /**
     * Returns a fresh instance on each call, pairing a platformData-based GetAppVersionInteractor
     * with remoteAppVersions. No dispatcher or storage is involved.
     */
    override fun getIsLatestVersionInteractor(): IsLatestVersionInteractor =
        IsLatestVersionInteractor(
            GetAppVersionInteractor(platformData = platformData),
            remoteAppVersions,
            logger = logger
        )

    /**
     * Each access makes a new interactor, but its put and get both wrap the one lazy
     * skipUpdateRepository. As a result, this interactor and shouldShowUpdateDialogInteractor work
     * on the same stored SkipUpdate data.
     */
    override val saveSkipUpdateInteractor: SaveSkipUpdateInteractor
        get() = SaveSkipUpdateInteractor(
            dispatcher = coroutineDispatcher,
            putSkipUpdateInteractor = skipUpdateRepository.toPutInteractor(
                coroutineDispatcher,
            ),
            getSkipUpdateInteractor = skipUpdateRepository.toGetInteractor(
                coroutineDispatcher,
            )
        )

    /**
     * Only get access to the skip-update repository is given here, so writing stays with
     * saveSkipUpdateInteractor.
     */
    override val shouldShowUpdateDialogInteractor: ShouldShowUpdateDialogInteractor
        get() = ShouldShowUpdateDialogInteractor(
            dispatcher = coroutineDispatcher,
            getSkipUpdateInteractor = skipUpdateRepository.toGetInteractor(
                coroutineDispatcher,
            ),
            logger = logger
        )
}
