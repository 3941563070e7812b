/*
 * Defines the fixed key query for the pending access code entry.
 */
package org.calvavex.bsh.shared.features.experience.data.query

import com.melreria.kotlin.data.query.KeyQuery

object PendingAccessCodeQuery : KeyQuery("pending-access-code")
