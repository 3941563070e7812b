/*
 * Builds the search screen's rows for one of three states: instructions, a no-results message, or
 * a list of book covers taken from the results in the data map. When shouldHandleBuildModelsParent
 * accepts the screen, the base controller builds everything and this method returns at once.
 * Otherwise a loading-more row is appended after whichever state was built, if its key is present.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.application.ui.epoxy.model.BookCoverModel_
import org.calvavex.readtokids.application.ui.epoxy.model.LoadingMore_

class SearchEpoxyController(
  context: Context,
  manager: RecyclerView.LayoutManager,
  private val imageLoader: ImageLoader,
  listener: EpoxyControllerListener
) : AbstractEpoxyController(context, manager, listener) {

  fun applyBranding(branding: Branding) {
    this.branding = branding
  }

  override fun buildModels(data: MutableMap<String, Any>, screen: Int) {
    if (shouldHandleBuildModelsParent(screen)) {
      super.buildModels(data, screen)
      // The early return also skips the loading-more row below.
      return
    }

    when (screen) {
      SEARCH_DISPLAY_INSTRUCTIONS_UI -> BookSearchInstructionsModel_().id("search-instructions")
        .spanSizeOverride { _, _, _ -> spanCount }
        .also(::add)
      SEARCH_DISPLAY_EMPTY_RESULT_UI -> BookSearchNotFoundModel_()
        .id("search-not_found")
        .spanSizeOverride { _, _, _ -> spanCount }
        .also(::add)
      SEARCH_DISPLAY_RESULTS -> {
        @Suppress("UNCHECKED_CAST")
        val books: List<Book> = data[BOOKS_SEARCH_RESULT_KEY] as List<Book>
        // Ids use the list index, so rows are keyed by position rather than by book.
        books.forEachIndexed { index, item ->
          BookCoverModel_()
            .id("book-search-$index")
            .book(item)
            .imageLoader(imageLoader)
            .clickListener(listener)
            .shelfName("SEARCH_RESULT")
            .also(::add)
        }
      }
      else -> super.buildModels(data, screen)
    }

    if (data.containsKey(LOADING_MORE_KEY)) {
      LoadingMore_().id("loading-more").spanSizeOverride { _, _, _ -> spanCount }.also(::add)
    }
  }

  companion object {
    /**
     * Search screens use 10–12 so they stay apart from AbstractEpoxyController's CONTENT_UI.
     */
    const val SEARCH_DISPLAY_RESULTS = 11
    const val SEARCH_DISPLAY_INSTRUCTIONS_UI = 10
    const val SEARCH_DISPLAY_EMPTY_RESULT_UI = 12

    const val BOOKS_SEARCH_RESULT_KEY = "books.search.result.key"
    const val SEARCH_SELECTED_QUERY_KEY = "search.query.key"
  }
}
