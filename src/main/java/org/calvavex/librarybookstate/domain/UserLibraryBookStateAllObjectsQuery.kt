/*
 * Query for all stored book states of one user id.
 */
package org.calvavex.librarybookstate.domain

import com.melreria.kotlin.data.query.AllObjectsQuery

class UserLibraryBookStateAllObjectsQuery(val userId: String) : AllObjectsQuery()
