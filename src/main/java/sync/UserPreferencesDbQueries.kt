/*
 * Query contract for user preference rows, with one write taking every column and reads that
 * select unsynchronized rows or the row for a user and project.
 */
package sync

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface UserPreferencesDbQueries : Transacter {
  fun getAllUserPreferencesNotSync(userId: String): Query<UserPreferencesDb>

  fun insertOrUpdateUserPreferences(
    userId: String,
    projectId: Long,
    siteId: Long?,
    uiLanguage: String?,
    contentLanguage: String?,
    gradeId: String?,
    categoryIds: String?,
    synchronization: Boolean
  )

  fun getByUserIdAndProjectIdUserPreferences(userId: String, projectId: Long): Query<UserPreferencesDb>
}
