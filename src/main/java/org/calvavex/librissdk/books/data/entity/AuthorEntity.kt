/*
 * Holds an author's numeric id and name as a serializable value whose equality, hash and text form
 * all depend on both fields.
 */
package org.calvavex.librissdk.books.data.entity

import kotlinx.serialization.Serializable

@Serializable
class AuthorEntity(val id: Int, val name: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorEntity) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal authors hash alike; for example, id 2 with
        // name "A" gives 62 + 65 = 127.
        return id * 31 + name.hashCode()
    }

    override fun toString(): String {
        return "AuthorEntity(id=$id, name=$name)"
    }
}
