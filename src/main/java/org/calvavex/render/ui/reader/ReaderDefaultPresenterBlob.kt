/*
 * Suspending helper that gets a resource's bytes by passing href straight to
 * getBlobResourceInteractor.
 */
package org.calvavex.render.ui.reader

internal suspend fun ReaderDefaultPresenter.provideBlob(
	href: String,
): ByteArray = getBlobResourceInteractor(href)
