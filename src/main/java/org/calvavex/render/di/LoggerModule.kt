/*
 * Singleton storing the one Logger that loggerComponent() exposes; lateinit until assigned.
 */
package org.calvavex.render.di

import com.melreria.kotlin.common.logger.Logger

internal object LoggerModule : LoggerComponent {

    override lateinit var logger: Logger
}
