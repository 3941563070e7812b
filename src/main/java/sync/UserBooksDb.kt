/*
 * Row type for a user's book state, covering shelf membership, collections, progress, rating,
 * timestamps stored as strings and a synchronization flag.
 */
package sync

data class UserBooksDb(
  val id: Long,
  val userId: String,
  val bookId: String,
  val inMyBooks: Boolean,
  val collectionIds: String,
  val finished: Boolean,
  val saveOfflineAt: String,
  val rating: Long,
  val liked: Boolean,
  val synchronization: Boolean,
  val createdAt: String,
  val updatedAt: String,
  val openedAt: String?,
  val isCurrentlyReading: Boolean
) {
  /**
   * Only toString is overridden; the data class still derives equals, hashCode and copy from all
   * fourteen fields, and openedAt is the one nullable field.
   */
  override fun toString(): String = """
    |UserBooksDb [
    |  id: $id
    |  userId: $userId
    |  bookId: $bookId
    |  inMyBooks: $inMyBooks
    |  collectionIds: $collectionIds
    |  finished: $finished
    |  saveOfflineAt: $saveOfflineAt
    |  rating: $rating
    |  liked: $liked
    |  synchronization: $synchronization
    |  createdAt: $createdAt
    |  updatedAt: $updatedAt
    |  openedAt: $openedAt
    |  isCurrentlyReading: $isCurrentlyReading
    |]
    """.trimMargin()
}
