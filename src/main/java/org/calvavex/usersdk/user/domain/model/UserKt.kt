/*
 * Extension helpers on User for reordering favourite project categories and checking survey
 * answers. generateFavoriteProjectCategories builds a new list with the given category first,
 * dropping any earlier entry that has the same projectId; the user is left unchanged.
 */
@file:JvmName("UserKt")

package org.calvavex.usersdk.user.domain.model

import org.calvavex.usersdk.projectFavoriteCategories.domain.model.ProjectFavoriteCategory

private fun createNewListWithNewElement(user: User, category: ProjectFavoriteCategory): MutableList<ProjectFavoriteCategory> {
    val list = mutableListOf(category)
    list.addAll(user.projectFavoriteCategories)
    return list
}

fun User.generateFavoriteProjectCategories(projectFavoriteCategory: ProjectFavoriteCategory): List<ProjectFavoriteCategory> {
    // Only the first match is recorded, so later entries with the same projectId stay. Example:
    // ids [A, B, A] with a new A give [new A, B, A].
    var index = -1
    projectFavoriteCategories.forEachIndexed { i, category ->
        if (index == -1 && category.projectId == projectFavoriteCategory.projectId) index = i
    }

    return if (index == -1) {
        createNewListWithNewElement(this, projectFavoriteCategory)
    } else {
        // The existing entry is removed from a copy of the user's list before it is put first
        val list = mutableListOf(projectFavoriteCategory)
        projectFavoriteCategories.filterIndexedTo(list) { i, _ -> i != index }
        list
    }
}

fun User.hasAnsweredBookSmartSurvey(): Boolean {
    return bookSmartSurvey.let {
        it != null
        && it.ageRange != null
        && it.numberOfChildren != null
    }
}

fun User.hasAnsweredCoppaSurvey(): Boolean {
    return bookSmartSurvey.let {
        it != null
        && it.coppaYearBirth != -1
        && it.coppaTermsAccepted
    }
}
