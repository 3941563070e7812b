/*
 * Shows the user's libraries so one can be picked, as the passive View of
 * LibrarySelectorPresenter. onCreate sets up the toolbar and then calls presenter.onViewLoaded.
 * The presenter answers through the View callbacks to show loading, content or error states, to
 * show a toast, or to go to the splash screen. Each list state is drawn by passing a map and a
 * UI-state constant to the Epoxy controller, which is built lazily the first time it is used.
 * Retry and library clicks go back to the presenter through the controller's listener.
 */
package org.calvavex.readtokids.application.ui.screens.librarySelector

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.features.currentLibrary.domain.model.CurrentLibrary
import org.calvavex.bsh.shared.features.librarySelector.domain.model.UserLibrary
import org.calvavex.bsh.shared.screens.librarySelector.LibrarySelectorPresenter
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.experience.ui.applyBranding
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.epoxy.controller.AbstractEpoxyController
import org.calvavex.readtokids.application.ui.epoxy.controller.LibrarySelectorEpoxyController
import org.calvavex.readtokids.application.ui.epoxy.controller.SimpleEpoxyControllerListener
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.application.ui.widget.rv.decoration.ItemDividerDecoration
import org.calvavex.readtokids.databinding.LibrarySelectorActivityBinding

class LibrarySelectorActivity :
    BSHBaseActivity<LibrarySelectorActivityBinding, LibrarySelectorPresenter, LibrarySelectorPresenter.View>(),
    LibrarySelectorPresenter.View {

    // Dependencies
    override val presenter: LibrarySelectorPresenter by lazy {
        // The presenter comes from the shared screen component with this activity passed as its
        // View, and it is built on first access.
        BSHApplication.sharedAppProvider.librarySelectorScreenComponent.presenter(this)
    }
    private val navigator: Navigator by lazy { BSHApplication.applicationProvider.navigator }
    /**
     * The first read, from onApplyBranding or any display callback, runs onSetupEpoxyController,
     * which touches binding. Because of that, the controller must not be read before the view
     * binding exists, and the RecyclerView setup below runs only once.
     */
    private val adapterController: LibrarySelectorEpoxyController by lazy { onSetupEpoxyController() }

    // Companion Object
    companion object {
        fun getIntent(context: Context): Intent {
            // The intent has no extras, since the screen asks the presenter for all of its data.
            return Intent(context, LibrarySelectorActivity::class.java)
        }
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater) =
        LibrarySelectorActivityBinding.inflate(layoutInflater)

    private fun onSetupEpoxyController(): LibrarySelectorEpoxyController {
        // The same layout manager instance is set on the RecyclerView and handed to the
        // controller.
        val linearLayoutManager = LinearLayoutManager(this@LibrarySelectorActivity)
        binding.epoxyRv.apply {
            layoutManager = linearLayoutManager
        }
        // Only retry clicks and library clicks are forwarded to the presenter. Every other
        // callback keeps SimpleEpoxyControllerListener's behaviour.
        val epoxyListener: SimpleEpoxyControllerListener = object : SimpleEpoxyControllerListener() {
            override fun onErrorRetryButtonClick() {
                presenter.onActionRetry()
            }

            override fun onUserLibraryButtonClick(userLibrary: UserLibrary) {
                presenter.onActionLibraryClick(userLibrary)
            }
        }
        val adapterController = LibrarySelectorEpoxyController(
            this@LibrarySelectorActivity,
            linearLayoutManager,
            epoxyListener
        )
        binding.epoxyRv.apply {
            addItemDecoration(ItemDividerDecoration(this@LibrarySelectorActivity))
            setController(adapterController)
            val layoutAnimationController =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom)
            layoutAnimation = layoutAnimationController
            // The layout animation is scheduled here, so the first rows shown animate in from the
            // bottom.
            scheduleLayoutAnimation()
        }
        return adapterController
    }

    override fun onApplyBranding(branding: Branding) {
        super.onApplyBranding(branding)
        binding.toolbarLayout.toolbar.applyBranding(branding)
        // Reading adapterController here creates it if it does not exist yet.
        adapterController.applyBranding(branding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.apply {
            // The action bar title is cleared so that only the custom toolbar TextView shows the
            // localized title. If that view is missing from the layout, no title appears at all.
            title = ""
            findViewById<TextView?>(R.id.global_toolbar_title_tv)?.apply {
                text = getString(MR.strings.ls_library_selector_title)
            }
            setDisplayHomeAsUpEnabled(true)
        }
        // On devices flagged as television, the toolbar is hidden entirely.
        if (resources.getBoolean(R.bool.isTelevision)) {
            binding.toolbarLayout.toolbar.visibility = View.GONE
        }
        // This is called last, so any presenter callback arrives after the toolbar is configured.
        presenter.onViewLoaded()
    }

    override fun onDisplayProgressScreen() {
        // The loading state is given an empty model because it needs no data.
        val model = HashMap<String, Any>()
        adapterController.setData(model, AbstractEpoxyController.LOADING_UI)
    }

    override fun onDisplayUserLibraries(
        listUserLibraries: List<UserLibrary>,
        currentLibrary: CurrentLibrary
    ) {
        val model: MutableMap<String, Any>? = adapterController.currentData
        // This builds on the controller's current data. If currentData is null, the whole block is
        // skipped and nothing is displayed.
        model?.apply {
            val mutableList: MutableList<UserLibrary> = if (containsKey(LibrarySelectorEpoxyController.LIBRARIES_KEY)) {
                this[LibrarySelectorEpoxyController.LIBRARIES_KEY] as MutableList<UserLibrary>
            } else {
                ArrayList()
            }
            mutableList.addAll(listUserLibraries)
            this[LibrarySelectorEpoxyController.LIBRARIES_KEY] = listUserLibraries
            // The current library is stored under a literal string key next to the library list,
            // so the controller has both when rendering content.
            this["current.library.key"] = currentLibrary
            adapterController.setData(this, AbstractEpoxyController.CONTENT_UI)
        }
    }

    override fun onDisplayProjectUpdateError() {
        Toast.makeText(this, R.string.ls_generic_error, Toast.LENGTH_SHORT).show()
    }

    override fun onNotifyNavigateToSplash() {
        navigator.toSplash(this, true)
    }

    override fun onFailureLoading(message: StringDesc) {
        // The error message is resolved to text with this activity's context, while the retry
        // label is passed as a resource id rather than as text.
        val map: MutableMap<String, Any> = hashMapOf(
            AbstractEpoxyController.ERROR_MESSAGE_KEY to message.toString(
                this
            ),
            AbstractEpoxyController.ERROR_RETRY_KEY to R.string.ls_generic_retry
        )
        adapterController.setData(map, AbstractEpoxyController.ERROR_UI)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up arrow behaves like back. True is returned for every item, so no menu
        // selection ever reaches the superclass.
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }
}
