/*
 * Displays one Vroom tip, chosen by an integer id in the launching intent, with its text, optional
 * background note, category icon, skill chips, optional audio and a list of related books. The
 * activity is the presenter's View, so the presenter drives the screen through the on-callbacks:
 * loading state, tip detail, books, failure and completion. The first access to the presenter, in
 * onCreate, reads tipId from the intent. After that, every handler that uses tipId can read it.
 * onResume asks the presenter to refresh, and onStop closes it and stops tip audio.
 */
package org.calvavex.readtokids.application.ui.screens.vroom.vroomTipDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.properties.Delegates

import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.screens.tips.VroomTipDetailPresenter
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.Category
import org.calvavex.librissdk.banner.domain.model.Banner
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.audio.MediaPlayerTips
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.epoxy.controller.AbstractEpoxyController
import org.calvavex.readtokids.application.ui.epoxy.controller.SimpleEpoxyControllerListener
import org.calvavex.readtokids.application.ui.epoxy.controller.TipBooksEpoxyController
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.application.ui.screens.vroom.vroomTipCard.MarginItemDecoration
import org.calvavex.readtokids.application.ui.screens.vroom.vroomTipCard.VroomTipSkillsAdapter
import org.calvavex.readtokids.databinding.VroomTipDetailActivityBinding

class VroomTipDetailActivity : BSHBaseActivity<VroomTipDetailActivityBinding, VroomTipDetailPresenter, VroomTipDetailPresenter.View>(),
    VroomTipDetailPresenter.View {

    /**
     * These collaborators come lazily from the application provider, so none is resolved until
     * first used.
     */
    private val navigator: Navigator by lazy { BSHApplication.applicationProvider.navigator }
    private val imageLoader: ImageLoader by lazy { BSHApplication.applicationProvider.imageLoader }
    private val localeProvider: LocaleProvider by lazy { BSHApplication.applicationProvider.localeProvider() }
    /**
     * Built on first access, which is the first onDisplayTipBooks call, so the book RecyclerView
     * is configured only when books first arrive.
     */
    private val adapterController: TipBooksEpoxyController by lazy { onSetupEpoxyController() }
    private val mediaPlayerTips: MediaPlayerTips by lazy { BSHApplication.applicationProvider.mediaPlayerTips }
    /**
     * Building the presenter also assigns tipId. If the intent has no extras, the !! throws here.
     */
    override val presenter: VroomTipDetailPresenter by lazy {
        tipId = intent.extras?.getInt(EXTRA_TIP_ID)!!
        val component = BSHApplication.sharedAppProvider.vroomTipsScreenComponent
        component.tipDetailPresenter(this, tipId)
    }
    /**
     * Reading this before the presenter is first accessed throws IllegalStateException, because
     * Delegates.notNull has no value yet.
     */
    var tipId by Delegates.notNull<Int>()

    private fun onSetupEpoxyController(): TipBooksEpoxyController {
        // In landscape the books go in a grid whose span count comes from resources. Otherwise
        // they form a single column.
        val layoutManager = when (resources.getBoolean(R.bool.on_landscape)) {
            true -> {
                val spanCount = resources.getInteger(R.integer.book_shelve_screen_span_count)
                GridLayoutManager(this, spanCount)
            }
            else -> LinearLayoutManager(this)
        }
        binding.epoxyRv.apply {
            this.layoutManager = layoutManager
            this.isNestedScrollingEnabled = false
        }

        // Only book clicks do anything. They open book detail with the presenter's analytics
        // screen name and this tip's id. Every other callback is a no-op.
        val listener = object : SimpleEpoxyControllerListener() {
            override fun onWhatsAppBannerClick() = Unit
            override fun onBookClick(book: Book, shelfName: String, shelf: Shelf?) = navigator.toBookDetail(this@VroomTipDetailActivity,
                presenter.getScreenNameForAnalytics(), book, shelfName, tipId, shelf)

            override fun onMoreButtonClick(shelf: Shelf, title: String?) = Unit
            override fun onCategoryClick(value: Category) = Unit
            override fun onBannerClick(value: Banner) = Unit
            override fun onVroomTipsClick(value: VroomTipUI) = Unit
            override fun onViewAllTipsClick() = Unit
            override fun onErrorRetryButtonClick() = Unit
            override fun onTwoButtonsRowLeftButtonClick() = Unit
            override fun onTwoButtonsRowRightButtonClick() = Unit
        }

        // The layout manager given to the controller is the same one set on epoxyRv above. The
        // last argument is the section heading text.
        return TipBooksEpoxyController(
            this,
            layoutManager,
            imageLoader,
            localeProvider,
            listener,
            getString(MR.strings.ls_vroom_tip_related_books)
        ).also { controller ->
            binding.epoxyRv.apply {
                setController(controller)
                // The bottom-up layout animation is scheduled once, when the controller is
                // attached.
                layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom)
                scheduleLayoutAnimation()
            }
        }
    }

    /**
     * The done button becomes INVISIBLE, not GONE, so it still takes up its space while the
     * completed button shows.
     */
    private fun setCompleted() {
        with(binding) {
            checkIv.visibility = View.VISIBLE
            doneBtn.visibility = View.INVISIBLE
            completedBtn.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first presenter access, so tipId is set from here on.
        presenter.onViewLoaded()
        binding.skillListRv.apply {
            addItemDecoration(MarginItemDecoration(16))
            layoutManager = LinearLayoutManager(this@VroomTipDetailActivity, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * Each call replaces the whole book data under TIP_BOOKS_KEY rather than appending to it.
     */
    override fun onDisplayTipBooks(value: List<Book>) {
        // Each call replaces the whole book data under TIP_BOOKS_KEY rather than appending to it.
        adapterController.setData(mutableMapOf(TipBooksEpoxyController.TIP_BOOKS_KEY to value), AbstractEpoxyController.CONTENT_UI)
    }

    override fun onDisplayTipDetail(tip: VroomTipUI) {
        with(binding) {
            // A completed tip shows the completed state and gets no done listener. Otherwise a tap
            // asks the presenter to complete the tip, which is expected to end in
            // onNotifyMarkTipAsCompleted.
            if (tip.completed) setCompleted()
            else doneBtn.setOnClickListener { presenter.onActionCompleteTip(tipId) }
            val toolbar = toolbarLayout.toolbar
            // The action bar title is blanked and the tip title goes into the custom toolbar text
            // view. Up navigation is handled in onOptionsItemSelected.
            setSupportActionBar(toolbar)
            supportActionBar?.let {
                it.title = ""
                toolbarLayout.globalToolbarTitleTv.text = tip.title
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowHomeEnabled(true)
            }

            titleTv.text = tip.title
            descriptionTv.text = tip.description
            // Hiding first and showing only when brainyBackground is non-null keeps a repeat call
            // from leaving the section visible for a tip without one.
            brainyContent.visibility = View.GONE
            tip.brainyBackground?.let {
                brainyDescriptionTv.text = it
                brainyContent.visibility = View.VISIBLE
            }

            imageLoader.load(tip.vroomCategory.icon, imageIv)

            // Chips list the skill titles, then the age text last. For example, two skills give
            // three chips.
            skillListRv.adapter = VroomTipSkillsAdapter(mutableListOf<String>().apply {
                addAll(tip.vroomSkills.map { it.title })
                add(tip.age.toString(this@VroomTipDetailActivity))
            })

            // The click handler re-checks audioFile, so a tap never calls play with null.
            speakerIconIv.isVisible = tip.audioFile != null
            speakerIconIv.setOnClickListener {
                tip.audioFile?.run {
                    mediaPlayerTips.play(this, tip.id, speakerIconIv)
                }
            }
        }
    }

    override fun onFailedLoadTipDetail() {
        Toast.makeText(this, R.string.ls_generic_error, Toast.LENGTH_LONG).show()
    }

    override fun onHideLoading() {
        binding.loadContentLayout.showContent(true)
    }

    override fun onNotifyMarkTipAsCompleted() {
        navigator.toVroomTipCompletion(this, tipId)
    }

    /**
     * Every item is reported as handled, but only the home item goes back.
     */
    override fun onOptionsItemSelected(item: MenuItem) = true.also {
        if (item.itemId == android.R.id.home) onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewRefresh()
    }

    override fun onShowLoading() {
        binding.loadContentLayout.showLoading()
    }

    /**
     * The presenter is closed and sound stopped each time the screen leaves view. onResume's
     * refresh is what restores it.
     */
    override fun onStop() {
        super.onStop()
        presenter.onActionClose()
        mediaPlayerTips.stopSound(false)
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater) = VroomTipDetailActivityBinding.inflate(layoutInflater)

    companion object {
        // This is the extras key that the presenter's lazy initializer reads.
        const val EXTRA_TIP_ID = "tip.id"

        // Use this to launch the screen so the tip id is placed under EXTRA_TIP_ID.
        fun getIntent(context: Context, tipId: Int): Intent = Intent(context, VroomTipDetailActivity::class.java)
            .apply { putExtra(EXTRA_TIP_ID, tipId) }
    }
}
