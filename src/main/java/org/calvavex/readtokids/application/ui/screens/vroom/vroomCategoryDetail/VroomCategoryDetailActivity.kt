/*
 * Screen that shows one tip category and its list of tips, acting as the View for a presenter. The
 * presenter is built with the category id from the launching intent. onCreate calls onViewLoaded
 * and every onResume calls onViewRefresh. The presenter then calls back the loading, display, hide
 * and failure methods. A tip tap goes from the adapter to the presenter, which calls
 * onNotifyNavigateToTip, and that opens the tip through the navigator.
 */
package org.calvavex.readtokids.application.ui.screens.vroom.vroomCategoryDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import org.calvavex.bsh.shared.screens.tips.VroomCategoryDetailPresenter
import org.calvavex.bsh.shared.screens.tips.model.VroomCategoryUI
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import org.calvavex.common.image.ImageLoader
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.application.ui.screens.vroom.adapters.VroomTipCardAdapter
import org.calvavex.readtokids.databinding.VroomCategoryDetailActivityBinding

class VroomCategoryDetailActivity :
    BSHBaseActivity<VroomCategoryDetailActivityBinding, VroomCategoryDetailPresenter, VroomCategoryDetailPresenter.View>(), VroomCategoryDetailPresenter.View {

    private val navigator: Navigator by lazy { BSHApplication.applicationProvider.navigator }

    private val imageLoader: ImageLoader by lazy { BSHApplication.applicationProvider.imageLoader }

    /**
     * The intent must carry the id, as getIntent does; if the extra is missing, the !! throws a
     * NullPointerException when the presenter is first used in onCreate.
     */
    override val presenter by lazy {
        BSHApplication.sharedAppProvider.vroomTipsScreenComponent.categoryDetailPresenter(this, intent.extras?.getInt(EXTRA_CATEGORY_ID)!!)
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater) = VroomCategoryDetailActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            // Stops the list from sending nested scroll events to any scrolling parent that
            // contains it.
            recyclerView.isNestedScrollingEnabled = false
        }
        // Runs after the list is set up, so presenter callbacks find the views ready.
        presenter.onViewLoaded()
    }

    override fun onDisplayLoading() {
        binding.loadContentLayout.showLoading()
    }

    override fun onDisplayVroomCategory(category: VroomCategoryUI) {
        with(binding) {
            setSupportActionBar(toolbarLayout.toolbar)
            supportActionBar?.let { actionBar ->
                actionBar.title = ""
                toolbarLayout.globalToolbarTitleTv.text = category.title

                // Shows the up arrow, whose tap reaches onOptionsItemSelected as
                // android.R.id.home.
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
            }
            mainTitleTv.text = category.title
            mainDescriptionTv.text = category.description
            tipsTv.text = category.totalTips.toString(this@VroomCategoryDetailActivity)
            imageLoader.load(category.icon, imageIv)
        }
    }

    override fun onDisplayVroomTips(tips: List<VroomTipUI>) {
        // Each call installs a new layout manager and adapter, so a refresh replaces the whole
        // list instead of updating it.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        val mAdapter = VroomTipCardAdapter(tips)
        // Taps go through the presenter, which decides whether to call onNotifyNavigateToTip.
        mAdapter.setOnItemClick { presenter.onActionNavigateToTip(it) }

        binding.recyclerView.adapter = mAdapter
    }

    override fun onFailedLoadTips() {
        // Only shows a message; the loading state is left as it is.
        Toast.makeText(this, R.string.ls_generic_error, Toast.LENGTH_LONG).show()
    }

    override fun onHideLoading() {
        binding.loadContentLayout.showContent(true)
    }

    override fun onNotifyNavigateToTip(tipUI: VroomTipUI) {
        navigator.toVroomTipDetail(this, tipUI.id)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // Every menu item is reported as handled, not just home.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first resume, so the first open triggers both onViewLoaded and
        // onViewRefresh.
        presenter.onViewRefresh()
    }

    override fun onStop() {
        super.onStop()
        // Stops any tip sound once the screen is no longer visible.
        BSHApplication.applicationProvider.mediaPlayerTips.stopSound(false)
    }

    companion object {
        private const val EXTRA_CATEGORY_ID = "category.id"

        /**
         * The only builder of this screen's intent; the extra key is private, so callers must use
         * it.
         */
        fun getIntent(context: Context, categoryId: Int) = Intent(context, VroomCategoryDetailActivity::class.java).apply {
            putExtra(EXTRA_CATEGORY_ID, categoryId)
        }
    }
}
