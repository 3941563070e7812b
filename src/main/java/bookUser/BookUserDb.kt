/*
 * Holds one BookUserDb row, with toString printing each column on its own line through trimMargin.
 */
package bookUser

data class BookUserDb(
  val userId: String,
  val bookId: String,
  val bookVersion: String,
  val createdAt: Long
) {
  override fun toString(): String = """
  |BookUserDb [
  |  userId: $userId
  |  bookId: $bookId
  |  bookVersion: $bookVersion
  |  createdAt: $createdAt
  |]
  """.trimMargin()
}
