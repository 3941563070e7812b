/*
 * Sends a POST to "userbooks/$bookId/finish" carrying the given UserBook as a JSON body. It pairs
 * that request with database queries through UserBookDbInterface: getDbQuery reads the stored
 * entry for this user and book, and putDbQuery returns a PutUserBooksDbQuery for writing books.
 */
package org.calvavex.usersdk.userBook.data.query.network

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userBook.data.query.base.UserBookDbInterface
import org.calvavex.usersdk.userBook.data.query.base.UserBookNetworkDataQuery
import org.calvavex.usersdk.userBook.data.query.db.GetUserBookDbQuery
import org.calvavex.usersdk.userBook.data.query.db.PutUserBooksDbQuery
import org.calvavex.usersdk.userBook.domain.model.UserBook
import org.calvavex.usersdk.userBook.domain.model.toUserBookNetworkBody

/**
 * bookId is passed separately from userBook, so the path and the local lookup use this bookId and
 * not anything read from userBook.
 */
class FinishReadBookQuery(userApiClient: String,
                          getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                          private val userBook: UserBook,
                          private val bookId: String,
                          userId: String)
    : UserBookNetworkDataQuery(
        userId, userApiClient, getUserOAuthTokenInteractor,
        NetworkQuery.Method.Post.json(userBook.toUserBookNetworkBody()),
        "userbooks/$bookId/finish"
), UserBookDbInterface {

    /**
     * userId here is the inherited base-class property, because the constructor parameter of that
     * name is not kept as a field in this class.
     */
    override fun getDbQuery() = GetUserBookDbQuery(
            userId = userId,
            bookId = bookId
    )

    override fun putDbQuery() = PutUserBooksDbQuery()
}
