/*
 * Shows the Vroom tips screen, with a tip of the day and a list of tip categories, and acts as the
 * view for VroomTipsPresenter. onCreate sets up the toolbar and calls presenter.onViewLoaded. The
 * presenter then answers through the View callbacks below: loading, categories, the daily tip, or
 * a failure. Taps go to the presenter first, which calls back onNotifyNavigate methods that open
 * screens through the navigator. The daily tip's id is kept in tipId between display and
 * navigation.
 */
package org.calvavex.readtokids.application.ui.screens.vroom.vroomTips

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.bsh.shared.screens.tips.VroomTipsPresenter
import org.calvavex.bsh.shared.screens.tips.model.VroomCategoryUI
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.audio.MediaPlayerTips
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.application.ui.screens.vroom.adapters.VroomCategoryAdapter
import org.calvavex.readtokids.databinding.VroomTipsActivityBinding

class VroomTipsActivity : BSHBaseActivity<VroomTipsActivityBinding, VroomTipsPresenter, VroomTipsPresenter.View>(), VroomTipsPresenter.View {

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, VroomTipsActivity::class.java)
        }
    }

    /**
     * Set only by onDisplayVroomTipDay. While it is null, onNotifyNavigateToTipDay does nothing,
     * so tapping the card before a tip arrives opens nothing.
     */
    private var tipId: Int? = null

    private val navigator: Navigator by lazy {
        BSHApplication.applicationProvider.navigator
    }

    /**
     * Built on first access with this activity as its view, so presenter results come back through
     * the View overrides in this class.
     */
    override val presenter: VroomTipsPresenter by lazy {
        BSHApplication.sharedAppProvider.vroomTipsScreenComponent.tipsPresenter(this)
    }

    private val mediaPlayerTips: MediaPlayerTips by lazy {
        BSHApplication.applicationProvider.mediaPlayerTips
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater): VroomTipsActivityBinding {
        return VroomTipsActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            // Toolbar
            val toolbar = toolbarLayout.toolbar
            setSupportActionBar(toolbar)
            supportActionBar?.let { actionBar ->
                actionBar.title = ""
                toolbarLayout.globalToolbarTitleTv.text = this@VroomTipsActivity.getString(MR.strings.ls_vroom_tip_title)

                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
            }

            recyclerView.isNestedScrollingEnabled = false
        }

        // Called only after the toolbar is set up. Loading, data or a failure dialog follow
        // through the callbacks.
        presenter.onViewLoaded()
        binding.tipCardView.setOnClickListener {
            presenter.onActionOpenTipDay()
        }
    }

    override fun onDisplayLoading() {
        binding.loadContentLayout.showLoading()
    }

    /**
     * Each call builds a new layout manager and adapter, replacing any earlier list. An empty list
     * hides the browse label.
     */
    override fun onDisplayVroomCategories(categories: List<VroomCategoryUI>) {
        with(binding) {
            browseCategoryTv.isVisible = categories.isNotEmpty()
            recyclerView.layoutManager = LinearLayoutManager(this@VroomTipsActivity)
            recyclerView.adapter = VroomCategoryAdapter(categories).apply {
                // Category taps go through the presenter, which answers with
                // onNotifyNavigateToCategory.
                onItemClick = { categoryId ->
                    presenter.onActionOpenCategoryWithCode(categoryId)
                }
            }
        }
    }

    override fun onDisplayVroomTipDay(tipView: VroomTipUI) {
        tipId = tipView.id
        binding.tipCardView.setValues(tipView)
    }

    override fun onFailedLoadTips(stringDesc: StringDesc) {
        // The dialog's only button finishes the activity, so a failed load always ends on leaving
        // this screen.
        AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog)
            .setMessage(stringDesc.toString(this))
            .setPositiveButton(org.calvavex.readtokids.R.string.ls_generic_accept) { _, _ ->
                finish()
            }
            .show()
    }

    override fun onHideLoading() {
        binding.loadContentLayout.showContent(true)
    }

    override fun onNotifyNavigateToCategory(categoryId: Int) {
        navigator.toVroomCategoryDetail(this, categoryId)
    }

    override fun onNotifyNavigateToTipDay() {
        tipId?.let { id ->
            navigator.toVroomTipDetail(this, id)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home button is handled. True is returned for every item, so all menu selections
        // are consumed here.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onStop() {
        super.onStop()
        // Tip audio is stopped each time the screen is no longer visible.
        mediaPlayerTips.stopSound(false)
    }
}
