/*
 * Names the single cache key under which the configured app locale is stored.
 */
package org.calvavex.bsh.shared.features.appLanguages.data.query

import com.melreria.kotlin.data.query.KeyQuery

object AppLocaleQuery : KeyQuery(key = "app-language")
