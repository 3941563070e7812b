package org.calvavex.usersdk.userBookActivity.data.query

/**
 * Selects the activities of one user in one book.
 */
class UserBookActivitiesPerBookQuery(userId: String, val bookId: String) : UserBookActivityQuery(userId)
