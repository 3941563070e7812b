/*
 * Turns a key/value map into list rows for the library-selector screen: an optional
 * current-library settings row, then one selector row per user library. Both kinds of row get the
 * controller's branding and the shared click listener, and branding is read as each row is
 * created, so applyBranding has to run before a build for its value to show. buildModels sends
 * CONTENT_UI here and leaves every other screen to the base controller.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import org.calvavex.bsh.shared.features.currentLibrary.domain.model.CurrentLibrary
import org.calvavex.bsh.shared.features.librarySelector.domain.model.UserLibrary
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.epoxy.model.ProfileLibrarySelector_
import org.calvavex.readtokids.application.ui.epoxy.model.ProfileOptionCurrentLibrary_

class LibrarySelectorEpoxyController(
  context: Context,
  manager: RecyclerView.LayoutManager,
  listener: EpoxyControllerListener
) : AbstractEpoxyController(context, manager, listener) {

  private fun onBuildLibrariesScreen(data: Map<String, Any>) {
    if (data.containsKey("current.library.key")) {
      // A value under this key that is not a CurrentLibrary throws ClassCastException during the
      // build.
      val currentLibrary = data["current.library.key"] as CurrentLibrary
      ProfileOptionCurrentLibrary_().apply {
        id("current-library")
        actionId(R.id.current_library_settings)
        titleString(context.getString(MR.strings.ls_current_library_settings))
        currentLibrary(currentLibrary)
        clickListener(listener)
        // The qualified this reads the controller's branding; a bare branding inside apply would
        // resolve to the model's own property.
        branding(this@LibrarySelectorEpoxyController.branding)
      }.also(::add)
    }

    if (data.containsKey(LIBRARIES_KEY)) {
      @Suppress("UNCHECKED_CAST")
      val libraries = data[LIBRARIES_KEY] as List<UserLibrary>
      libraries.forEach {
        ProfileLibrarySelector_().apply {
          // Ids come from the project name, so each library in the list needs a distinct project
          // name to get a distinct row id.
          id("userLibrary-${it.project.name}")
          userLibrary(it)
          branding(this@LibrarySelectorEpoxyController.branding)
          clickListener(listener)
        }.also(::add)
      }
    }
  }

  fun applyBranding(branding: Branding) {
    this.branding = branding
  }

  override fun buildModels(data: MutableMap<String, Any>, screen: Int) {
    when (screen) {
      // CONTENT_UI is this controller's only screen; every other screen is delegated to the base
      // controller.
      CONTENT_UI -> onBuildLibrariesScreen(data)
      else -> super.buildModels(data, screen)
    }
  }

  companion object {
    const val LIBRARIES_KEY = "libraries.key"
  }
}
