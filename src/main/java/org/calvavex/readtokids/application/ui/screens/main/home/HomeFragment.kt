/*
 * Shows the app's home screen as the view half of HomePresenter: the presenter calls the display
 * methods here, and they turn its results into data maps for an Epoxy controller that fills one
 * RecyclerView. onViewCreated starts the load with onViewLoaded, every onResume asks for a
 * refresh, and onPause stops tip audio. The controller is built lazily on first use, which also
 * sets the layout manager, divider, endless scroll listener and adapter. Category pages pile up in
 * the controller's current data map across load-more calls. The tip id from the last home data is
 * kept here for later tip navigation.
 */
package org.calvavex.readtokids.application.ui.screens.main.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dev.icerock.moko.resources.desc.StringDesc

import com.franmontiel.localechanger.utils.ActivityRecreationHelper

import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.features.home.domain.CategoryHomeDataBooks
import org.calvavex.bsh.shared.features.home.domain.HomeData
import org.calvavex.bsh.shared.screens.home.HomePresenter
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import org.calvavex.librissdk.banner.domain.model.Banner
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.Category
import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.grades.domain.model.Grade
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseFragment
import org.calvavex.readtokids.application.ui.epoxy.controller.AbstractEpoxyController
import org.calvavex.readtokids.application.ui.epoxy.controller.HomeEpoxyController
import org.calvavex.readtokids.application.ui.epoxy.controller.SimpleEpoxyControllerListener
import org.calvavex.readtokids.application.ui.screens.bookLanguageSelector.BookLanguageSelectorDialogFragment
import org.calvavex.readtokids.application.ui.screens.gradeSelector.GradesDialogFragment
import org.calvavex.readtokids.application.ui.screens.messageDialog.MessageDialogFragment
import org.calvavex.readtokids.application.ui.widget.rv.decoration.ItemDividerDecoration
import org.calvavex.readtokids.application.ui.widget.rv.scroll.EndlessRecyclerViewScrollListener
import org.calvavex.readtokids.databinding.FragmentHomeBinding

class HomeFragment : BSHBaseFragment<FragmentHomeBinding, HomePresenter, HomePresenter.View>(), HomePresenter.View {

    /**
     * Set only when home data carries a tip and never cleared, so an older id survives home data
     * without a tip; while it is null, tip navigation does nothing.
     */
    private var tipId: Int? = null

    /**
     * Built on first access from the shared home component with this fragment as its view, so
     * presenter callbacks land on the methods below.
     */
    override val presenter: HomePresenter by lazy {
        BSHApplication.sharedAppProvider.homeScreenComponent.presenter(this)
    }

    private val navigator by lazy {
        BSHApplication.applicationProvider.navigator
    }

    private val imageLoader by lazy {
        BSHApplication.applicationProvider.imageLoader
    }

    private val imageDownloader by lazy {
        BSHApplication.sharedAppProvider.commonSdkComponent.imageDownloader
    }

    private val localeProvider by lazy {
        BSHApplication.applicationProvider.localeProvider()
    }

    /**
     * The first read runs onSetupEpoxyController, which touches binding, so it must not happen
     * before the view is inflated; whichever presenter callback comes first triggers the setup.
     */
    private val adapterController by lazy {
        onSetupEpoxyController()
    }

    private val mediaPlayerTips by lazy {
        BSHApplication.applicationProvider.mediaPlayerTips
    }

    /**
     * Landscape is read from the on_landscape boolean resource: true gives a grid whose span count
     * comes from an integer resource, otherwise a vertical list. The same manager is handed to the
     * controller.
     */
    private fun onSetupEpoxyController(): HomeEpoxyController {
        // LayoutManager
        val layoutManager = when (resources.getBoolean(R.bool.on_landscape)) {
            true -> GridLayoutManager(context, resources.getInteger(R.integer.book_shelve_screen_span_count))
            else -> LinearLayoutManager(context)
        }

        // This has to run before endlessScrollListener is first read further down, because its
        // lazy init dereferences the layout manager with !! and would throw if it were still
        // unset.
        binding.epoxyRv.layoutManager = layoutManager

        // Controller Listener
        val controllerListener = object : SimpleEpoxyControllerListener() {
            override fun onBannerClick(banner: Banner) {
                presenter.onActionOpenBannerLink(banner)
            }

            override fun onBookClick(book: Book, shelfName: String, shelf: Shelf?) {
                navigator.toBookDetail(
                    context = requireContext(),
                    referringScreen = presenter.getScreenNameForAnalytics(),
                    book = book,
                    shelfName = shelfName,
                    shelf = shelf
                )
            }

            override fun onCategoryClick(category: Category) {
                navigator.toViewAllBooksShelf(requireActivity(), Shelf.CategoryBooks(category))
            }

            override fun onErrorRetryButtonClick() {
                presenter.onEventRetry()
            }

            // A non-null title opens the custom view-all screen under that title; a null title
            // opens the plain shelf screen.
            override fun onMoreButtonClick(shelf: Shelf, title: String?) {
                when {
                    title != null -> navigator.toViewAllBooksCustom(requireActivity(), shelf, title)
                    else -> navigator.toViewAllBooksShelf(requireActivity(), shelf)
                }
            }

            override fun onTwoButtonsRowLeftButtonClick() {
                presenter.onActionOpenBookLanguageSelector()
            }

            override fun onTwoButtonsRowRightButtonClick() {
                presenter.onActionOpenGradeSelector()
            }

            override fun onViewAllTipsClick() {
                navigator.toTips(requireActivity())
            }

            override fun onVroomTipsClick(vroomTipUI: VroomTipUI) {
                presenter.onActionOpenTipOfTheDay(vroomTipUI)
            }

            override fun onWhatsAppBannerClick() {
                presenter.onActionWhatsAppBannerLink()
            }
        }

        // Adapter Controller
        val adapterController = HomeEpoxyController(
            context = requireContext(),
            manager = layoutManager,
            imageLoader = imageLoader,
            imageDownloader = imageDownloader,
            localeProvider = localeProvider,
            listener = controllerListener
        )

        binding.epoxyRv.apply {
            // Decoration
            addItemDecoration(ItemDividerDecoration(requireActivity()))

            // Listener
            addOnScrollListener(endlessScrollListener)

            // Adapter
            setController(adapterController)

            // Animation
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom)
            // Schedules the bottom-in layout animation for the next layout pass, so the first
            // batch of rows animates in.
            scheduleLayoutAnimation()
        }

        // We're done
        return adapterController
    }

    private val endlessScrollListener by lazy {
        // Built on the manager set in onSetupEpoxyController, with 2 passed as given. Each
        // onLoadMore asks the presenter for the next category page, and the answer comes back
        // through onDisplayCategories or onFailureLoadingMore.
        object : EndlessRecyclerViewScrollListener(binding.epoxyRv.layoutManager!!, 2) {
            override fun onLoadMore(view: RecyclerView) {
                presenter.onEventLoadMoreCategories()
            }
        }
    }

    override fun onApplyBranding(branding: Branding) {
        adapterController.applyBranding(branding)
    }

    override fun onDisplayBookLanguageSelector(branding: Branding) {
        // If the fragment is no longer attached to an activity, no dialog is shown. The captured
        // activity is the one recreated later.
        activity?.also { activity ->
            BookLanguageSelectorDialogFragment
                .newInstance()
                .apply {
                    listener = object : BookLanguageSelectorDialogFragment.Callback {
                        override fun onDismiss(language: Language?, selectedLanguage: Language?) {
                            // Recreates unless both languages are set and equal: A and A leaves
                            // the screen alone, while A and B or A and null recreates it.
                            if (selectedLanguage == null || language != selectedLanguage) {
                                ActivityRecreationHelper.recreate(activity, true)
                            }
                        }
                    }
                }
                .also { it.show(parentFragmentManager, BookLanguageSelectorDialogFragment.TAG) }
        }
    }

    /**
     * Appends one page of categories to the data already shown. If the controller has no current
     * data yet, the page is dropped. Two pages of 3 categories end up as one list of 6 under the
     * categories key.
     */
    override fun onDisplayCategories(elements: List<CategoryHomeDataBooks>) {
        adapterController.currentData?.also { data ->
            // Try to remove loading key
            if (data.containsKey(AbstractEpoxyController.LOADING_MORE_KEY)) {
                // Removing the loading-more entry first lets the spinner row vanish in the same
                // setData call that adds the new shelves.
                data.remove(AbstractEpoxyController.LOADING_MORE_KEY)
            }

            // Try to retrieve previous categories books
            val categoriesBooks = when {
                // The unchecked cast relies on this key only ever holding the MutableList stored
                // below; that list is then grown in place.
                data.containsKey(HomeEpoxyController.CATEGORIES_SHELVES_KEY) -> {
                    // Retrieve previous categories books
                    @Suppress("UNCHECKED_CAST")
                    data[HomeEpoxyController.CATEGORIES_SHELVES_KEY] as MutableList<CategoryHomeDataBooks>
                }
                else -> mutableListOf()
            }

            // Add new categories books
            categoriesBooks.addAll(elements)
            // Only needed when the list was just created, but harmless when it is the same list
            // already in the map.
            data[HomeEpoxyController.CATEGORIES_SHELVES_KEY] = categoriesBooks

            // Update screen
            adapterController.setData(data, AbstractEpoxyController.CONTENT_UI)
        }
    }

    override fun onDisplayElements(homeData: HomeData) {
        homeData.vroomTipUI?.also { vroomTipUI -> tipId = vroomTipUI.id }

        // Replaces the whole map with one holding only the home data, so categories appended
        // earlier and any loading-more entry are dropped.
        adapterController.setData(mutableMapOf(HomeEpoxyController.HOME_DATA_KEY to homeData), AbstractEpoxyController.CONTENT_UI)
    }

    override fun onDisplayGradeSelector(branding: Branding) {
        activity?.also { activity ->
            val dialogFragment = GradesDialogFragment.newInstance(false, branding)
            dialogFragment.setListener(object : GradesDialogFragment.ReadingLevelSelectedCallback {
                override fun onReadingLevelSelect(readingLevel: Grade) {
                    // Any grade pick recreates the activity; unlike the language selector, it does
                    // not check whether the value changed.
                    ActivityRecreationHelper.recreate(activity, true)
                }
            })

            dialogFragment.show(parentFragmentManager, GradesDialogFragment.TAG)
        }
    }

    override fun onDisplayLoadingMore() {
        adapterController.displayProgressLoading()
    }

    override fun onDisplayOfflineChangeNotAllowedDialog() {
        // showNow adds the dialog at once rather than on a later transaction, tagged with the
        // class's simple name.
        MessageDialogFragment
            .newInstance(
                getString(MR.strings.ls_error_network_title),
                getString(MR.strings.ls_change_not_allowed_offline_message),
                getString(MR.strings.ls_generic_accept)
            )
            .showNow(parentFragmentManager, MessageDialogFragment::class.java.simpleName)
    }

    /**
     * An empty map with LOADING_UI shows the progress state.
     */
    override fun onDisplayProgressScreen() {
        adapterController.setData(hashMapOf(), AbstractEpoxyController.LOADING_UI)
    }

    override fun onDisplayShareWhatsApp(whatsAppDeepLink: String) {
        val sendIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(whatsAppDeepLink)
        }

        // When no installed app can handle the deep link, startActivity throws, and the user gets
        // a short generic-error toast instead of a crash.
        try {
            startActivity(sendIntent)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(requireContext(), R.string.ls_generic_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailureLoading(message: StringDesc) {
        // A load that fails after the screen has gone (a forced logout) has nothing to show on
        val context = context ?: return
        // Update Screen
        val data = hashMapOf<String, Any>(
            AbstractEpoxyController.ERROR_MESSAGE_KEY to message.toString(context),
            AbstractEpoxyController.ERROR_RETRY_KEY to R.string.ls_generic_retry
        )

        // The error state carries the message already resolved to text plus the retry label's
        // resource id; pressing that retry button reaches presenter.onEventRetry through the
        // controller listener.
        adapterController.setData(data, AbstractEpoxyController.ERROR_UI)
    }

    override fun onFailureLoadingMore() {
        // Only the spinner row is hidden; categories already shown stay, and a later scroll can
        // ask for the page again.
        adapterController.hideProgressLoading()
    }

    override fun onNotifyNavigateToAllBooks(banner: Banner) {
        navigator.toViewAllBooksBanner(
            context = requireActivity(),
            shelf = Shelf.BannerBooks(banner),
            banner = banner
        )
    }

    override fun onNotifyNavigateToBannerLink(url: String) {
        Uri.parse(url).also { uri ->
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // A link no activity can resolve is silently ignored, unlike the WhatsApp path, which
            // shows a toast.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    override fun onNotifyNavigateToTipOfTheDay() {
        // Uses the id kept from the last onDisplayElements; does nothing when no tip has arrived.
        tipId?.also { id ->
            navigator.toVroomTipDetail(requireContext(), id)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops tip audio when the screen leaves the foreground, with false passed as given.
        mediaPlayerTips.stopSound(false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onViewCreated, so on first
        // display the presenter gets both onViewLoaded and onViewRefresh.
        presenter.onViewRefresh()
    }

    //region Inflate ViewBinding
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called after super so the binding exists before presenter callbacks reach
        // adapterController and its setup.
        presenter.onViewLoaded()
    }

    companion object {
        fun newInstance() = HomeFragment()
    }
}
