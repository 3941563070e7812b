/*
 * Defines English with the name and two- and three-letter codes that strings match.
 */
package org.calvavex.dictionary.domain.model

object English : Language("English", "en", "eng")
