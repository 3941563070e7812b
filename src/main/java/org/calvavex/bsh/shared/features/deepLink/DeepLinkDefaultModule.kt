/*
 * Builds the deep-link feature. A pending DeepLinkNavigation is stored in the SQL cache as CBOR
 * bytes behind a single-source repository, and the creator, parser and navigator are built from
 * injected components. The save interactor writes through a PutInteractor, and the
 * pending-navigation interactor reads and deletes through Get and Delete interactors. All of them
 * use the same repository, so whatever is saved is what is later read back.
 */
package org.calvavex.bsh.shared.features.deepLink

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
import org.calvavex.bsh.shared.features.appLanguages.AppLanguageComponent
import org.calvavex.bsh.shared.features.deepLink.domain.interactor.CreateBookDeepLinkInteractor
import org.calvavex.bsh.shared.features.deepLink.domain.interactor.DeepLinkNavigator
import org.calvavex.bsh.shared.features.deepLink.domain.interactor.GetPendingNavigationDeepLinkInteractor
import org.calvavex.bsh.shared.features.deepLink.domain.interactor.SavePendingNavigationDeepLinkInteractor
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLinkNavigation
import org.calvavex.bsh.shared.features.deepLink.helper.DeepLinkCreator
import org.calvavex.bsh.shared.features.deepLink.helper.DeepLinkParser
import org.calvavex.bsh.shared.features.experience.CurrentExperienceComponent
import org.calvavex.common.reachability.Reachability
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.librissdk.provider.LibrisComponent

class DeepLinkDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val currentExperienceComponent: CurrentExperienceComponent,
    private val experienceComponent: ExperienceComponent,
    private val appLanguageComponent: AppLanguageComponent,
    private val librisComponent: LibrisComponent,
    private val reachability: Reachability,
    private val logger: Logger,
    isDebug: Boolean,
) : DeepLinkComponent {

    /**
     * One CBOR format instance is shared by both mappers, so encoding and decoding use the same
     * settings.
     */
    private val cbor = Cbor.Default

    /**
     * The same cache storage fills all three source slots, and the two mappers use the generated
     * serializer to turn stored bytes into DeepLinkNavigation and back.
     */
    private val cacheDataSource: DataSourceMapper<ByteArray, DeepLinkNavigation> =
        DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(cbor, DeepLinkNavigation.serializer()),
            CBORObjectToByteArray(cbor, DeepLinkNavigation.serializer()),
        )

    /**
     * The mapped cache fills every slot, so the repository has exactly one backing store.
     */
    private val repository: SingleDataSourceRepository<DeepLinkNavigation> =
        SingleDataSourceRepository(
            cacheDataSource,
            cacheDataSource,
            cacheDataSource,
        )


    /**
     * A new interactor is built on each call and given the current experience, user info and
     * configured locale along with the shared deepLinkCreator.
     */
    override fun createBookDeepLinkInteractor(): CreateBookDeepLinkInteractor =
        CreateBookDeepLinkInteractor(
            coroutineDispatcher,
            currentExperienceComponent.getCurrentExperienceInteractor(),
            experienceComponent.userInfoInteractor,
            appLanguageComponent.appConfiguredLocaleInteractor,
            deepLinkCreator,
        )

    /**
     * Each call returns a new navigator over the book detail and category tree interactors, with
     * reachability passed in.
     */
    override fun deepLinkNavigator(): DeepLinkNavigator =
        DeepLinkNavigator(
            librisComponent.booksComponent.getBookDetailInteractor(),
            librisComponent.booksCategoriesComponent.treeCategoriesInteractor,
            reachability,
            logger,
        )

    /**
     * Unlike the navigator, the parser is created once at construction, and every call returns
     * that same instance.
     */
    private val deepLinkParser: DeepLinkParser = DeepLinkParser(logger)

    override fun deepLinkParser(): DeepLinkParser = deepLinkParser

    /**
     * Because this is a getter, each read builds a new interactor, while the Get and Delete
     * interactors inside it share the one repository.
     */
    override val pendingNavigationDeepLinkInteractor: GetPendingNavigationDeepLinkInteractor
        get() = GetPendingNavigationDeepLinkInteractor(
            coroutineDispatcher,
            GetInteractor(coroutineDispatcher, repository),
            DeleteInteractor(coroutineDispatcher, repository),
        )

    /**
     * Its PutInteractor writes to the same repository that the pending-navigation getter reads
     * from.
     */
    override fun savePendingNavigationDeepLinkInteractor(): SavePendingNavigationDeepLinkInteractor =
        SavePendingNavigationDeepLinkInteractor(
            coroutineDispatcher,
            PutInteractor(coroutineDispatcher, repository)
        )


    /**
     * Declared last, but createBookDeepLinkInteractor reads it only when that function is called,
     * by which time construction has finished. Only this creator receives the isDebug flag.
     */
    private val deepLinkCreator = DeepLinkCreator(
        isDebug,
        logger,
    )
}
