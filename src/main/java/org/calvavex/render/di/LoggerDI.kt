package org.calvavex.render.di

/**
 * Always returns the same LoggerModule object, typed as the interface.
 */
fun loggerComponent(): LoggerComponent = LoggerModule
