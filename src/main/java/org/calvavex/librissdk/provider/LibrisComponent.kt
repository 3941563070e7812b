/*
 * Declares the feature components an implementation must supply: banner, books, categories,
 * language, featured, grades and experience.
 */
package org.calvavex.librissdk.provider

import org.calvavex.librissdk.banner.BannerComponent
import org.calvavex.librissdk.books.BooksComponent
import org.calvavex.librissdk.booksCategories.BooksCategoriesComponent
import org.calvavex.librissdk.booksLanguage.BooksLanguageComponent
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.librissdk.featured.FeaturedComponent
import org.calvavex.librissdk.grades.GradesComponent

interface LibrisComponent {

    val bannerComponent: BannerComponent

    val booksComponent: BooksComponent

    val booksCategoriesComponent: BooksCategoriesComponent

    val booksLanguageComponent: BooksLanguageComponent

    val featuredComponent: FeaturedComponent

    /**
     * The property is named gradeComponent although its type is GradesComponent, so
     * implementations must override this exact name.
     */
    val gradeComponent: GradesComponent

    val experienceComponent: ExperienceComponent
}
