/*
 * Builds the My Books screen from a MyBooksData entry in the data map. It adds horizontal shelves
 * for currently reading, favorites, finished and downloaded books, then a titled list of
 * suggestions, and last a loading-more row when that key is present. Each shelf gets a new
 * ScrollableBooksAdapter over its book list, plus the shared image loader, the click listener and
 * the controller's current branding. Shelves with no books are left out, except favorites, which
 * falls back to an empty-state row. buildModels routes CONTENT_UI here, and other screens go to
 * the base controller.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.features.myBooks.domain.interactor.MyBooksData
import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.epoxy.model.HorizontalScrollableShelf_
import org.calvavex.readtokids.application.ui.epoxy.model.LoadingMore_
import org.calvavex.readtokids.application.ui.epoxy.model.MarginSide
import org.calvavex.readtokids.application.ui.epoxy.model.ScrollableBooksAdapter
import org.calvavex.readtokids.application.ui.epoxy.model.SingleBookShelf_
import org.calvavex.readtokids.application.ui.epoxy.model.TitleTextModel_

class MyBooksEpoxyController(
  context: Context,
  manager: RecyclerView.LayoutManager,
  val imageLoader: ImageLoader,
  val localeProvider: LocaleProvider,
  listener: EpoxyControllerListener
) : AbstractEpoxyController(context, manager, listener) {

  private fun addBooksFinishedReading(data: MyBooksData) {
    if (!data.booksFinished.listBooks.isEmpty()) {
      val shelf = Shelf.FinishedBooks
      // A new adapter is built on every pass. It holds this shelf's books and the hasMoreBooks
      // flag, and that flag also drives the more button below.
      val scrollableAdapter = ScrollableBooksAdapter(context, imageLoader, data.booksFinished.listBooks, listener, shelf, data.booksFinished.hasMoreBooks)
      HorizontalScrollableShelf_()
        .id("books-finished")
        .context(context.applicationContext)
        .title(context.getString(MR.strings.ls_books_finished))
        .imageLoader(imageLoader)
        .clickListener(listener)
        .shelf(shelf)
        .scrollableAdapter(scrollableAdapter)
        .branding(branding)
        .spanSizeOverride { _, _, _ -> spanCount }
        .centerIfNotScrollable(false)
        .moreBtnVisible(data.booksFinished.hasMoreBooks)
        .also(::add)
    }
  }

  private fun addCurrentlyReading(data: MyBooksData) {
    if (!data.booksCurrentlyReading.listBooks.isEmpty()) {
      val shelf = Shelf.CurrentlyReading
      val scrollableAdapter = ScrollableBooksAdapter(context, imageLoader, data.booksCurrentlyReading.listBooks, listener, shelf, data.booksCurrentlyReading.hasMoreBooks)
      HorizontalScrollableShelf_()
        .id("books-currently-reading")
        .context(context.applicationContext)
        .title(context.getString(MR.strings.ls_currently_reading))
        .imageLoader(imageLoader)
        .clickListener(listener)
        .shelf(shelf)
        .scrollableAdapter(scrollableAdapter)
        .branding(branding)
        .spanSizeOverride { _, _, _ -> spanCount }
        .centerIfNotScrollable(false)
        .moreBtnVisible(data.booksCurrentlyReading.hasMoreBooks)
        .also(::add)
    }
  }

  private fun addDownloadedBooks(data: MyBooksData) {
    if (!data.booksDownloaded.listBooks.isEmpty()) {
      val shelf = Shelf.DownloadedBooks
      val scrollableAdapter = ScrollableBooksAdapter(context, imageLoader, data.booksDownloaded.listBooks, listener, shelf, data.booksDownloaded.hasMoreBooks)
      HorizontalScrollableShelf_()
        .id("books-downloaded")
        .context(context.applicationContext)
        .title(shelf.stringRes.toString(context))
        .imageLoader(imageLoader)
        .clickListener(listener)
        .shelf(shelf)
        .scrollableAdapter(scrollableAdapter)
        .branding(branding)
        .spanSizeOverride { _, _, _ -> spanCount }
        .centerIfNotScrollable(false)
        .moreBtnVisible(data.booksDownloaded.hasMoreBooks)
        .also(::add)
    }
  }

  private fun addFavorites(data: MyBooksData) {
    // When the list is empty, the fallback row sets only the title, shelf, empty-list text,
    // branding and full-width span. It has no adapter, image loader or click listener. Both
    // branches use the id books-favorites.
    if (!data.booksFavorite.listBooks.isEmpty()) {
      val shelf = Shelf.FavoriteBooks
      val scrollableAdapter = ScrollableBooksAdapter(context, imageLoader, data.booksFavorite.listBooks, listener, shelf, data.booksFavorite.hasMoreBooks)
      HorizontalScrollableShelf_()
        .id("books-favorites")
        .context(context.applicationContext)
        .title(context.getString(MR.strings.ls_your_favorites))
        .imageLoader(imageLoader)
        .clickListener(listener)
        .shelf(shelf)
        .scrollableAdapter(scrollableAdapter)
        .branding(branding)
        .spanSizeOverride { _, _, _ -> spanCount }
        .centerIfNotScrollable(false)
        .moreBtnVisible(data.booksFavorite.hasMoreBooks)
        .also(::add)
    } else {
      // Favorites shelf is always shown, with a hint text when empty
      HorizontalScrollableShelf_()
        .id("books-favorites")
        .context(context.applicationContext)
        .title(context.getString(MR.strings.ls_your_favorites))
        .shelf(Shelf.FavoriteBooks)
        .emptyListText(context.getString(MR.strings.ls_empty_favorites))
        .branding(branding)
        .spanSizeOverride { _, _, _ -> spanCount }
        .also(::add)
    }
  }

  private fun addSuggestedBooks(data: MyBooksData) {
    if (data.suggestedBooks.isNotEmpty()) {
      TitleTextModel_().id("suggestions-to-read-next")
        .title(context.getString(MR.strings.ls_more_books))
        .spanSizeOverride { _, _, _ -> spanCount }
        .also(::add)
      val suggestedBooks = data.suggestedBooks
      for (position in suggestedBooks.indices) {
        // Each suggested book gets its own row, and the margin side alternates by index: positions
        // 0, 2 and 4 get LEFT, and 1, 3 and 5 get RIGHT. The id appends the position to the book
        // id, so repeated books get separate rows.
        SingleBookShelf_()
          .id(suggestedBooks[position].id + position.toString())
          .book(suggestedBooks[position])
          .imageLoader(imageLoader)
          .clickListener(listener)
          .localeProvider(localeProvider)
          .shelfName(Shelf.MoreBooks.name)
          .marginSide(if (position % 2 == 0) MarginSide.LEFT else MarginSide.RIGHT)
          .also(::add)
      }
    }
  }

  private fun onBuildMyBooksScreen(data: Map<String, Any>) {
    if (data.containsKey(MY_BOOKS_DATA_KEY)) {
      // The map value must be a MyBooksData or the cast throws. The calls below run in this order,
      // which is also the order the sections appear in the list.
      with(data[MY_BOOKS_DATA_KEY] as MyBooksData) {
        addCurrentlyReading(this)
        addFavorites(this)
        addBooksFinishedReading(this)
        addDownloadedBooks(this)
        addSuggestedBooks(this)
      }
    }

    // This is checked apart from the books data, so the loading row is appended last and can
    // appear even without a MyBooksData entry.
    if (data.containsKey(LOADING_MORE_KEY)) {
      LoadingMore_().id("loading-more").spanSizeOverride { _, _, _ -> spanCount }.also(::add)
    }
  }

  /**
   * This takes effect only in models built after this call, since branding is read while each row
   * is created.
   */
  fun applyBranding(branding: Branding) {
    this.branding = branding
  }

  override fun buildModels(data: MutableMap<String, Any>, screen: Int) {
    when (screen) {
      CONTENT_UI -> onBuildMyBooksScreen(data)
      else -> super.buildModels(data, screen)
    }
  }

  companion object {
    const val MY_BOOKS_DATA_KEY = "my.books.data.key"
  }
}
