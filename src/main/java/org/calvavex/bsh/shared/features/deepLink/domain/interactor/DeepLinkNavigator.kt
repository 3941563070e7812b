/*
 * Turns a parsed deep link into a Navigation value and hands it to a callback supplied by the
 * caller. Each call launches a coroutine on the main dispatcher under one shared Job. Simple
 * destinations map straight to a Navigation, while book-detail and category destinations first
 * load data through the SDK interactors. Load failures are logged according to their exception
 * type and turned into an Error. The error text depends on whether the network is reachable and,
 * for categories, on whether the failure was a connectivity exception.
 */
package org.calvavex.bsh.shared.features.deepLink.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.network.error.NetworkConnectivityException
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLinkDestination
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLinkNavigation
import org.calvavex.common.reachability.Reachability
import org.calvavex.librissdk.books.domain.interactor.GetBookDetailInteractor
import org.calvavex.librissdk.books.domain.interactor.GetTreeCategoriesInteractor
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.readtokids.MR

/**
 * The class implements CoroutineScope itself, so the launch in navigateTo picks up the
 * coroutineContext defined below.
 */
class DeepLinkNavigator(
    private val getBookDetailInteractor: GetBookDetailInteractor,
    private val getTreeCategoriesInteractor: GetTreeCategoriesInteractor,
    private val reachability: Reachability,
    private val logger: Logger,
) : CoroutineScope {

    /**
     * These are the results delivered to the navigateTo callback. Recommended and Suggested keep
     * their shelf private, so a receiver can tell them apart only by their type.
     */
    sealed class Navigation {
        class Error(val errorStringDesc: StringDesc) : Navigation()
        object Home : Navigation()
        class Recommended(private val shelf: Shelf = Shelf.RecommendedBooks) : Navigation()
        class Suggested(private val shelf: Shelf = Shelf.SuggestedBooks) : Navigation()
        object MyBooks : Navigation()
        class BookDetail(val book: Book) : Navigation()
        class Category(val category: org.calvavex.librissdk.books.domain.model.Category) :
            Navigation()
    }

    private val tag = "DeepLinkNavigator"

    /**
     * This single Job is the parent of every coroutine launched from navigateTo.
     */
    private val job = Job()
    /**
     * The getter is evaluated on each access but always combines the same job with the main
     * dispatcher, so the callback runs on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * The network state is checked when the failure is handled, not when navigation started. An
     * unreachable network gives the network-error text, and any other state gives the generic
     * error text.
     */
    private fun reachabilityError() = if (!reachability.isReachable()) {
        Navigation.Error(MR.strings.ls_generic_network_error.desc())
    } else {
        Navigation.Error(MR.strings.ls_generic_error.desc())
    }

    /**
     * Returns at once; the result arrives later through the callback, from the launched coroutine.
     */
    fun navigateTo(
        deepLinkNavigation: DeepLinkNavigation,
        navigateTo: (Navigation) -> Unit
    ) {
        launch {
            when (deepLinkNavigation.destination) {
                // Home, Recommended, Suggested and MyBooks need no loaded data and are delivered
                // directly.
                DeepLinkDestination.HOME -> navigateTo(Navigation.Home)
                DeepLinkDestination.RECOMMENDED -> navigateTo(Navigation.Recommended())
                DeepLinkDestination.SUGGESTED -> navigateTo(Navigation.Suggested())
                DeepLinkDestination.MY_BOOKS -> navigateTo(Navigation.MyBooks)
                DeepLinkDestination.BOOK_DETAIL -> {
                    // runCatching wraps both the null check and the fetch, so a null openFor
                    // throws here and reaches onFailure through the else logging branch. In this
                    // branch every failure, whatever its type, ends in reachabilityError.
                    runCatching {
                        val openFor: String = deepLinkNavigation.openFor!!
                        getBookDetailInteractor(openFor)
                    }.fold(
                        onSuccess = { book: Book ->
                            navigateTo(Navigation.BookDetail(book))
                        },
                        onFailure = { e: Throwable ->
                            when (e) {
                                is OperationNotSupportedException,
                                is QueryNotSupportedException,
                                is DataSerializationException -> {
                                    // The cases are checked in order, so these three types take
                                    // this branch even if they also extend HarmonyException. They
                                    // are logged as errors and reported through sendIssue, while
                                    // other HarmonyExceptions are only logged at debug level.
                                    logger.e(tag, e.stackTraceToString())
                                    logger.sendIssue(tag, e.stackTraceToString())
                                }
                                is HarmonyException ->
                                    logger.d(tag, e.stackTraceToString())
                                else -> {
                                    logger.e(tag, e.stackTraceToString())
                                    logger.sendIssue(tag, e.stackTraceToString())
                                }
                            }
                            navigateTo(reachabilityError())
                        }
                    )
                }
                DeepLinkDestination.CATEGORY -> {
                    runCatching {
                        // openFor must parse as an Int, for example "12" matches the category
                        // whose id is 12. A null or non-numeric value such as "12a" throws inside
                        // runCatching and goes to onFailure. With an empty tree the predicate
                        // never runs, and the result is null.
                        getTreeCategoriesInteractor.invoke().firstOrNull { it.id == deepLinkNavigation.openFor!!.toInt() }
                    }.fold(
                        onSuccess = { category ->
                            if (category != null) {
                                navigateTo(Navigation.Category(category))
                            } else {
                                // A null result means the tree loaded but held no category with
                                // that id, so the user sees the category-specific message rather
                                // than a network one.
                                navigateTo(Navigation.Error(MR.strings.ls_category_deep_link_not_available.desc()))
                            }
                        },
                        onFailure = { e: Throwable ->
                            when (e) {
                                is OperationNotSupportedException,
                                is QueryNotSupportedException,
                                is DataSerializationException -> {
                                    logger.e(tag, e.stackTraceToString())
                                    logger.sendIssue(tag, e.stackTraceToString())
                                }
                                is HarmonyException ->
                                    logger.d(tag, e.stackTraceToString())
                                else -> {
                                    logger.e(tag, e.stackTraceToString())
                                    logger.sendIssue(tag, e.stackTraceToString())
                                }
                            }
                            if (e !is NetworkConnectivityException) {
                                // Only a NetworkConnectivityException falls back to
                                // reachabilityError. Any other failure, including an id that does
                                // not parse, shows the category-not-available message.
                                navigateTo(Navigation.Error(MR.strings.ls_category_deep_link_not_available.desc()))
                            } else {
                                navigateTo(reachabilityError())
                            }
                        }
                    )
                }
            }
        }
    }
}
