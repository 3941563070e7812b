/*
 * Hands out the internal DictionaryModule singleton typed only as DictionaryComponent.
 */
package org.calvavex.render.di

fun dictionaryComponent(): DictionaryComponent = DictionaryModule
