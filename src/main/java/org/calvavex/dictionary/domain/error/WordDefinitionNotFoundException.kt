/*
 * Defines an exception type whose message is always "Definition not found".
 */
package org.calvavex.dictionary.domain.error

import com.melreria.kotlin.error.HarmonyException

class WordDefinitionNotFoundException : HarmonyException("Definition not found")
