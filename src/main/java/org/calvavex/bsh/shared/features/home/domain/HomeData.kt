/*
 * Bundles a banner, several book shelves, categories, display flags and an optional tip into one
 * immutable value, turning its private inputs into public properties once, when it is built.
 */
package org.calvavex.bsh.shared.features.home.domain

import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.screens.tips.model.toUI
import org.calvavex.librissdk.banner.domain.model.Banner
import org.calvavex.librissdk.books.domain.model.Category
import org.calvavex.librissdk.vroom.domain.model.VroomTip

/**
 * Being a data class, its equality and copy also cover the private constructor parameters.
 */
data class HomeData(
    val banner: Banner?,
    val recommendedBooks: HomeDataBooks,
    val collectionsBooks: List<CollectionHomeDataBooks>,
    val currentlyReading: HomeDataBooks,
    val categories: List<Category>?,
    val suggestedBooks: HomeDataBooks,
    val newBooks: HomeDataBooks,
    private val languageAndGradesInformation: LanguageGradeInformation,
    val customBookRecommendedShelfTitle: String?,
    val whatsAppBanner: Boolean,
    private val vroomTipDay: VroomTip?,
    private val localeProvider: LocaleProvider
) {
    /**
     * Converted once at construction, so a later locale change is not reflected; null when there
     * is no tip.
     */
    val vroomTipUI = vroomTipDay?.toUI(localeProvider)
    /**
     * The private information's four fields are exposed here as plain values, so callers never
     * reach LanguageGradeInformation directly.
     */
    val selectedReadingLevel = languageAndGradesInformation.selectedReadingLevel
    val selectedLanguage = languageAndGradesInformation.selectedLanguage
    val hasMultipleLanguage = languageAndGradesInformation.hasMultipleLanguage
    val hasMultipleGrades = languageAndGradesInformation.hasMultipleGrades
}
