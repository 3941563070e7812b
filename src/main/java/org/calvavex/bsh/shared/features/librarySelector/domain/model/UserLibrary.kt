/*
 * Pairs an unlock with its project and optional site, and gives instances value equality over all
 * three, so they compare and hash by content rather than by identity.
 */
package org.calvavex.bsh.shared.features.librarySelector.domain.model

import org.calvavex.librissdk.organizations.domain.model.Project
import org.calvavex.librissdk.organizations.domain.model.Site
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock

class UserLibrary(
    val unlock: Unlock,
    val project: Project,
    val site: Site?,
) {
    /**
     * Derived once at construction from the unlock's type, and left out of equals and hashCode
     * because it follows from unlock.
     */
    val isDefaultProject = unlock.type == Unlock.UnlockType.DEFAULT_PROJECT

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserLibrary) return false

        if (unlock != other.unlock) return false
        if (project != other.project) return false
        if (site != other.site) return false

        return true
    }

    override fun hashCode(): Int {
        var result = unlock.hashCode()
        result = 31 * result + project.hashCode()
        // A null site adds 0, so two libraries without a site hash alike when their unlock and
        // project match.
        result = 31 * result + (site?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserLibrary(unlock=$unlock, project=$project, site=$site)"
    }
}
