package org.calvavex.render.di

import com.melreria.kotlin.common.logger.Logger

interface LoggerComponent {

    val logger: Logger

    companion object {
        /**
         * Stores the logger in LoggerModule; a later call replaces it. It must run before logger
         * is first read.
         */
        fun create(logger: Logger) {
            LoggerModule.logger = logger
        }
    }
}
