/*
 * A UserBookActivityQuery subtype that carries only a userId and is distinguished solely by its
 * type.
 */
package org.calvavex.usersdk.userBookActivity.data.query

class NotSynchronizedBookActivitiesQuery(userId: String) : UserBookActivityQuery(userId)
