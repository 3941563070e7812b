/*
 * Host-implemented sync scheduling, handed only to the user-process module, which can call
 * schedule and cancel.
 */
package org.calvavex.usersdk

interface WorldreaderSyncJobs {

    fun schedule()

    fun cancel()
}
