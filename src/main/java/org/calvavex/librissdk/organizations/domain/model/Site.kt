/*
 * Site record whose project, parent and children fields are private but still count toward
 * equality.
 */
package org.calvavex.librissdk.organizations.domain.model

data class Site(
    val id: Int,
    val name: String,
    val code: String,
    private val projectId: Int,
    private val parentId: Int?,
    private val children: List<Site>
)
