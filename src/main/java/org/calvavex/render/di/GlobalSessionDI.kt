/*
 * Returns the GlobalSessionModule object typed only as GlobalSessionComponent.
 */
package org.calvavex.render.di

fun globalSessionComponent(): GlobalSessionComponent = GlobalSessionModule
