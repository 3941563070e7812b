/*
 * Lays out the "view all books" grid. There is an optional full-width age/language filter row,
 * then one cell per book alternating left and right, then an optional full-width loading row.
 * buildModels sends CONTENT_UI to onViewAllBooksScreen and passes other states to the base class.
 * Branding is stored by applyBranding and read by the filter row when it is built.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.features.allBooks.domain.interactor.ViewAllBooksData
import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.epoxy.model.LoadingMore_
import org.calvavex.readtokids.application.ui.epoxy.model.MarginSide
import org.calvavex.readtokids.application.ui.epoxy.model.SingleBookShelf_
import org.calvavex.readtokids.application.ui.epoxy.model.TwoButtonsRow
import org.calvavex.readtokids.application.ui.epoxy.model.TwoButtonsRow_
import org.calvavex.readtokids.application.ui.helper.getName

class ViewAllBooksEpoxyController(
        context: Context,
        manager: RecyclerView.LayoutManager,
        val imageLoader: ImageLoader,
        val localeProvider: LocaleProvider,
        listener: EpoxyControllerListener
) : AbstractEpoxyController(context, manager, listener) {

    /**
     * Only stores the branding. The filter row reads it at build time, and the book cells and
     * loading row do not use it.
     */
    fun applyBranding(branding: Branding) {
        this.branding = branding
    }

    private fun onViewAllBooksScreen(data: MutableMap<String, Any>) {
        if (data.containsKey(VIEW_ALL_BOOKS_DATA_KEY)) {
            // Cast without a type check: a value of another type throws ClassCastException.
            val viewAllBooksData = data[VIEW_ALL_BOOKS_DATA_KEY] as ViewAllBooksData

            with(viewAllBooksData.languageAndGrades) {
                // The filter row appears only when there is a choice to make, meaning more than
                // one grade or more than one language.
                if (hasMultipleGrades || hasMultipleLanguage) {
                    add(TwoButtonsRow_()
                                .id("age-language")
                                .clickListener(listener)
                                .readingLevel(
                                        if (selectedReadingLevel != null)
                                            selectedReadingLevel?.getName(context, localeProvider)
                                        else context.getString(R.string.ls_all_ages)
                                )
                                .currentLang(
                                        if (selectedLanguage != null)
                                            selectedLanguage?.displayName
                                        else context.getString(R.string.ls_all_languages)
                                )
                                .branding(branding)
                                .mode(
                                        when {
                                            // Mode follows the flags: both true gives BOTH, only
                                            // languages gives LANGUAGE, and only grades gives
                                            // GRADE. The else branch is reached only when grades
                                            // alone are multiple, because the outer check excludes
                                            // the case where both are false.
                                            hasMultipleGrades && hasMultipleLanguage -> TwoButtonsRow.MODE.BOTH
                                            hasMultipleLanguage -> TwoButtonsRow.MODE.LANGUAGE
                                            else -> TwoButtonsRow.MODE.GRADE
                                        }
                                )
                                .spanSizeOverride { _, _, _ -> getSpanCount() })
                }
            }

            // Every book is read with the "shelf.key" entry, so whenever there is at least one
            // book that entry must hold a Shelf. A missing entry makes the cast fail.
            val books = viewAllBooksData.books
            // The index is combined with each book id so that the Epoxy ids depend on position as
            // well as the book. Margins alternate by index: 0, 2, 4 get LEFT and 1, 3, 5 get
            // RIGHT.
            for (idx in books.indices) {
                add(
                        SingleBookShelf_()
                                .id(books[idx].id + idx)
                                .book(books[idx])
                                .imageLoader(imageLoader)
                                .clickListener(listener)
                                .localeProvider(localeProvider)
                                .shelfName((data["shelf.key"] as Shelf).name)
                                .marginSide(if (idx % 2 == 0) MarginSide.LEFT else MarginSide.RIGHT)
                )
            }
        }

        // The loading row is checked separately from the data key, so it can show with or without
        // books and always comes after them.
        if (data.containsKey(LOADING_MORE_KEY)) {
            add(LoadingMore_()
                        .id("loading-more")
                        .spanSizeOverride { _, _, _ -> getSpanCount() })
        }
    }

    /**
     * Only CONTENT_UI is built here; other model types fall through to AbstractEpoxyController.
     */
    override fun buildModels(data: MutableMap<String, Any>, modelType: Int) {
        when (modelType) {
            CONTENT_UI -> onViewAllBooksScreen(data)
            else -> super.buildModels(data, modelType)
        }
    }

    /**
     * Data-map key for the ViewAllBooksData holding the grade and language state and the book
     * list.
     */
    companion object {
        const val VIEW_ALL_BOOKS_DATA_KEY = "view.all.books.data.key"
    }
}
