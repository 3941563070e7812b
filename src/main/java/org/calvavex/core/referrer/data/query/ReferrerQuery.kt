/*
 * A fixed-key query: every instance looks up the stored referrer under "referrer".
 */
package org.calvavex.core.referrer.data.query

import com.melreria.kotlin.data.query.KeyQuery

class ReferrerQuery : KeyQuery(key = "referrer")
