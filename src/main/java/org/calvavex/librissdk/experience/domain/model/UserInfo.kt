/*
 * Groups a nullable access code and site with a required project and a list of grades into one
 * value.
 */
package org.calvavex.librissdk.experience.domain.model

import org.calvavex.librissdk.grades.domain.model.Grade
import org.calvavex.librissdk.organizations.domain.model.Project
import org.calvavex.librissdk.organizations.domain.model.Site

data class UserInfo(
        val accessCode: String?,
        val site: Site?,
        val project: Project,
        val grades: List<Grade>
)
