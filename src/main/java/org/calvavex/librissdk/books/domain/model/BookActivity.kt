/*
 * Models one activity tied to a book through bookId, with its category, localized skills,
 * completion flag and a Pre/Post placement; the activity and its nested Category and Skill types
 * are serializable with kotlinx.serialization.
 */
package org.calvavex.librissdk.books.domain.model

import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.domain.model.LocalizedText

@Serializable data class BookActivity(
    val id: Int,
    val type: String,
    val title: String,
    val description: String,
    val category: Category,
    val placement: Placement,
    val skills: List<Skill>,
    val isCompleted: Boolean,
    val bookId: String
) {

    @Serializable data class Category(
        val id: Int,
        val code: String,
        val localizedText: LocalizedText,
        val iconUrl: String
    )

    enum class Placement(val value: String) {
        PRE("Pre"),
        POST("Post");

        companion object {
            /**
             * Only an exact, case-sensitive match with "Pre" gives PRE; every other string falls
             * through to POST, so "pre" or "Post" both yield POST.
             */
            fun fromValue(value: String): Placement = if (value == PRE.value) PRE else POST
        }
    }

    @Serializable data class Skill(val id: Int, val name: LocalizedText)
}
