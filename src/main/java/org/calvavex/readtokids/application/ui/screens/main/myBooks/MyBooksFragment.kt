/*
 * Shows the user's books as an Epoxy-driven RecyclerView whose state (loading, content, error) is
 * set by MyBooksPresenter through the View callbacks below. Each callback hands a data map plus a
 * UI-state constant to the MyBooksEpoxyController. That controller is built on first use, which
 * also configures the RecyclerView's layout manager, decoration, scroll listener and animation.
 * Reaching the list's end asks the presenter for more books, and these are appended to the map the
 * controller already holds. The presenter hears onViewLoaded once the view exists and
 * onViewRefresh on every resume.
 */
package org.calvavex.readtokids.application.ui.screens.main.myBooks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.features.myBooks.domain.interactor.MyBooksData
import org.calvavex.bsh.shared.screens.myBooks.MyBooksPresenter
import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.base.BSHBaseFragment
import org.calvavex.readtokids.application.ui.epoxy.controller.AbstractEpoxyController
import org.calvavex.readtokids.application.ui.epoxy.controller.MyBooksEpoxyController
import org.calvavex.readtokids.application.ui.epoxy.controller.SimpleEpoxyControllerListener
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.application.ui.widget.rv.decoration.ItemDividerDecoration
import org.calvavex.readtokids.application.ui.widget.rv.scroll.EndlessRecyclerViewScrollListener
import org.calvavex.readtokids.databinding.FragmentMyBooksBinding

/**
 * @see MyBooksPresenter
 */
class MyBooksFragment : BSHBaseFragment<FragmentMyBooksBinding, MyBooksPresenter, MyBooksPresenter.View>(), MyBooksPresenter.View {

    /**
     * Built lazily with this fragment as the presenter's view, so nothing is created until a
     * lifecycle callback first touches it.
     */
    override val presenter: MyBooksPresenter by lazy {
        BSHApplication.sharedAppProvider.myBooksScreenComponent.presenter(this@MyBooksFragment)
    }

    private val imageLoader: ImageLoader by lazy {
        BSHApplication.applicationProvider.imageLoader
    }

    private val navigator: Navigator by lazy {
        BSHApplication.applicationProvider.navigator
    }

    private val localeProvider: LocaleProvider by lazy {
        BSHApplication.applicationProvider.localeProvider()
    }

    /**
     * The first access runs onSetupEpoxyController, which reads binding and calls
     * requireActivity(). It must therefore not happen before the view binding exists and the
     * fragment is attached.
     */
    private val adapterController: MyBooksEpoxyController by lazy {
        onSetupEpoxyController()
    }

    /**
     * The lazy body reads layoutManager with !!, so it may only be first accessed after
     * onSetupEpoxyController has assigned a layout manager.
     */
    private val endlessScrollListener: EndlessRecyclerViewScrollListener by lazy {
        object : EndlessRecyclerViewScrollListener(binding.epoxyRv.layoutManager!!) {
            override fun onLoadMore(view: RecyclerView) {
                presenter.onEventLoadMoreBooks()
            }
        }
    }

    private fun onSetupEpoxyController(): MyBooksEpoxyController {

        // The on_landscape boolean resource selects a grid whose column count comes from
        // book_shelve_screen_span_count. Otherwise a single-column list is used.
        val layoutManager = when (requireActivity().resources.getBoolean(R.bool.on_landscape)) {
            true -> GridLayoutManager(requireActivity(), requireContext().resources.getInteger(R.integer.book_shelve_screen_span_count))
            else -> LinearLayoutManager(requireActivity())
        }
        // Assigned before addOnScrollListener below, because that call is what first creates
        // endlessScrollListener, and its constructor needs a non-null layout manager.
        binding.epoxyRv.layoutManager = layoutManager

        // Create the epoxy controller for this screen
        val controller: MyBooksEpoxyController = MyBooksEpoxyController(context = requireContext(),
                manager = layoutManager,
                imageLoader = imageLoader,
                localeProvider = localeProvider,
                listener = object : SimpleEpoxyControllerListener() {
                    // Opens the detail screen, passing the presenter's analytics screen name as
                    // the referring screen.
                    override fun onBookClick(book: Book, shelfName: String, shelf: Shelf?) {
                        navigator.toBookDetail(context = requireContext(),
                                referringScreen = presenter.getScreenNameForAnalytics(),
                                book = book,
                                shelfName = shelfName,
                                shelf = shelf)
                    }

                    // The title argument is not used; only the shelf is forwarded.
                    override fun onMoreButtonClick(shelf: Shelf, title: String?) {
                        navigator.toViewAllBooksShelf(context = requireContext(), shelf = shelf)
                    }
                })

        binding.epoxyRv.apply {
            addItemDecoration(ItemDividerDecoration(requireActivity()))
            addOnScrollListener(endlessScrollListener)

            // Use the epoxy model controller for the content building
            setController(controller)

            // Create layout animation
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom)
            // Makes the items animate in from the bottom on the next layout pass.
            scheduleLayoutAnimation()
        }
        return controller
    }

    override fun onApplyBranding(branding: Branding) {
        adapterController.applyBranding(branding)
    }

    override fun onDisplayEmptyMessage() {
        // ERROR_UI is the same state onFailureLoading uses, here with the empty-message string
        // under the error key.
        adapterController.setData(hashMapOf<String, Any>(Pair(AbstractEpoxyController.ERROR_MESSAGE_KEY, R.string.ls_my_books_empty_message)), AbstractEpoxyController.ERROR_UI)
    }

    override fun onDisplayLoadingMore() {
        adapterController.displayProgressLoading()
    }

    override fun onDisplayMoreBooks(elements: List<Book>) {
        // If the controller holds no data yet, for example before onDisplayScreen, the new page is
        // dropped silently.
        val contentData = adapterController.currentData ?: return

        // Drops the loading-more entry so that the map rendered below no longer carries it.
        if (contentData.containsKey(AbstractEpoxyController.LOADING_MORE_KEY)) {
            contentData.remove(AbstractEpoxyController.LOADING_MORE_KEY)
        }

        // Throws if the key is missing or holds another type. Existing books keep their order and
        // the new ones are added at the end: 20 current plus 10 new gives 30.
        val currentSuggestedBooks = contentData[MyBooksEpoxyController.MY_BOOKS_DATA_KEY] as MyBooksData
        val updatedSuggestedBooks = currentSuggestedBooks.suggestedBooks.toMutableList()
        updatedSuggestedBooks.addAll(elements)
        contentData[MyBooksEpoxyController.MY_BOOKS_DATA_KEY] = currentSuggestedBooks.copy(suggestedBooks = updatedSuggestedBooks)

        // The map passed here is the same object the controller already held, now changed in
        // place.
        adapterController.setData(contentData, AbstractEpoxyController.CONTENT_UI)
    }

    override fun onDisplayProgressScreen() {
        // An empty map is passed because the loading state needs no data.
        adapterController.setData(hashMapOf(), AbstractEpoxyController.LOADING_UI)
    }

    /**
     * A fresh map replaces the previous data, so any pages appended through onDisplayMoreBooks are
     * discarded.
     */
    override fun onDisplayScreen(myBooksData: MyBooksData) {
        adapterController
            .setData(mutableMapOf<String, Any>(Pair(MyBooksEpoxyController.MY_BOOKS_DATA_KEY, myBooksData)), AbstractEpoxyController.CONTENT_UI)
    }

    override fun onFailureLoading() {
        adapterController.setData(hashMapOf(), AbstractEpoxyController.ERROR_UI)
    }

    /**
     * Only the progress indicator is removed; books already shown stay.
     */
    override fun onFailureLoadingMore() {
        adapterController.hideProgressLoading()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentMyBooksBinding {
        // Uses the fragment's own layoutInflater rather than the inflater argument, and ignores
        // parent.
        return FragmentMyBooksBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(): MyBooksFragment {
            return MyBooksFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        // The fragment lifecycle runs onViewCreated before onResume, so the first display triggers
        // onViewLoaded and then onViewRefresh.
        presenter.onViewRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewLoaded()
    }

}
