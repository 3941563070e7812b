/*
 * Serializable skill record pairing an integer id and localized title with optional creation and
 * update instants.
 */
package org.calvavex.librissdk.vroom.data.entity

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity

/**
 * Omitted timestamps default to the current system clock instant on each construction; an explicit
 * null stays null.
 */
@Serializable
data class VroomSkillEntity(
  val id: Int,
  val title: LocalizedTextEntity,
  val createdAt: Instant? = Clock.System.now(),
  val updatedAt: Instant? = Clock.System.now()
)
