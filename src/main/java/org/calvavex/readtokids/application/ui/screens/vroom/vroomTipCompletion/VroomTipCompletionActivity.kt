/*
 * Runs the screen shown after a tip is finished. The tip id comes from the launch intent, which
 * getIntent builds, and is read when the presenter is first created. The presenter sends related
 * books to onDisplayRelatedBooks, which fills a TipBooksEpoxyController. The close and see-more
 * buttons only notify the presenter, which calls back onNotifyCloseScreen or
 * onNotifyNavigateToMoreTips. Each of those callbacks, like a book click, finishes the activity.
 */
package org.calvavex.readtokids.application.ui.screens.vroom.vroomTipCompletion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.screens.tips.VroomTipCompletionPresenter
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import org.calvavex.librissdk.banner.domain.model.Banner
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.Category
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.epoxy.controller.AbstractEpoxyController
import org.calvavex.readtokids.application.ui.epoxy.controller.SimpleEpoxyControllerListener
import org.calvavex.readtokids.application.ui.epoxy.controller.TipBooksEpoxyController
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.databinding.VroomTipCompletionActivityBinding
import kotlin.properties.Delegates

class VroomTipCompletionActivity :
    BSHBaseActivity<VroomTipCompletionActivityBinding, VroomTipCompletionPresenter, VroomTipCompletionPresenter.View>(),
    VroomTipCompletionPresenter.View {

    private val navigator: Navigator by lazy { BSHApplication.applicationProvider.navigator }
    private val imageLoader by lazy { BSHApplication.applicationProvider.imageLoader }
    private val localeProvider by lazy { BSHApplication.applicationProvider.localeProvider() }
    /**
     * Built on the first onDisplayRelatedBooks call, so the RecyclerView's layout manager and
     * animation are also set up only then.
     */
    private val adapterController by lazy { onSetupEpoxyController() }

    override val presenter: VroomTipCompletionPresenter by lazy {
        // The also block sets tipId before the presenter is built with it. checkNotNull throws
        // only when the intent has no extras at all, because Bundle.getInt returns 0 for a missing
        // key.
        intent.extras?.getInt(KEY_TIP_ID).also {
            tipId = checkNotNull(it)
        }

        BSHApplication.sharedAppProvider.vroomTipsScreenComponent
            .tipCompletionPresenter(view = this, id = tipId)
    }

    /**
     * Reading this before the presenter is first accessed throws IllegalStateException. onCreate
     * accesses the presenter early, so later reads such as the one in onBookClick find it set.
     */
    var tipId by Delegates.notNull<Int>()

    private fun onSetupEpoxyController(): TipBooksEpoxyController {
        // Landscape uses a grid whose span count comes from resources, and portrait uses a
        // single-column list. The same manager is also handed to the controller.
        val layoutManager = if (resources.getBoolean(R.bool.on_landscape)) {
            GridLayoutManager(this@VroomTipCompletionActivity, resources.getInteger(R.integer.book_shelve_screen_span_count))
        } else {
            LinearLayoutManager(this@VroomTipCompletionActivity)
        }
        binding.epoxyRv.layoutManager = layoutManager
        binding.epoxyRv.isNestedScrollingEnabled = false

        val epoxyController = TipBooksEpoxyController(
            context = this@VroomTipCompletionActivity,
            manager = layoutManager,
            imageLoader = imageLoader,
            localeProvider = localeProvider,
            listener = object : SimpleEpoxyControllerListener() {

                // On this screen only book clicks act, and every other callback is left empty.
                override fun onBannerClick(banner: Banner) {
                }

                override fun onBookClick(book: Book, shelfName: String, shelf: Shelf?) {
                    // The tip id goes along to the book detail screen, and finish() removes this
                    // screen so back does not return to it.
                    navigator.toBookDetail(this@VroomTipCompletionActivity, presenter.getScreenNameForAnalytics(), book, shelfName, tipId, shelf)
                    finish()
                }

                override fun onCategoryClick(category: Category) {
                }

                override fun onErrorRetryButtonClick() { }

                override fun onMoreButtonClick(shelf: Shelf, title: String?) {
                }

                override fun onTwoButtonsRowLeftButtonClick() { }

                override fun onTwoButtonsRowRightButtonClick() {}
                override fun onViewAllTipsClick() {}

                override fun onVroomTipsClick(vroomTipUI: VroomTipUI) {
                }

                override fun onWhatsAppBannerClick() {
                }
            },
            title = getString(MR.strings.ls_vroom_completion_reading_a_while)
        )

        binding.epoxyRv.setController(epoxyController)
        binding.epoxyRv.layoutAnimation = AnimationUtils.loadLayoutAnimation(binding.epoxyRv.context, R.anim.layout_animation_from_bottom)
        // Schedules the bottom-up layout animation to run on the RecyclerView's next layout pass.
        binding.epoxyRv.scheduleLayoutAnimation()

        return epoxyController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This first access creates the presenter, and with it tipId, from the intent extras.
        presenter.onViewLoaded()

        binding.lottieAnimationView.apply {
            speed = 1f
            // The Lottie animation loops forever at normal speed while the screen is open.
            repeatCount = LottieDrawable.INFINITE
        }

        // Clicks are routed to the presenter, and the presenter drives the resulting navigation
        // through the View callbacks below.
        binding.closeImage.setOnClickListener { presenter.onActionCloseScreen() }
        binding.seemoreBtn.setOnClickListener { presenter.onActionShowMoreTips() }
    }

    override fun onDisplayRelatedBooks(relatedBooks: List<Book>) {
        // The books go under TIP_BOOKS_KEY with the CONTENT_UI state, replacing whatever data the
        // controller showed before.
        adapterController.setData(mutableMapOf(TipBooksEpoxyController.TIP_BOOKS_KEY to relatedBooks), AbstractEpoxyController.CONTENT_UI)
    }

    override fun onNotifyCloseScreen() {
        finish()
    }

    override fun onNotifyNavigateToMoreTips() {
        // finish() runs after starting the tips screen, so this screen leaves the back stack.
        navigator.toTips(this)
        finish()
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater): VroomTipCompletionActivityBinding = VroomTipCompletionActivityBinding.inflate(layoutInflater)

    companion object {
        const val KEY_TIP_ID = "tip-id"

        // Puts tipId under KEY_TIP_ID, the key the presenter initializer reads.
        fun getIntent(context: Context, tipId: Int): Intent =
            Intent(context, VroomTipCompletionActivity::class.java).apply {
                putExtra(KEY_TIP_ID, tipId)
            }
    }
}
