/*
 * Query contract for profile-tip rows keyed by Long ids, offering read, write and id-reassignment
 * operations inside a Transacter.
 */
package sync

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface VroomTipDbQueries : Transacter {
  fun getByUserIdAndSync(userId: Long, sync: Boolean): Query<VroomTipDb>

  fun getByUserId(userId: Long): Query<VroomTipDb>

  fun insertOrUpdate(
    profileId: Long,
    tipId: Long,
    sync: Boolean
  )

  fun updateUserId(userId: Long, newUserId: Long)

  /**
   * Mapper overloads pass each row's three columns to a caller function instead of building
   * VroomTipDb.
   */
  fun <T : Any> getByUserId(profileId: Long, mapper: (profileId: Long, tipId: Long, sync: Boolean) -> T): Query<T>

  fun <T : Any> getByUserIdAndSync(profileId: Long, sync: Boolean, mapper: (profileId: Long, tipId: Long, sync: Boolean) -> T): Query<T>
}
