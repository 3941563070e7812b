/*
 * Featured entry with a localized title; its id stays private.
 */
package org.calvavex.librissdk.featured.domain.model

import org.calvavex.librissdk.common.domain.model.LocalizedText

data class Featured(
    private val id: Int,
    val title: LocalizedText
)
