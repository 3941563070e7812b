/*
 * Host user info; the user id, the project info and its site code may be null.
 */
package org.calvavex.librissdk.external.domain

data class UserInfoRequiredData(
    val userId: String?,
    val defaultProject: Boolean,
    val countryCode: String,
    val projectInfo: ProjectInfo?
) {

    data class ProjectInfo(
        val projectCode: String,
        val siteCode: String?
    )
}
