/*
 * Builds the home screen's scrolling list as Epoxy models from a string-keyed data map.
 * buildModels sends the content screen to onBuildHomeScreen and every other screen to the parent
 * controller. onBuildHomeScreen adds three groups in a fixed order: the rows from HomeData, then
 * one shelf per book category, then a loading spinner. Each row is added only when it has
 * something to show. Branding set through applyBranding is read when each model is built. Every
 * row except the Vroom tip card spans the full grid width through spanSizeOverride.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.commons.getTranslation
import org.calvavex.bsh.shared.features.home.domain.CategoryHomeDataBooks
import org.calvavex.bsh.shared.features.home.domain.HomeData
import org.calvavex.common.image.ImageLoader
import org.calvavex.image.downloader.ImageDownloader
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.epoxy.model.Banner_
import org.calvavex.readtokids.application.ui.epoxy.model.HorizontalScrollableRoundedButtons
import org.calvavex.readtokids.application.ui.epoxy.model.HorizontalScrollableRoundedButtons_
import org.calvavex.readtokids.application.ui.epoxy.model.HorizontalScrollableShelf_
import org.calvavex.readtokids.application.ui.epoxy.model.LoadingMore_
import org.calvavex.readtokids.application.ui.epoxy.model.ScrollableBooksAdapter
import org.calvavex.readtokids.application.ui.epoxy.model.TwoButtonsRow
import org.calvavex.readtokids.application.ui.epoxy.model.TwoButtonsRow_
import org.calvavex.readtokids.application.ui.epoxy.model.VroomTipCardModel_
import org.calvavex.readtokids.application.ui.epoxy.model.WhatsAppBanner_
import org.calvavex.readtokids.application.ui.helper.getName

/**
 * The image loader, image downloader and locale provider are kept for the row models. Context,
 * layout manager and listener go to AbstractEpoxyController, and are then read back here as
 * context, listener and spanCount.
 */
class HomeEpoxyController(
  context: Context,
  manager: RecyclerView.LayoutManager,
  private val imageLoader: ImageLoader,
  private val imageDownloader: ImageDownloader,
  private val localeProvider: LocaleProvider,
  listener: EpoxyControllerListener
) : AbstractEpoxyController(context, manager, listener) {

  /**
   * CONTENT_UI is the home screen. Any other screen is built by AbstractEpoxyController.
   */
  override fun buildModels(data: MutableMap<String, Any>, screen: Int) {
    // The screen number picks the builder, so the same data map can feed either the home layout or
    // one of the parent's screens.
    when (screen) {
      CONTENT_UI -> onBuildHomeScreen(data)
      else -> super.buildModels(data, screen)
    }
  }

  /**
   * Stores the branding that models read as they are built, so only models built after this call
   * pick up the new value.
   */
  fun applyBranding(branding: Branding) {
    this.branding = branding
  }

  /**
   * Epoxy shows models in the order they are added, so the call order below is the on-screen
   * order. The data map may hold any mix of the three keys, and each is handled on its own; an
   * empty map builds nothing.
   */
  private fun onBuildHomeScreen(data: Map<String, Any>) {
    if (data.containsKey(HOME_DATA_KEY)) {
      // The cast throws ClassCastException if the value under this key is not a HomeData.
      val homeData = data[HOME_DATA_KEY] as HomeData

      // The banner row reads the controller through this parameter rather than through the
      // implicit receiver; the result is the same.
      addBannerRow(this, homeData)
      addLanguageAndGradeRow(homeData)
      addCategoriesRow(homeData)
      addRecommendedBooksRow(homeData)
      addCollectionBooks(homeData)
      addCurrentlyReadingRow(homeData)
      addSuggestedBooksRow(homeData)
      addVroomTipDayRow(homeData)
      addNewBooksRow(homeData)
      addWhatsAppRow(homeData)
    }
    if (data.containsKey(CATEGORIES_SHELVES_KEY)) {
      // Only the List itself is checked at runtime here; each element is checked when it is read
      // as CategoryHomeDataBooks in the loop.
      val categoryHomeDataBooks = data[CATEGORIES_SHELVES_KEY] as List<CategoryHomeDataBooks>

      for (categoryBooks in categoryHomeDataBooks) {
        val homeDataBooks = categoryBooks.homeDataBooks
        val books: List<Book> = homeDataBooks.listBooks
        val category = categoryBooks.category
        // Categories with no books add no shelf, so a category can vanish from the list between
        // builds when its books run out.
        if (books.isNotEmpty()) {
          val shelfData = Shelf.CategoryBooks(category)
          // hasMoreBooks is passed both to the adapter and, below, to the shelf's more button, so
          // the two stay in agreement.
          val categoryBooksAdapter = ScrollableBooksAdapter(context, imageLoader, books, listener, shelfData, homeDataBooks.hasMoreBooks)

          // The model id is made from the category name as translated for the current locale. It
          // therefore changes when the locale changes, and two categories with the same translated
          // name get the same id.
          HorizontalScrollableShelf_()
            .id("category-${category.name.getTranslation(localeProvider)}")
            .context(context.applicationContext)
            .title(category.name.getTranslation(localeProvider))
            .imageLoader(imageLoader)
            .clickListener(listener)
            .shelf(shelfData)
            .scrollableAdapter(categoryBooksAdapter)
            .branding(branding)
            .centerIfNotScrollable(false)
            .spanSizeOverride { _, _, _ -> spanCount }
            .moreBtnVisible(homeDataBooks.hasMoreBooks)
            .addTo(this)
        }
      }
    }
    // The spinner is added last so it sits below every shelf while more categories load.
    if (data.containsKey(LOADING_MORE_KEY)) {
      LoadingMore_()
        .id("loading-more")
        .spanSizeOverride { _, _, _ -> spanCount }
        .addTo(this)
    }
  }

  /**
   * Adds one shelf per collection, keeping the order of homeData.collectionsBooks and skipping
   * collections with no books. Ids come from collection.id, so they stay the same across locales.
   */
  private fun addCollectionBooks(homeData: HomeData) {
    homeData.collectionsBooks.forEach { collectionBooks ->
      val listBooks = collectionBooks.listBooks
      val collection = collectionBooks.collection
      val hasMoreBooks = collectionBooks.hasMoreBooks
      if (listBooks.isNotEmpty()) {
        val shelf = Shelf.CollectionBooks(collection)
        val collectionBooksAdapter = ScrollableBooksAdapter(context, imageLoader, listBooks, listener, shelf, hasMoreBooks)

        HorizontalScrollableShelf_()
          .id("collection-${collection.id}")
          .context(context.applicationContext)
          .title(collection.title.getTranslation(localeProvider))
          .imageLoader(imageLoader)
          .clickListener(listener)
          .shelf(shelf)
          .scrollableAdapter(collectionBooksAdapter)
          .branding(branding)
          .centerIfNotScrollable(false)
          .spanSizeOverride { _, _, _ -> spanCount }
          .moreBtnVisible(hasMoreBooks)
          .addTo(this)
      }
    }
  }

  /**
   * Shows the books the user is reading, under a fixed title and the fixed id "currently-reading".
   * Nothing is added when the list is empty.
   */
  private fun addCurrentlyReadingRow(homeData: HomeData) {
    val currentlyReadingData = homeData.currentlyReading
    val listBooks: List<Book> = currentlyReadingData.listBooks
    if (listBooks.isNotEmpty()) {
      val shelfData = Shelf.CurrentlyReading
      val currentlyReadingBooksAdapter = ScrollableBooksAdapter(context, imageLoader, listBooks, listener, shelfData, currentlyReadingData.hasMoreBooks)

      HorizontalScrollableShelf_()
        .id("currently-reading")
        .context(context.applicationContext)
        .title(context.getString(MR.strings.ls_currently_reading))
        .imageLoader(imageLoader)
        .clickListener(listener)
        .shelf(shelfData)
        .scrollableAdapter(currentlyReadingBooksAdapter)
        .branding(branding)
        .centerIfNotScrollable(false)
        .spanSizeOverride { _, _, _ -> spanCount }
        .moreBtnVisible(currentlyReadingData.hasMoreBooks)
        .addTo(this)
    }
  }

  /**
   * Same pattern as the currently-reading row, but with the suggested-books shelf and title.
   */
  private fun addSuggestedBooksRow(homeData: HomeData) {
    val suggestedBooksData = homeData.suggestedBooks
    val listBooks: List<Book> = suggestedBooksData.listBooks
    if (listBooks.isNotEmpty()) {
      val shelf = Shelf.SuggestedBooks
      val suggestedBooksAdapter = ScrollableBooksAdapter(context, imageLoader, listBooks, listener, shelf, suggestedBooksData.hasMoreBooks)

      HorizontalScrollableShelf_()
        .id("suggested-for-you")
        .context(context.applicationContext)
        .title(context.getString(MR.strings.ls_suggested_books))
        .imageLoader(imageLoader)
        .clickListener(listener)
        .shelf(shelf)
        .scrollableAdapter(suggestedBooksAdapter)
        .branding(branding)
        .centerIfNotScrollable(false)
        .spanSizeOverride { _, _, _ -> spanCount }
        .moreBtnVisible(suggestedBooksData.hasMoreBooks)
        .addTo(this)
    }
  }

  /**
   * The title here comes from the shelf's own string resource instead of a string chosen in this
   * class.
   */
  private fun addNewBooksRow(homeData: HomeData) {
    val newBooksData = homeData.newBooks
    val listBooks: List<Book> = newBooksData.listBooks
    if (listBooks.isNotEmpty()) {
      val shelfData = Shelf.NewBooks
      val newBooksAdapter = ScrollableBooksAdapter(context, imageLoader, listBooks, listener, shelfData, newBooksData.hasMoreBooks)

      HorizontalScrollableShelf_()
        .id("more-books-title")
        .context(context.applicationContext)
        .title(shelfData.stringRes.toString(context))
        .imageLoader(imageLoader)
        .clickListener(listener)
        .shelf(shelfData)
        .scrollableAdapter(newBooksAdapter)
        .branding(branding)
        .centerIfNotScrollable(false)
        .spanSizeOverride { _, _, _ -> spanCount }
        .moreBtnVisible(newBooksData.hasMoreBooks)
        .addTo(this)
    }
  }

  /**
   * Adds the banner only when HomeData has one. The downloader is passed to this model alone, so
   * it is the only row that gets both image helpers.
   */
  private fun addBannerRow(epoxyController: HomeEpoxyController, data: HomeData) {
    val banner = data.banner
    if (banner != null) {
      Banner_()
        .id("banner")
        .context(epoxyController.context.applicationContext)
        .banner(banner)
        .imageLoader(epoxyController.imageLoader)
        .imageDownloader(epoxyController.imageDownloader)
        .clickListener(epoxyController.listener)
        .branding(epoxyController.branding)
        .spanSizeOverride { _, _, _ -> epoxyController.spanCount }
        .addTo(epoxyController)
    }
  }

  /**
   * Adds the reading-level and language buttons only when at least one of them has several
   * choices. Example: grades true and languages false gives MODE.GRADE; both true gives BOTH; only
   * languages gives LANGUAGE. Because the row is skipped when both are false, the GRADE branch is
   * reached only when grades is true and languages is false.
   */
  private fun addLanguageAndGradeRow(data: HomeData) {
    val hasMultipleGrades = data.hasMultipleGrades
    val hasMultipleLanguage = data.hasMultipleLanguage
    if (hasMultipleGrades || hasMultipleLanguage) {
      TwoButtonsRow_()
        .id("age-language")
        .clickListener(listener)
        .readingLevel(data.selectedReadingLevel?.getName(context, localeProvider) ?: context.getString(MR.strings.ls_all_ages))
        .currentLang(data.selectedLanguage?.displayName ?: context.getString(MR.strings.ls_all_languages))
        .branding(branding)
        .mode(if (hasMultipleGrades && hasMultipleLanguage) TwoButtonsRow.MODE.BOTH else if (hasMultipleLanguage) TwoButtonsRow.MODE.LANGUAGE else TwoButtonsRow.MODE.GRADE)
        .spanSizeOverride { _, _, _ -> spanCount }
        .startPadding(R.dimen.margin_overscan_8_phone_16_tv_side)
        .addTo(this)
    }
  }

  /**
   * Only a null list skips this row; a non-null empty list still adds a category strip with no
   * buttons.
   */
  private fun addCategoriesRow(data: HomeData) {
    val categories = data.categories
    if (categories != null) {
      val scrollableCategoriesAdapter = HorizontalScrollableRoundedButtons.ScrollableCategoriesAdapter(categories, listener, localeProvider)
      HorizontalScrollableRoundedButtons_()
        .id("horizontal-categories")
        .scrollableAdapter(scrollableCategoriesAdapter)
        .branding(branding)
        .clickListener(listener)
        .context(context)
        .spanSizeOverride { _, _, _ -> spanCount }
        .addTo(this)
    }
  }

  /**
   * The shelf title comes from HomeData when customBookRecommendedShelfTitle is set, and falls
   * back to the stock recommended-books string when it is null.
   */
  private fun addRecommendedBooksRow(data: HomeData) {
    val recommendedBooksData = data.recommendedBooks
    val listBooks: List<Book> = recommendedBooksData.listBooks
    if (listBooks.isNotEmpty()) {
      val shelf = Shelf.RecommendedBooks
      val recommendedBooksAdapter = ScrollableBooksAdapter(context, imageLoader, listBooks, listener, shelf, recommendedBooksData.hasMoreBooks)

      HorizontalScrollableShelf_()
        .id("books-for-you")
        .context(context.applicationContext)
        .title(data.customBookRecommendedShelfTitle ?: context.getString(MR.strings.ls_recommended_books))
        .imageLoader(imageLoader)
        .clickListener(listener)
        .shelf(shelf)
        .scrollableAdapter(recommendedBooksAdapter)
        .branding(branding)
        .centerIfNotScrollable(false)
        .spanSizeOverride { _, _, _ -> spanCount }
        .moreBtnVisible(recommendedBooksData.hasMoreBooks)
        .addTo(this)
    }
  }

  /**
   * The tip card is added only when a tip is present. It sets no spanSizeOverride, so its width is
   * whatever span the model itself reports, not spanCount.
   */
  private fun addVroomTipDayRow(data: HomeData) {
    val currentVroomTip = data.vroomTipUI
    if (currentVroomTip != null) {
      VroomTipCardModel_()
        .id("vroom-tip-card")
        .clickListener(listener)
        .vroomTipUI(currentVroomTip)
        .addTo(this)
    }
  }

  /**
   * Shown whenever the flag is true; the banner needs nothing from HomeData beyond that flag.
   */
  private fun addWhatsAppRow(data: HomeData) {
    if (data.whatsAppBanner) {
      WhatsAppBanner_()
        .id("whatsAppBanner")
        .clickListener(listener)
        .spanSizeOverride { _, _, _ -> spanCount }
        .addTo(this)
    }
  }

  /**
   * These are the map keys that onBuildHomeScreen reads. The values stored under them must be a
   * HomeData and a List of CategoryHomeDataBooks, or the casts fail while models are built.
   */
  companion object {

    const val HOME_DATA_KEY = "home.data.key"
    const val CATEGORIES_SHELVES_KEY = "categories.shelves.key"
  }
}
