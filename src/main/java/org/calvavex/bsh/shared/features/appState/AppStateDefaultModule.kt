/*
 * Wires the app-state interactors onto one SQL cache data source. Three repositories each hold one
 * value type, encoded to and decoded from CBOR bytes with a single shared Cbor instance. The
 * factory methods wrap these repositories in get or put interactors bound to the module's
 * coroutine context. Each factory call builds new interactor objects, but the repositories are
 * created once per module and shared by every interactor built from it. A reader and a writer of
 * the same flag therefore meet in one repository. Only the deep-link factory combines a getter, a
 * putter and the logger.
 */
package org.calvavex.bsh.shared.features.appState

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.domain.interactor.toGetInteractor
import com.melreria.kotlin.domain.interactor.toPutInteractor

import kotlin.coroutines.CoroutineContext

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.cbor.Cbor

import org.calvavex.bsh.shared.features.appState.domain.interactor.IsAppLanguageSelectorShownInteractor
import org.calvavex.bsh.shared.features.appState.domain.interactor.IsDeepLinkCheckedForFirstTimeInteractor
import org.calvavex.bsh.shared.features.appState.domain.interactor.IsPrivacyScreenShownInteractor
import org.calvavex.bsh.shared.features.appState.domain.interactor.SetAppLanguageSelectorShownInteractor
import org.calvavex.bsh.shared.features.appState.domain.interactor.SetPrivacyScreenShownInteractor
import org.calvavex.bsh.shared.features.appState.domain.model.AppLanguageSelectorState
import org.calvavex.bsh.shared.features.appState.domain.model.PrivacyScreenState

/**
 * The one injected cache data source backs all three repositories; this class does not itself
 * separate their stored values.
 */
class AppStateDefaultModule(
    coroutineContext: CoroutineContext,
    cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val logger: Logger,
) : AppStateComponent {
    /**
     * Kept as a property so the factory methods can pass it to each interactor, since a plain
     * constructor parameter is visible only in initializers.
     */
    private val coroutineContext = coroutineContext
    /**
     * One Cbor instance serves every encoder and decoder here, so bytes are written and read with
     * the same format settings.
     */
    private val cbor = Cbor.Default

    // The same mapper serves as get, put and delete data source of each repository
    private val repositoryAppLanguage =
        DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(
                cbor,
                AppLanguageSelectorState.serializer(),
            ),
            CBORObjectToByteArray(
                cbor,
                AppLanguageSelectorState.serializer(),
            ),
        ).let { mapper -> SingleDataSourceRepository<AppLanguageSelectorState>(mapper, mapper, mapper) }

    /**
     * Built the same way as the language repository but typed to PrivacyScreenState; both
     * serializers must name the same type so written bytes can be read back.
     */
    private val repositoryPrivacy =
        DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(
                cbor,
                PrivacyScreenState.serializer(),
            ),
            CBORObjectToByteArray(
                cbor,
                PrivacyScreenState.serializer(),
            ),
        ).let { mapper -> SingleDataSourceRepository<PrivacyScreenState>(mapper, mapper, mapper) }

    /**
     * Stores a bare Long through the built-in Long serializer rather than a model class; the
     * meaning of the number is left to IsDeepLinkCheckedForFirstTimeInteractor.
     */
    private val repositoryDeepLinkCheck =
        DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(
                cbor,
                Long.serializer(),
            ),
            CBORObjectToByteArray(
                cbor,
                Long.serializer(),
            ),
        ).let { mapper -> SingleDataSourceRepository<Long>(mapper, mapper, mapper) }

    override fun isAppLanguageSelectorShownInteractor(): IsAppLanguageSelectorShownInteractor {
        // Created with the GetInteractor constructor, whereas the deep-link factory uses the
        // toGetInteractor extension; both are bound to the module's context.
        val getInteractor = GetInteractor<AppLanguageSelectorState>(
            coroutineContext,
            repositoryAppLanguage,
        )
        return IsAppLanguageSelectorShownInteractor(
            coroutineContext,
            getInteractor,
        )
    }

    /**
     * Both interactors below wrap the same Long repository, so whatever the put side writes is
     * what a later get reads from the cache.
     */
    override fun isDeepLinkCheckedForFirstTimeInteractor(): IsDeepLinkCheckedForFirstTimeInteractor {
        val getInteractor = repositoryDeepLinkCheck.toGetInteractor(
            coroutineContext,
        )
        val putInteractor = repositoryDeepLinkCheck.toPutInteractor(
            coroutineContext,
        )
        // This is the only interactor that receives a logger and a put interactor alongside its
        // get interactor.
        return IsDeepLinkCheckedForFirstTimeInteractor(
            coroutineContext,
            getInteractor,
            putInteractor,
            logger,
        )
    }

    override fun isPrivacyScreenShownInteractor(): IsPrivacyScreenShownInteractor {
        // A new get interactor is made on each call, but over the shared privacy repository, so
        // separate instances read the same stored state.
        val getInteractor = GetInteractor<PrivacyScreenState>(
            coroutineContext,
            repositoryPrivacy,
        )
        return IsPrivacyScreenShownInteractor(
            coroutineContext,
            getInteractor,
        )
    }

    override fun setAppLanguageSelectorShownInteractor(): SetAppLanguageSelectorShownInteractor {
        // Writes go through repositoryAppLanguage, the same repository read by
        // isAppLanguageSelectorShownInteractor.
        val putInteractor = PutInteractor<AppLanguageSelectorState>(
            coroutineContext,
            repositoryAppLanguage,
        )
        return SetAppLanguageSelectorShownInteractor(
            coroutineContext,
            putInteractor,
        )
    }

    override fun setPrivacyScreenShownInteractor(): SetPrivacyScreenShownInteractor {
        // Pairs with isPrivacyScreenShownInteractor through the shared repositoryPrivacy.
        val putInteractor = PutInteractor<PrivacyScreenState>(
            coroutineContext,
            repositoryPrivacy,
        )
        return SetPrivacyScreenShownInteractor(
            coroutineContext,
            putInteractor,
        )
    }
}
