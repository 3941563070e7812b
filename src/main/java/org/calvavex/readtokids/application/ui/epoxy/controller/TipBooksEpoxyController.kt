/*
 * Shows the books linked to a tip as a single horizontally scrolling shelf. buildModels sends
 * CONTENT_UI to addRelatedBooksRow and passes every other state to the base class. A
 * ScrollableBooksAdapter built from the book list is handed to the shelf model, and the adapter
 * and the shelf share the same listener and Shelf value.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.readtokids.application.ui.epoxy.model.HorizontalScrollableShelf_
import org.calvavex.readtokids.application.ui.epoxy.model.ScrollableBooksAdapter

/**
 * title is used as the shelf heading. imageLoader is shared between the adapter and the shelf
 * model.
 */
class TipBooksEpoxyController(
        context: Context,
        manager: RecyclerView.LayoutManager,
        val imageLoader: ImageLoader,
        val localeProvider: LocaleProvider,
        listener: EpoxyControllerListener,
        val title: String,
) : AbstractEpoxyController(context, manager, listener) {

    /**
     * No row is added when the key is missing or the list is empty, so CONTENT_UI can end up with
     * no models at all.
     */
    private fun addRelatedBooksRow(data: MutableMap<String, Any>) {
        if (data.containsKey(TIP_BOOKS_KEY)) {
            // The cast is unchecked for the element type, so a list of other objects would fail
            // only when a book is read.
            val books = data[TIP_BOOKS_KEY] as List<Book>
            if (books.isNotEmpty()) {
                // The same Shelf value goes to both the adapter and the model, so clicks on any
                // book report RelatedBooks.
                val booksShelf = Shelf.RelatedBooks

                val adapter = ScrollableBooksAdapter(
                        context,
                        imageLoader,
                        books,
                        listener,
                        booksShelf,
                        false,
                )

                // The span override makes the shelf fill every column. The more button is hidden
                // because the whole list is already shown.
                add(HorizontalScrollableShelf_()
                            .id("books-for-you")
                            .title(title)
                            .context(context.applicationContext)
                            .imageLoader(imageLoader)
                            .clickListener(listener)
                            .shelf(booksShelf)
                            .scrollableAdapter(adapter)
                            .branding(branding)
                            .centerIfNotScrollable(false)
                            .spanSizeOverride { _, _, _ -> getSpanCount() }
                            .moreBtnVisible(false))
            }
        }
    }

    override fun buildModels(data: MutableMap<String, Any>, modelType: Int) {
        when (modelType) {
            CONTENT_UI -> addRelatedBooksRow(data)
            else -> super.buildModels(data, modelType)
        }
    }

    companion object {
        const val TIP_BOOKS_KEY = "tip.books.key"
    }
}
