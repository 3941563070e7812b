package org.calvavex.common.iso.mapper

import java.util.Locale

/**
 * Maps ISO 639 language codes with the platform's table. A code it doesn't know is returned
 * unchanged.
 */
object DefaultLangIsoMapper : LangIsoMapper {

    private val alpha3ToAlpha2: Map<String, String> by lazy {
        Locale.getISOLanguages().associateBy { Locale(it).isO3Language }
    }

    override fun getLanguageAlpha2(iso: String): String =
        if (iso.length == 2) iso.lowercase() else alpha3ToAlpha2[iso.lowercase()] ?: iso

    override fun getLanguageAlpha3(iso: String): String =
        runCatching { Locale(iso).isO3Language }.getOrNull()?.takeIf { it.isNotEmpty() } ?: iso
}
