/*
 * Immutable value pairing a profile and a tip with a synchronization flag.
 */
package org.calvavex.usersdk.userVroomTip.domain.model

data class UserVroomTip(val profileId: Int,
                        val tipId: Int,
                        val isSynchronized: Boolean)
