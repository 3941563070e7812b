/*
 * Holds the experience and analytics components and a logger for the notification settings screen;
 * the class has no body and exposes none of them.
 */
package org.calvavex.bsh.shared.screens.notificationSettings

import com.melreria.kotlin.common.logger.Logger

import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.librissdk.experience.ExperienceComponent

class NotificationSettingsScreenDefaultModule(
    private val experienceComponent: ExperienceComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val logger: Logger,
)
