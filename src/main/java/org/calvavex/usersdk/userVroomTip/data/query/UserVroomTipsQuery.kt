/*
 * Profile-scoped query with the same shape as NotSynchronizedVroomTipsQuery; only the class
 * differs.
 */
package org.calvavex.usersdk.userVroomTip.data.query

class UserVroomTipsQuery(profileId: Int) : UserVroomTipQuery(profileId)
