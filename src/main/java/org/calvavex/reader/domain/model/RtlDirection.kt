package org.calvavex.reader.domain.model

/**
 * Single instance, so an is check or == both identify it.
 */
object RtlDirection : NavigationDirection()
