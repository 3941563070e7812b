/*
 * Sealed root of the direction cases, so when expressions over them can be exhaustive.
 */
package org.calvavex.reader.domain.model

sealed class NavigationDirection
