/*
 * Serializable site record that can form a tree: parentId and children default to null when
 * absent.
 */
package org.calvavex.librissdk.organizations.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class SiteEntity(
    val id: Int,
    val name: String,
    val code: String,
    val projectId: Int,
    val parentId: Int? = null,
    val children: List<SiteEntity>? = null
)
