/*
 * Query fixed to profile 0; both profile ids are read-only outside the class.
 */
package org.calvavex.usersdk.userVroomTip.data.query

class MigrateUserVroomTipsUserQuery protected constructor() : UserVroomTipQuery(0) {
    var oldProfileId: Int = 0
        private set
    var newProfileId: Int = 0
        private set
}
