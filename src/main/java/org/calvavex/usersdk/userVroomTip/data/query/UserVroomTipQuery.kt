/*
 * Base query holding the profile id that each subclass here passes up.
 */
package org.calvavex.usersdk.userVroomTip.data.query

import com.melreria.kotlin.data.query.Query

open class UserVroomTipQuery(val profileId: Int) : Query()
