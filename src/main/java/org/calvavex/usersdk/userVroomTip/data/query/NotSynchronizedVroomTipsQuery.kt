/*
 * Profile-scoped query that adds nothing beyond its class to UserVroomTipQuery.
 */
package org.calvavex.usersdk.userVroomTip.data.query

class NotSynchronizedVroomTipsQuery(profileId: Int) : UserVroomTipQuery(profileId)
