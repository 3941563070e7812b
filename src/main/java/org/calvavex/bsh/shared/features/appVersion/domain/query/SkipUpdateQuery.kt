/*
 * Builds a query whose key embeds the version, e.g. 42 gives "skipUpdate:42".
 */
package org.calvavex.bsh.shared.features.appVersion.domain.query

import com.melreria.kotlin.data.query.KeyQuery

class SkipUpdateQuery(
    version: Long
) : KeyQuery(key = "skipUpdate:$version")
