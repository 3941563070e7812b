/*
 * Converts a stored site tree into domain Site objects.
 */
package org.calvavex.librissdk.organizations.data.mapper

import com.melreria.kotlin.data.mapper.Mapper

import org.calvavex.librissdk.organizations.data.entity.SiteEntity
import org.calvavex.librissdk.organizations.domain.model.Site

class SiteEntityToSiteMapper : Mapper<SiteEntity, Site> {

    override fun map(from: SiteEntity): Site = Site(
        id = from.id,
        name = from.name,
        code = from.code,
        projectId = from.projectId,
        parentId = from.parentId,
        children = from.children?.map { map(it) }.orEmpty()
    )
}
