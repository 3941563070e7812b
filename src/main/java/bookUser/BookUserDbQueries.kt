/*
 * Declares the statements over the BookUserDb table. Each select has two forms: one returns
 * BookUserDb rows, and a generic one hands the four columns to a caller's mapper and returns
 * whatever it builds. As a Transacter, these calls can be grouped inside a transaction.
 */
package bookUser

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface BookUserDbQueries : Transacter {
  fun insertIntoUserLibray(
    userId: String,
    bookId: String,
    bookVersion: String,
    createdAt: Long
  )

  fun getUserLibrary(userId: String): Query<BookUserDb>

  /**
   * The three arguments are exactly the columns of the table's composite primary key.
   */
  fun getUserLibraryBookStateVersion(
    userId: String,
    bookId: String,
    bookVersion: String
  ): Query<BookUserDb>

  fun deleteUserLibraryBookStateVersion(
    userId: String,
    bookId: String,
    bookVersion: String
  )

  /**
   * Takes only the book and version, so rows can match across any number of users.
   */
  fun getHasMoreUsersThisBookQuery(bookId: String, bookVersion: String): Query<BookUserDb>

  fun <T : Any> getUserLibraryBookStateVersion(userId: String, bookId: String, bookVersion: String, mapper: ( userId: String, bookId: String, bookVersion: String, createdAt: Long ) -> T): Query<T>

  fun <T : Any> getUserLibrary(userId: String, mapper: ( userId: String, bookId: String, bookVersion: String, createdAt: Long ) -> T): Query<T>

  fun <T : Any> getHasMoreUsersThisBookQuery(bookId: String, bookVersion: String, mapper: ( userId: String, bookId: String, bookVersion: String, createdAt: Long ) -> T): Query<T>
}
