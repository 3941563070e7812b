/*
 * Base controller that turns a data map plus a UI-state code into Epoxy models, drawing full-width
 * loading and error screens itself. Callers go through setData, which records the map and state
 * before Epoxy rebuilds the models via buildModels. displayProgressLoading and hideProgressLoading
 * change that same stored map in place and feed it back through setData, so they do nothing until
 * data has been set once.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Typed2EpoxyController
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.application.ui.epoxy.model.ErrorScreenModel_
import org.calvavex.readtokids.application.ui.epoxy.model.LoadingScreenModel_

abstract class AbstractEpoxyController(protected val context: Context, protected val manager: RecyclerView.LayoutManager, protected val listener: EpoxyControllerListener) : Typed2EpoxyController<MutableMap<String, Any>, Int>() {

    /**
     * Holds the exact map instance last passed to setData, so the progress methods mutate what the
     * controller renders.
     */
    var currentData: MutableMap<String, Any>? = null
    var currentExtra: Int? = null
    protected var branding: Branding? = null

    init {
        this.isDebugLoggingEnabled = false
        setFilterDuplicates(true)

        // Lets each model's spanSizeOverride decide its width in a grid; other layout managers
        // ignore spans.
        if (manager is GridLayoutManager) {
            manager.spanSizeLookup = spanSizeLookup
        }
    }

    override fun onExceptionSwallowed(exception: RuntimeException) {
        // Swallowed exceptions are ignored
    }

    /**
     * Only LOADING_UI and ERROR_UI add models here; any other extra, CONTENT_UI included, builds
     * nothing at this level.
     */
    override fun buildModels(data: MutableMap<String, Any>, extra: Int) {
        when (extra) {
            LOADING_UI -> {
                LoadingScreenModel_()
                        .withId("loading")
                        .branding(branding)
                        .spanSizeOverride { _, _, _ -> spanCount }
                        .addTo(this)
            }
            ERROR_UI -> {
                ErrorScreenModel_()
                        .id("error")
                        .apply {
                            // The message entry must hold a String or an Int resource id; without
                            // the entry no message is set.
                            data[ERROR_MESSAGE_KEY]?.let { it ->
                                // The message is either a plain string or a string resource id
                                if (it is String)
                                    message(it)
                                else
                                    message(context.getString(it as Int))
                            }

                            // An Int resource id for the retry button text; if absent the model
                            // keeps its default.
                            data[ERROR_RETRY_KEY]?.let { it ->
                                retryText(it as Int)
                            }
                        }
                        .clickListener(listener)
                        .spanSizeOverride { _, _, _ -> spanCount }
                        .addTo(this)
            }
        }
    }

    /**
     * Stores the arguments before delegating, because the super call starts the model build that
     * subclasses may read these fields from.
     */
    override fun setData(data: MutableMap<String, Any>?, extra: Int?) {
        currentData = data
        currentExtra = extra

        super.setData(data, extra)
    }

    /**
     * Rebuilds only when the flag is newly added; a second call while loading triggers no extra
     * build.
     */
    open fun displayProgressLoading() {
        currentData?.let {
            if (!it.containsKey(LOADING_MORE_KEY)) {
                it[LOADING_MORE_KEY] = true

                setData(it, currentExtra)
            }
        }
    }

    open fun hideProgressLoading() {
        currentData?.let {
            if (it.containsKey(LOADING_MORE_KEY)) {
                it.remove(LOADING_MORE_KEY)
            }

            // Rebuilds even when the flag was already absent, unlike displayProgressLoading.
            setData(it, currentExtra)
        }
    }

    companion object {

        const val LOADING_MORE_KEY = "loading.more.key"
        const val ERROR_MESSAGE_KEY = "error.message.key"
        const val ERROR_RETRY_KEY = "error.retry.key"

        const val LOADING_UI = 0
        const val CONTENT_UI = 1
        const val ERROR_UI = 2
    }
}
