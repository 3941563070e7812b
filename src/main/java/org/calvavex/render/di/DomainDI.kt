/*
 * Hands out the internal DomainModule singleton typed only as DomainComponent.
 */
package org.calvavex.render.di

fun domainComponent(): DomainComponent = DomainModule
