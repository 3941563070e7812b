/*
 * Defines Hindi with the name and two- and three-letter codes that strings match.
 */
package org.calvavex.dictionary.domain.model

object Hindi : Language("Hindi", "hi", "hin")
