/*
 * Wires a SQL-backed book state store into the interactors that the provider interface exposes.
 * BookUserDb rows come from one SQL data source, are mapped to and from BookState by a
 * DataSourceMapper, and are wrapped in a single-source repository. Each interactor gets its own
 * generic get, get-all, put or delete interactor over that shared repository, plus the coroutine
 * context and the user id interactor from the constructor. All of this wiring runs eagerly, in
 * property order, when the provider is constructed.
 */
package org.calvavex.librarybookstate.provider

import bookUser.BookUserDb

import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor

import kotlin.coroutines.CoroutineContext

import org.calvavex.librarybookstate.common.UserLibrarySQLConfiguration
import org.calvavex.librarybookstate.data.datasource.LibrarySQLStorageDataSource
import org.calvavex.librarybookstate.data.mapper.BookStateToBookUserDbMapper
import org.calvavex.librarybookstate.data.mapper.BookUserDbToBookStateMapper
import org.calvavex.librarybookstate.domain.DeleteLibraryBookStateInteractor
import org.calvavex.librarybookstate.domain.GetAllLibraryBookStateInteractor
import org.calvavex.librarybookstate.domain.GetLibraryBookStateInteractor
import org.calvavex.librarybookstate.domain.HasMoreUsersThisBookInteractor
import org.calvavex.librarybookstate.domain.IsLibraryBookStateInteractor
import org.calvavex.librarybookstate.domain.PutLibraryBookStateInteractor
import org.calvavex.librarybookstate.model.BookState

class LibraryBookStateStorageProvider(
    private val coroutineContext: CoroutineContext,
    private val getUserIdRequiredInteractor: GetUserIdRequiredInteractor,
    private val userLibrarySQLConfiguration: UserLibrarySQLConfiguration,
) : LibraryBookStateProvider {

    /**
     * Created on first read, which happens right away because cacheDataSource's initializer reads
     * it, so the database is opened while the provider is being constructed.
     */
    private val userLibrarySQLStorageDataSource by lazy {
        val database = userLibrarySQLConfiguration.provideUserLibraryDatabase("user-library-db")
        LibrarySQLStorageDataSource(database)
    }

    /**
     * One SQL source fills all three source slots, and the two mappers convert between stored
     * BookUserDb rows and BookState values.
     */
    private val cacheDataSource =
        DataSourceMapper<BookUserDb, BookState>(
            userLibrarySQLStorageDataSource,
            userLibrarySQLStorageDataSource,
            userLibrarySQLStorageDataSource,
            BookUserDbToBookStateMapper(),
            BookStateToBookUserDbMapper()
        )

    /**
     * Reads, writes and deletes all go through the same mapped source.
     */
    private val repository =
        SingleDataSourceRepository(cacheDataSource, cacheDataSource, cacheDataSource)

    override val hasMoreUsersThisBookInteractor =
        HasMoreUsersThisBookInteractor(
            coroutineContext,
            GetAllInteractor(coroutineContext, repository)
        )

    private val getLibraryBookStateInteractor =
        GetLibraryBookStateInteractor(
            coroutineContext,
            GetInteractor(coroutineContext, repository),
            getUserIdRequiredInteractor
        )

    override val getAllLibraryBookStateInteractor =
        GetAllLibraryBookStateInteractor(
            coroutineContext,
            GetAllInteractor(coroutineContext, repository),
            getUserIdRequiredInteractor
        )

    override val putLibraryBookStateInteractor = PutLibraryBookStateInteractor(
        coroutineContext,
        PutInteractor(coroutineContext, repository),
        getUserIdRequiredInteractor
    )

    /**
     * Relies on hasMoreUsersThisBookInteractor being declared above, because properties initialize
     * top to bottom and moving this declaration earlier would pass null.
     */
    override val deleteLibraryBookStateInteractor = DeleteLibraryBookStateInteractor(
        coroutineContext,
        DeleteInteractor(coroutineContext, repository),
        hasMoreUsersThisBookInteractor,
        getUserIdRequiredInteractor
    )

    override val isLibraryBookStateInteractor =
        IsLibraryBookStateInteractor(
            coroutineContext,
            GetInteractor(coroutineContext, repository),
            getUserIdRequiredInteractor
        )

}
