/*
 * Returns a LocalizedText's value in the app's current language. It picks the first translation
 * whose language equals the provider's three-letter code. If translations is null or nothing
 * matches, it uses default. Java callers get the static translationOf wrapper.
 */
@file:JvmName("LocaleProviderKt")

package org.calvavex.bsh.shared.commons

import org.calvavex.librissdk.common.domain.model.LocalizedText

fun LocalizedText.getTranslation(localeProvider: LocaleProvider): String =
    translations?.firstOrNull { localeProvider.iSO3Language == it.language }?.value ?: default

@JvmName("translationOf")
fun getTranslation(localizedText: LocalizedText, localeProvider: LocaleProvider): String = localizedText.getTranslation(localeProvider)
