/*
 * Searches books and shows the results in a grid. The query goes to the presenter from the
 * action-bar SearchView when the layout has a toolbar, or otherwise from a text field's done key.
 * The presenter answers through the View methods below, and each of them hands a data map and a
 * state constant to a single SearchEpoxyController. Scrolling near the end asks the presenter for
 * more books, which are appended to the list already shown. The first access to adapterController
 * sets the grid layout manager on the RecyclerView, and only after that may endlessScrollListener
 * be read.
 */
package org.calvavex.readtokids.application.ui.screens.search

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melreria.kotlin.android.application.ext.hideKeyboard

import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.screens.search.BookSearchPresenter
import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.experience.ui.BrandingStyle
import org.calvavex.librissdk.experience.ui.applyBranding
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.epoxy.controller.AbstractEpoxyController
import org.calvavex.readtokids.application.ui.epoxy.controller.SearchEpoxyController
import org.calvavex.readtokids.application.ui.epoxy.controller.SimpleEpoxyControllerListener
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.application.ui.widget.rv.scroll.EndlessRecyclerViewScrollListener
import org.calvavex.readtokids.databinding.ActivityBookSearchBinding

class BookSearchActivity : BSHBaseActivity<ActivityBookSearchBinding, BookSearchPresenter, BookSearchPresenter.View>(), BookSearchPresenter.View {

  companion object {
    fun getIntent(context: Context): Intent = Intent(context, BookSearchActivity::class.java)
  }

  override val presenter: BookSearchPresenter by lazy { BSHApplication.sharedAppProvider.bookSearchPresenterScreenComponent.presenter(this) }
  private val imageLoader: ImageLoader by lazy { BSHApplication.applicationProvider.imageLoader }
  private val navigator: Navigator by lazy { BSHApplication.applicationProvider.navigator }
  private val adapterController: SearchEpoxyController by lazy { onSetupEpoxyController() }
  /**
   * Needs the layout manager that onSetupEpoxyController sets first. If this were read before
   * that, the non-null assertion would throw.
   */
  private val endlessScrollListener: EndlessRecyclerViewScrollListener by lazy {
    val layoutManager = binding.epoxyRv.layoutManager!!
    object : EndlessRecyclerViewScrollListener(layoutManager) {
      override fun onLoadMore(view: RecyclerView) {
        presenter.onEventLoadMoreBooks()
      }
    }
  }

  override fun inflateViewBinding(layoutInflater: LayoutInflater): ActivityBookSearchBinding =
    ActivityBookSearchBinding.inflate(layoutInflater)

  private fun onSetupEpoxyController(): SearchEpoxyController {
    // The column count comes from an integer resource, so it can vary with the screen
    // configuration.
    val gridLayoutManager = GridLayoutManager(this, resources.getInteger(R.integer.grid_books_per_row))
    binding.epoxyRv.layoutManager = gridLayoutManager
    // A book click opens its details, tagged with the presenter's analytics screen name. The more
    // button opens the whole shelf.
    val onItemInteractionCallback = object : SimpleEpoxyControllerListener() {
        private val context = this@BookSearchActivity
        override fun onBookClick(book: Book, shelfName: String, shelf: Shelf?) {
            navigator.toBookDetail(context, presenter.getScreenNameForAnalytics(), book, shelfName, shelf = shelf)
        }
        override fun onMoreButtonClick(shelf: Shelf, title: String?) {
            navigator.toViewAllBooksShelf(context, shelf)
        }
    }
    return SearchEpoxyController(context = this, manager = gridLayoutManager, imageLoader = imageLoader, listener = onItemInteractionCallback)
        .also {
          with(binding.epoxyRv) {
            addOnScrollListener(endlessScrollListener)
            setController(it)
            // The animation is scheduled once during setup, so it plays on the grid's next layout.
            val bookAnimation = AnimationUtils.loadLayoutAnimation(this@BookSearchActivity, R.anim.layout_animation_from_bottom)
            layoutAnimation = bookAnimation
            scheduleLayoutAnimation()
          }
        }
  }

  /**
   * The secondary style is applied to the window, to the toolbar when the layout has one, and to
   * the list items.
   */
  override fun onApplyBranding(branding: Branding) {
    super.onApplyBranding(branding)
    val brandingStyle = BrandingStyle.SECONDARY
    window.applyBranding(branding, brandingStyle)
    binding.toolbar?.applyBranding(branding, brandingStyle)
    adapterController.applyBranding(branding)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The toolbar is nullable, so only some layouts have it. With a toolbar, searching goes
    // through the menu's SearchView. Without one, it goes through tfBookSearch.
    if (binding.toolbar != null) {
      setSupportActionBar(binding.toolbar!!)
      supportActionBar?.also {
        it.setDisplayHomeAsUpEnabled(true)
        it.setHomeButtonEnabled(true)
      }
    }
    else {
      binding.tfBookSearch?.editText
          ?.apply {
            // Only the done action with non-blank text hides the keyboard, searches and consumes
            // the event. For example, text of "  " is blank, so false is returned.
            setOnEditorActionListener { _, actionId, _ ->
              if (actionId == EditorInfo.IME_ACTION_DONE) {
                text.toString()
                    .takeIf { it.isNotBlank() }
                    ?.let {
                      hideKeyboard()
                      presenter.onActionSearch(it)
                      return@setOnEditorActionListener true
                    }
              }
              false
            }
          }
    }
    presenter.onViewLoaded()
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    super.onCreateOptionsMenu(menu)

    menuInflater.inflate(R.menu.menu_search, menu)

    val searchItem: MenuItem? = menu?.findItem(R.id.action_search)
    val searchView = searchItem?.actionView as SearchView
    val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager

    searchView.apply {
      // The unbounded max width lets the field fill the toolbar. Setting iconified to false shows
      // it open, and the focus calls move input into it.
      maxWidth = Integer.MAX_VALUE
      setSearchableInfo(searchManager.getSearchableInfo(componentName))
      isFocusable = true
      isIconified = false
      clearFocus()
      requestFocus()
      requestFocusFromTouch()

      setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        // Returning true on every change means typing alone never searches; only submit does.
        override fun onQueryTextChange(newText: String): Boolean = true
        override fun onQueryTextSubmit(query: String): Boolean {
          hideKeyboard()
          presenter.onActionSearch(query)
          return true
        }
      })
    }

    // The item starts expanded. Collapsing it finishes the activity, and returning false blocks
    // the collapse itself.
    searchItem.expandActionView()
    searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
      override fun onMenuItemActionExpand(item: MenuItem): Boolean = true
      override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        finish()
        return false
      }
    })

    // search_src_text is the SearchView's inner text field, looked up by id so its hint can be
    // restyled.
    val queryTv = searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
    queryTv.setHintTextColor(ContextCompat.getColor(this, R.color.translucent_white))
    queryTv.setHint(R.string.ls_search_placeholder)

    return true
  }

  override fun onDisplayLoading() {
    // An empty map with LOADING_UI replaces whatever was shown with the loading state.
    adapterController.setData(hashMapOf(), AbstractEpoxyController.LOADING_UI)
  }

  override fun onDisplayLoadingMore() {
    adapterController.displayProgressLoading()
  }

  override fun onDisplayMoreResults(elements: List<Book>) {
    val currentState = adapterController.currentExtra
    // Extra pages are added only while results are shown; otherwise they are dropped.
    if (currentState == SearchEpoxyController.SEARCH_DISPLAY_RESULTS) {
      val currentData = adapterController.currentData
      if (currentData != null) {
        // This list is the one stored by onDisplaySearchResults, and the cast needs it to be
        // mutable. addAll changes it in place, and then the same map is set again. For example, 20
        // shown books plus 10 new ones give 30.
        val resultsList = currentData[SearchEpoxyController.BOOKS_SEARCH_RESULT_KEY] as MutableList<Book>
        resultsList.addAll(elements)
        adapterController.setData(currentData, SearchEpoxyController.SEARCH_DISPLAY_RESULTS)
      }
    }
  }

  override fun onDisplayNoBooksFound() {
    adapterController.setData(HashMap(), SearchEpoxyController.SEARCH_DISPLAY_EMPTY_RESULT_UI)
  }

  override fun onDisplaySearchInstructions() {
    // An empty map with the instructions state replaces any results that were shown.
    adapterController.setData(LinkedHashMap(), SearchEpoxyController.SEARCH_DISPLAY_INSTRUCTIONS_UI)
  }

  override fun onDisplaySearchResults(query: String, listBooks: List<Book>) {
    val data = mutableMapOf<String, Any>(SearchEpoxyController.SEARCH_SELECTED_QUERY_KEY to query, SearchEpoxyController.BOOKS_SEARCH_RESULT_KEY to listBooks)
    adapterController.setData(data, SearchEpoxyController.SEARCH_DISPLAY_RESULTS)
  }

  override fun onFailureLoading(message: StringDesc) {
    val data = HashMap<String, Any>()
    // The message is resolved to a String with this activity's context before it is stored under
    // the error key.
    data[AbstractEpoxyController.ERROR_MESSAGE_KEY] = message.toString(this)
    adapterController.setData(data, AbstractEpoxyController.ERROR_UI)
  }

  override fun onFailureLoadingMore() {
    // Only the progress indicator is hidden, so the results already shown stay on screen.
    adapterController.hideProgressLoading()
  }

  override fun onHideLoading() {
    // The loading-more key is removed from the current map in place, and setData is not called
    // here.
    val data = adapterController.currentData
    if (data != null && data.containsKey(AbstractEpoxyController.LOADING_MORE_KEY)) {
      data.remove(AbstractEpoxyController.LOADING_MORE_KEY)
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every return to the foreground, including the first resume after onCreate.
    presenter.onViewRefreshed()
  }
}
