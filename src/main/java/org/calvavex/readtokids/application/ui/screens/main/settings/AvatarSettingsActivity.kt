/*
 * Shows an avatar picker for the settings area and saves the chosen avatar through a presenter.
 * The presenter comes from the app-wide settings component and is told the view is loaded once
 * onCreate has run. It answers by asking the activity to show the selection fragment, seeded with
 * the current avatar. The fragment reports the pick back through the listener interface, and the
 * presenter then drives the loading state, a failure toast or closing the screen.
 */
package org.calvavex.readtokids.application.ui.screens.main.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.bsh.shared.screens.settings.AvatarSettingsPresenter
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.screens.signup.avatar.UserAvatarSelectorFragment
import org.calvavex.readtokids.databinding.AvatarSettingsActivityBinding

internal class AvatarSettingsActivity :
  BSHBaseActivity<AvatarSettingsActivityBinding, AvatarSettingsPresenter, AvatarSettingsPresenter.View>(), AvatarSettingsPresenter.View,
  UserAvatarSelectorFragment.OnAvatarSelectedListener {

  /**
   * Created on first access, with this activity passed in as the presenter's view, so it can call
   * back into the methods below.
   */
  override val presenter: AvatarSettingsPresenter by lazy {
    BSHApplication.sharedAppProvider.settingsScreenComponent.avatarSettingsPresenter(this)
  }

  /**
   * Callback from the selector fragment, forwarded unchanged to the presenter, which decides
   * whether to save and close.
   */
  override fun onAvatarSelected(avatar: Avatar) {
    presenter.onActionAvatarSelected(avatar)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    presenter.onViewLoaded()
  }

  /**
   * A null avatar passes a null id to the fragment. commitNow runs the transaction at once, so the
   * fragment is attached before this method returns.
   */
  override fun onDisplayAvatarSelection(avatar: Avatar?) {
    supportFragmentManager.beginTransaction()
      .add(
        R.id.content_fl,
        UserAvatarSelectorFragment.newInstance(avatar?.id),
        UserAvatarSelectorFragment::class.java.simpleName
      )
      .commitNow()
  }

  override fun onDisplayLoading() {
    binding.loadContentLayout.showLoading()
  }

  override fun onFailureSaveAvatar(message: StringDesc) {
    // The resource-backed message is resolved against this activity's context before it is shown.
    Toast.makeText(this, message.toString(this), Toast.LENGTH_SHORT).show()
  }

  override fun onHideLoading() {
    binding.loadContentLayout.showContent(true)
  }

  override fun onNotifyCloseScreen() {
    finish()
  }

  override fun inflateViewBinding(layoutInflater: LayoutInflater): AvatarSettingsActivityBinding {
    return AvatarSettingsActivityBinding.inflate(layoutInflater)
  }

  companion object {
    /**
     * Builds an explicit intent with no extras; the screen loads its state from the presenter.
     */
    fun getIntent(context: Context): Intent {
      return Intent(context, AvatarSettingsActivity::class.java)
    }
  }
}
