package org.calvavex.render.di

/**
 * Always returns the same RenderModule object, typed as the interface.
 */
internal fun renderComponent(): RenderComponent = RenderModule
