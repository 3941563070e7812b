/*
 * Row type for a user's preferences within one project, where most settings may be absent, with
 * equality, hashing and printing written by hand.
 */
package sync

class UserPreferencesDb(
  val userId: String,
  val projectId: Long,
  val siteId: Long?,
  val uiLanguage: String?,
  val contentLanguage: String?,
  val gradeId: String?,
  val categoryIds: String?,
  val synchronization: Boolean
) {
  /**
   * Compares all eight fields, and nullable ones go through ==, so two nulls match and the
   * synchronization flag counts too.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserPreferencesDb) return false
    if (userId != other.userId) return false
    if (projectId != other.projectId) return false
    if (siteId != other.siteId) return false
    if (uiLanguage != other.uiLanguage) return false
    if (contentLanguage != other.contentLanguage) return false
    if (gradeId != other.gradeId) return false
    if (categoryIds != other.categoryIds) return false
    if (synchronization != other.synchronization) return false
    return true
  }

  /**
   * Each step multiplies by 31 and adds the next field's hash, and a null field adds 0, so with
   * siteId null the result after that step is just 31 times the previous value.
   */
  override fun hashCode(): Int {
    var result = userId.hashCode()
    result = 31 * result + projectId.hashCode()
    result = 31 * result + (siteId?.hashCode() ?: 0)
    result = 31 * result + (uiLanguage?.hashCode() ?: 0)
    result = 31 * result + (contentLanguage?.hashCode() ?: 0)
    result = 31 * result + (gradeId?.hashCode() ?: 0)
    result = 31 * result + (categoryIds?.hashCode() ?: 0)
    result = 31 * result + (if (synchronization) 1 else 0)
    return result
  }

  /**
   * Null fields print as the word null.
   */
  override fun toString(): String = """
    |UserPreferencesDb [
    |  userId: $userId
    |  projectId: $projectId
    |  siteId: $siteId
    |  uiLanguage: $uiLanguage
    |  contentLanguage: $contentLanguage
    |  gradeId: $gradeId
    |  categoryIds: $categoryIds
    |  synchronization: $synchronization
    |]
    """.trimMargin()
}
