/*
 * Row type holding one book activity for a user with its sync flag, with equality, hashing and
 * printing written by hand over all four fields.
 */
package sync

class BookActivityDb(
  val userId: String,
  val bookActivityId: Long,
  val bookId: String,
  val sync: Boolean
) {
  /**
   * The sync flag takes part, so two rows that differ only in sync are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BookActivityDb) return false
    if (userId != other.userId) return false
    if (bookActivityId != other.bookActivityId) return false
    if (bookId != other.bookId) return false
    if (sync != other.sync) return false
    return true
  }

  override fun hashCode(): Int {
    var result = userId.hashCode()
    result = 31 * result + bookActivityId.hashCode()
    result = 31 * result + bookId.hashCode()
    result = 31 * result + (if (sync) 1 else 0)
    return result
  }

  /**
   * trimMargin strips everything up to each '|', so each field prints on its own line.
   */
  override fun toString(): String = """
    |BookActivityDb [
    |  userId: $userId
    |  bookActivityId: $bookActivityId
    |  bookId: $bookId
    |  sync: $sync
    |]
    """.trimMargin()
}
