/*
 * Row type linking a profile to a tip with a sync flag, with equality, hashing and printing
 * written by hand.
 */
package sync

class VroomTipDb(
  val profileId: Long,
  val tipId: Long,
  val sync: Boolean
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VroomTipDb) return false
    if (profileId != other.profileId) return false
    if (tipId != other.tipId) return false
    if (sync != other.sync) return false
    return true
  }

  /**
   * For example, profileId 1, tipId 2 and sync true give 1, then 31*1+2=33, then 31*33+1=1024.
   */
  override fun hashCode(): Int {
    var result = profileId.hashCode()
    result = 31 * result + tipId.hashCode()
    result = 31 * result + (if (sync) 1 else 0)
    return result
  }

  override fun toString(): String = """
    |VroomTipDb [
    |  profileId: $profileId
    |  tipId: $tipId
    |  sync: $sync
    |]
    """.trimMargin()
}
