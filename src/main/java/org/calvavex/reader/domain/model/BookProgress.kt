/*
 * Pairs one resource with a float progress value within it.
 */
package org.calvavex.reader.domain.model

data class BookProgress(
        val resource: Resource,
        val progress: Float)
