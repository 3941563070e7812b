/*
 * Shows every book of one shelf, passed in the launching Intent, as a paged list driven by a
 * shared presenter. The presenter calls back into this View to show loading, content, more books
 * or errors. Each callback hands the Epoxy controller a data map keyed by string constants,
 * together with a UI state. Scrolling near the end asks the presenter for the next page, and that
 * page is appended to the controller's current map. Changing the language or reading level tells
 * the presenter and then recreates the activity, so the list reloads from scratch.
 */
package org.calvavex.readtokids.application.ui.screens.allBooks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.franmontiel.localechanger.utils.ActivityRecreationHelper
import com.melreria.kotlin.common.logger.Logger
import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.commons.getTranslation
import org.calvavex.bsh.shared.features.allBooks.domain.interactor.ViewAllBooksData
import org.calvavex.bsh.shared.screens.allBooks.ViewAllBooksPresenter
import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.banner.domain.model.Banner
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.experience.ui.applyBranding
import org.calvavex.librissdk.grades.domain.model.Grade
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.epoxy.controller.AbstractEpoxyController
import org.calvavex.readtokids.application.ui.epoxy.controller.SimpleEpoxyControllerListener
import org.calvavex.readtokids.application.ui.epoxy.controller.ViewAllBooksEpoxyController
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.application.ui.screens.bookLanguageSelector.BookLanguageSelectorDialogFragment
import org.calvavex.readtokids.application.ui.screens.gradeSelector.GradesDialogFragment
import org.calvavex.readtokids.application.ui.screens.messageDialog.MessageDialogFragment
import org.calvavex.readtokids.application.ui.widget.rv.decoration.ItemDividerDecoration
import org.calvavex.readtokids.application.ui.widget.rv.scroll.EndlessRecyclerViewScrollListener
import org.calvavex.readtokids.databinding.ActivityViewAllBooksBinding

class ViewAllBooksActivity :
        BSHBaseActivity<ActivityViewAllBooksBinding, ViewAllBooksPresenter, ViewAllBooksPresenter.View>(),
        ViewAllBooksPresenter.View {

    /**
     * Built on first access with the shelf from the Intent, so it fails with an exception if the
     * Intent lacks "shelf.key".
     */
    override val presenter: ViewAllBooksPresenter by lazy {
        return@lazy BSHApplication.sharedAppProvider
            .viewAllBooksScreenComponent
            .presenter(this, shelf)
    }

    private val navigator: Navigator by lazy { BSHApplication.applicationProvider.navigator }
    private val localeProvider: LocaleProvider by lazy { BSHApplication.applicationProvider.localeProvider() }
    private val imageLoader: ImageLoader by lazy { BSHApplication.applicationProvider.imageLoader }
    private val logger: Logger by lazy { BSHApplication.applicationProvider.logger }

    /**
     * The first access runs onSetupEpoxyController. That call wires the RecyclerView, so whichever
     * of branding or a presenter callback touches the controller first does the setup, and it
     * happens only once.
     */
    private val adapterController: ViewAllBooksEpoxyController by lazy { onSetupEpoxyController() }
    /**
     * Reads the layout manager with !!, so it must first be touched after one is set.
     * onSetupEpoxyController assigns the manager before it adds this listener, which keeps that
     * order.
     */
    private val endlessScrollListener: EndlessRecyclerViewScrollListener by lazy {
        object : EndlessRecyclerViewScrollListener(binding.epoxyRv.layoutManager!!) {
            override fun onLoadMore(view: RecyclerView) = presenter.onEventLoadMoreBooks()
        }
    }

    /**
     * Fades in the empty-state text over one second, targeting only that view.
     * beginDelayedTransition has to run before the visibility change, or the change would not be
     * animated.
     */
    private fun displayNoBooks() {
        val transition = Fade()
        transition.duration = 1000L
        transition.addTarget(binding.tvNoBooksAvailable)
        TransitionManager.beginDelayedTransition(binding.viewAllBooksContainer, transition)

        binding.tvNoBooksAvailable.visibility = View.VISIBLE
        adapterController.hideProgressLoading()
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater): ActivityViewAllBooksBinding {
        return ActivityViewAllBooksBinding.inflate(layoutInflater)
    }

    /**
     * Re-read from the Intent on every access. A missing key throws IllegalStateException, and a
     * value of another type fails the cast.
     */
    private val shelf: Shelf
        get() = if (intent.hasExtra("shelf.key")) intent.extras?.get("shelf.key") as Shelf
        else throw IllegalStateException("A shelf is mandatory for this screen")

    private fun onSetupEpoxyController(): ViewAllBooksEpoxyController {
        // In landscape the books are laid out in a grid, otherwise in a single column.
        val layoutManager = when {
            // Landscape uses a grid whose column count comes from a resource; other orientations
            // use one column.
            resources.getBoolean(R.bool.on_landscape) -> GridLayoutManager(this, resources.getInteger(R.integer.book_shelve_screen_span_count))
            else -> LinearLayoutManager(this)
        }
        binding.epoxyRv.layoutManager = layoutManager

        val listener = object : SimpleEpoxyControllerListener() {
            // The shelf argument is not used; navigation always passes this screen's own shelf
            // from the Intent.
            override fun onBookClick(book: Book, shelfName: String, shelf: Shelf?) {
                super.onBookClick(book, shelfName, null)
                navigator.toBookDetail(this@ViewAllBooksActivity, presenter.getScreenNameForAnalytics(), book, shelfName, shelf = this@ViewAllBooksActivity.shelf)
            }

            // The left button of the two-button row opens the book language selector, and the
            // right one opens the reading level selector.
            override fun onTwoButtonsRowLeftButtonClick() = presenter.onActionBookLanguageClick()
            override fun onTwoButtonsRowRightButtonClick() = presenter.onActionReadingLevelClick()
        }

        val controller = ViewAllBooksEpoxyController(
            context = this,
            manager = layoutManager,
            imageLoader = imageLoader,
            localeProvider = localeProvider,
            listener = listener
        )

        // The divider, the scroll listener and the controller are attached only here, so they are
        // added once. scheduleLayoutAnimation plays the from-bottom animation on the next layout.
        with(binding.epoxyRv) {
            addItemDecoration(ItemDividerDecoration(this@ViewAllBooksActivity))
            addOnScrollListener(endlessScrollListener)
            setController(controller)
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom)
            scheduleLayoutAnimation()
        }

        return controller
    }

    /**
     * Used after a filter change so that the whole screen, presenter included, is rebuilt.
     */
    private fun recreateActivity() = ActivityRecreationHelper.recreate(this, true)

    override fun onApplyBranding(branding: Branding) {
        super.onApplyBranding(branding)
        binding.toolbar.applyBranding(branding)
        adapterController.applyBranding(branding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The title is picked in priority order: the shelf gives a default, then a banner extra
        // overrides it, then a custom title extra overrides both. Category and collection titles
        // are translated through the locale provider; any other shelf uses its string resource.
        var title: String? = when (val shelf = intent.extras?.get("shelf.key") as Shelf) {
            is Shelf.CategoryBooks -> shelf.category.name.getTranslation(localeProvider)
            is Shelf.CollectionBooks -> shelf.collection.title.getTranslation(localeProvider)
            else -> shelf.stringRes.toString(this@ViewAllBooksActivity)
        }

        intent.extras?.get("books.banner.key")?.let { title = (it as Banner.BookList).title.getTranslation(localeProvider) }
        (intent.extras?.get("books.custom.title") as String?)?.let { title = it }
        binding.toolbar.let {
            // Set toolbar (basically for back navigation)
            setSupportActionBar(it)
            // Configure ActionBar (configure back navigation...)
            supportActionBar?.run {
                // The ActionBar's own title is blanked because the text is shown in toolbarTitleTv
                // instead.
                this.title = ""
                binding.toolbarTitleTv.text = title
                // On television the up/home button is disabled, since back navigation is left to
                // the remote.
                val isTelevision = resources.getBoolean(R.bool.isTelevision)
                setDisplayHomeAsUpEnabled(!isTelevision)
                setHomeButtonEnabled(!isTelevision)
            }
        }

        // Runs after the toolbar is set up. onResume then calls onViewRefresh as well, right after
        // this first load.
        presenter.onViewLoaded()
    }

    override fun onDisplayBookLanguageSelector(branding: Branding) {
        with(BookLanguageSelectorDialogFragment.newInstance()) {
            listener = object : BookLanguageSelectorDialogFragment.Callback {
                override fun onDismiss(previousLanguage: Language?, currentLanguage: Language?) {
                    when {
                        // Only a real change, compared with equals and where two nulls count as
                        // equal, triggers a reload. Dismissing with the same language does
                        // nothing.
                        previousLanguage != currentLanguage -> {
                            presenter.onEventBooksFilterChanged()
                            recreateActivity()
                        }
                    }
                }
            }
            show(supportFragmentManager, BookLanguageSelectorDialogFragment.TAG)
        }
    }

    override fun onDisplayReadingLevelSelector(branding: Branding) {
        with(GradesDialogFragment.newInstance(false, branding)) {
            setListener(object : GradesDialogFragment.ReadingLevelSelectedCallback {
                // Any selection reloads, even choosing the level that was already active.
                override fun onReadingLevelSelect(readingLevel: Grade) {
                    presenter.onEventBooksFilterChanged()
                    recreateActivity()
                }
            })
            show(supportFragmentManager, GradesDialogFragment.TAG)
        }
    }

    override fun onDisplayProgressScreen() {
        // An empty map with LOADING_UI makes the controller show its full-screen progress.
        adapterController.setData(hashMapOf(), AbstractEpoxyController.LOADING_UI)
    }

    override fun onDisplayElements(viewAllBooksData: ViewAllBooksData, shelf: Shelf) {
        // An empty result still goes through setData with CONTENT_UI; the fade-in message is shown
        // on top of it. The map stores the shelf from the Intent, not the shelf parameter.
        if (viewAllBooksData.books.isEmpty()) displayNoBooks()
        adapterController.setData(mutableMapOf(ViewAllBooksEpoxyController.VIEW_ALL_BOOKS_DATA_KEY to viewAllBooksData, "shelf.key" to intent.extras?.get("shelf.key") as Shelf), AbstractEpoxyController.CONTENT_UI)
    }

    override fun onDisplayLoadingMore() {
        adapterController.displayProgressLoading()
    }

    /**
     * Edits the controller's current map in place and then sets it again. For example, 20 loaded
     * books plus a page of 10 gives a copy of the data with 30 books. If the controller has no
     * data yet, the page is dropped.
     */
    override fun onDisplayMoreBooks(elements: List<Book>, shelf: Shelf) {
        adapterController.currentData?.let {
            // Removing the loading-more entry removes the progress row at the bottom of the list.
            if (it.containsKey(AbstractEpoxyController.LOADING_MORE_KEY)) it.remove(AbstractEpoxyController.LOADING_MORE_KEY)
            val viewAllBooksData = it[ViewAllBooksEpoxyController.VIEW_ALL_BOOKS_DATA_KEY] as ViewAllBooksData
            val allBooksAndNewElements = viewAllBooksData.books.toMutableList()
            allBooksAndNewElements.addAll(elements)

            // Replace the new ViewAllBooksData object
            it[ViewAllBooksEpoxyController.VIEW_ALL_BOOKS_DATA_KEY] = viewAllBooksData.copy(books = allBooksAndNewElements)

            adapterController.setData(it, AbstractEpoxyController.CONTENT_UI)
        }
    }

    override fun onDisplayOfflineChangeNotAllowedDialog() {
        // showNow commits the dialog synchronously, so it is attached before this method returns.
        MessageDialogFragment.newInstance(
            this.getString(MR.strings.ls_error_network_title),
            this.getString(MR.strings.ls_change_not_allowed_offline_message),
            this.getString(MR.strings.ls_generic_accept)
        ).showNow(supportFragmentManager, MessageDialogFragment::class.java.simpleName)
    }

    override fun onFailureLoadingMore() {
        // Books already loaded stay on screen; only the bottom progress row is removed.
        adapterController.hideProgressLoading()
    }

    override fun onFailureLoading(message: StringDesc) {
        // The message is resolved to a string with this activity's context before it is stored in
        // the error map.
        adapterController.setData(hashMapOf<String, Any>(AbstractEpoxyController.ERROR_MESSAGE_KEY to message.toString(this)), AbstractEpoxyController.ERROR_UI)
    }

    /**
     * Returns true for every item, so all menu selections are consumed here, even those that are
     * not home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> onBackPressed()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one, right after onViewLoaded.
        presenter.onViewRefresh()
    }

    companion object {
        /**
         * Stores the shelf under "shelf.key", the key that every read in this activity uses.
         */
        fun getIntent(context: Context, shelf: Shelf) = Intent(context, ViewAllBooksActivity::class.java).putExtra("shelf.key", shelf)
    }
}
