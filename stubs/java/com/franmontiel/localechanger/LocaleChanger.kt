// Stand-in for LocaleChanger (com.franmontiel; no registry serves it): keeps the app's chosen
// locale among the supported ones, remembers it across launches and applies it to the contexts it
// is given.
package com.franmontiel.localechanger

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleChanger {
    private const val PREFERENCES = "locale_changer"
    private const val KEY = "locale"

    private lateinit var context: Context
    private lateinit var supportedLocales: List<Locale>
    private var locale: Locale = Locale.getDefault()

    /** The stored locale, else the first supported one with the system's language, else the first supported one. */
    fun initialize(context: Context, supportedLocales: List<Locale>) {
        this.context = context.applicationContext
        this.supportedLocales = supportedLocales
        val stored = preferences().getString(KEY, null)?.let { Locale.forLanguageTag(it) }
        locale = stored ?: supportedLocales.firstOrNull { it.language == Locale.getDefault().language } ?: supportedLocales.first()
        Locale.setDefault(locale)
    }

    fun setLocale(locale: Locale) {
        this.locale = supportedLocales.firstOrNull { it == locale } ?: supportedLocales.firstOrNull { it.language == locale.language } ?: locale
        preferences().edit().putString(KEY, this.locale.toLanguageTag()).apply()
        Locale.setDefault(this.locale)
    }

    fun getLocale(): Locale = locale

    fun configureBaseContext(context: Context): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    private fun preferences() = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
}
