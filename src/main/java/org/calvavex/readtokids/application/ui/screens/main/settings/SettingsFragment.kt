/*
 * Renders the settings screen as an Epoxy list whose rows are driven by a presenter. Row state is
 * a mutable map held by the controller as currentData, keyed by the controller's constants. Each
 * display or hide callback edits that map and submits it again in content mode, while
 * onDisplayProgress swaps in an empty map in loading mode. Option clicks go to presenter actions,
 * and the presenter answers through the navigation callbacks. The presenter gets onViewLoaded once
 * the view exists and onViewRefresh on every resume.
 */
package org.calvavex.readtokids.application.ui.screens.main.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.franmontiel.localechanger.utils.ActivityRecreationHelper
import com.melreria.kotlin.common.logger.Logger
import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale
import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.bsh.shared.features.currentLibrary.domain.model.CurrentLibrary
import org.calvavex.bsh.shared.screens.settings.SettingsPresenter
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseFragment
import org.calvavex.readtokids.application.ui.epoxy.controller.AbstractEpoxyController
import org.calvavex.readtokids.application.ui.epoxy.controller.SettingsEpoxyController
import org.calvavex.readtokids.application.ui.epoxy.controller.SimpleEpoxyControllerListener
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.application.ui.screens.appLanguageSelector.AppLanguageSelectorDialogFragment
import org.calvavex.readtokids.application.ui.screens.messageDialog.MessageDialogFragment
import org.calvavex.readtokids.application.ui.widget.rv.decoration.ItemDividerDecoration
import org.calvavex.readtokids.databinding.FragmentSettingsBinding

class SettingsFragment : BSHBaseFragment<FragmentSettingsBinding, SettingsPresenter, SettingsPresenter.View>(), SettingsPresenter.View {

  override val presenter: SettingsPresenter by lazy {
    BSHApplication.sharedAppProvider.settingsScreenComponent.settingsPresenter(this)
  }

  private val navigator: Navigator by lazy { BSHApplication.applicationProvider.navigator }
  private val logger: Logger by lazy { BSHApplication.applicationProvider.logger }

  /**
   * Built lazily on first use because setup reads binding, so the first access must come after the
   * view has been inflated.
   */
  private val adapterController: SettingsEpoxyController by lazy { onSetupEpoxyController() }

  /**
   * Mutates the controller's current map in place and resubmits all of it. For example,
   * onDisplayVersionName("1.2", true) stores the pair ("1.2", true) under VERSION_NAME_KEY. If the
   * controller holds no data yet, the update is dropped.
   */
  private fun onDisplayItem(key: String, value: Any) {
    adapterController.currentData?.let {
      it[key] = value
      adapterController.setData(it, AbstractEpoxyController.CONTENT_UI)
    }
  }

  /**
   * Re-renders only when the key was actually present, so hiding a row that is not shown costs
   * nothing.
   */
  private fun onHideItem(key: String) {
    adapterController.currentData?.let {
      if (it.remove(key) != null) {
        adapterController.setData(it, AbstractEpoxyController.CONTENT_UI)
      }
    }
  }

  private fun onSetupEpoxyController(): SettingsEpoxyController {
    val context = context

    val layoutManager = LinearLayoutManager(context)

    binding.epoxyRv.layoutManager = layoutManager

    val listener = object : SimpleEpoxyControllerListener() {
      override fun onProfileOptionClick(id: Int) {
        // Maps each clicked row's view id to a presenter action. Feedback is the one case handled
        // here rather than by the presenter.
        when (id) {
          R.id.avatar_settings -> presenter.onActionAvatarSettingsSelected()
          R.id.notification_settings -> presenter.onActionGoToNotificationSettings()
          R.id.app_language_settings -> presenter.onActionAppLanguageSelected()
          R.id.feedback -> {
            // ACTION_SENDTO with a mailto URI matches only apps that handle that scheme. If no
            // such app exists, the exception is logged and the user sees nothing.
            try {
              val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:feedback@app.example")
              }

              startActivity(intent)
            } catch (e: ActivityNotFoundException) {
              logger.e("Cannot found an activity to send email feedback")
            }
          }

          R.id.insert_project_code -> presenter.onActionAddProjectAccessCode()
          R.id.sign_up -> presenter.onActionSignUp()
          R.id.logout -> presenter.onActionLogout()
          R.id.go_to_privacy_policy -> presenter.onActionGoToPrivacyLink()
          R.id.current_library_settings -> presenter.onActionGoToLibrarySelector()
          R.id.update_version -> presenter.onActionGoToStore()
          else -> Toast.makeText(this@SettingsFragment.context, "Feature not implemented", Toast.LENGTH_SHORT).show()
        }
      }
    }

    val adapterController = SettingsEpoxyController(requireContext(), layoutManager, listener)

    // Scroll to top when a new element is added
    adapterController.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      // Only inserts at position 0 trigger the scroll. An insert at position 3, for example,
      // leaves the scroll position alone.
      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) layoutManager.scrollToPosition(0)
      }
    })

    binding.epoxyRv.addItemDecoration(ItemDividerDecoration(requireActivity()))
    binding.epoxyRv.setController(adapterController)

    // The entry animation is scheduled once, here at setup, so later data changes do not replay
    // it.
    binding.epoxyRv.layoutAnimation = AnimationUtils.loadLayoutAnimation(binding.epoxyRv.context, R.anim.layout_animation_from_bottom)
    binding.epoxyRv.scheduleLayoutAnimation()

    return adapterController
  }

  override fun onApplyBranding(branding: Branding) {
    adapterController.applyBranding(branding)
  }

  override fun onDisplayAvatar(avatar: Avatar) {
    onDisplayItem(SettingsEpoxyController.AVATAR_KEY, avatar)
  }

  override fun onDisplayCurrentLibrary(currentLibrary: CurrentLibrary) {
    onDisplayItem(SettingsEpoxyController.CURRENT_LIBRARY_KEY, currentLibrary)
  }

  override fun onDisplayDeleteUserAccountSettings() {
  }

  override fun onDisplayInsertProjectCode() {
    onDisplayItem(SettingsEpoxyController.INSERT_PROJECT_CODE, true)
  }

  override fun onDisplayLogout() {
    onDisplayItem(SettingsEpoxyController.LOGOUT_KEY, true)
  }

  override fun onDisplayNotificationSettings() {
    onDisplayItem(SettingsEpoxyController.NOTIFICATIONS_KEY, true)
  }

  override fun onDisplayOfflineChangeNotAllowedDialog() {
    // showNow commits the dialog synchronously on the parent fragment manager.
    MessageDialogFragment.newInstance(
      title = getString(MR.strings.ls_error_network_title),
      message = getString(MR.strings.ls_change_not_allowed_offline_message),
      positiveButton = getString(MR.strings.ls_generic_accept),
    ).showNow(parentFragmentManager, MessageDialogFragment::class.java.simpleName)
  }

  override fun onDisplayProgress() {
    // Replaces the whole map with a new empty one, dropping every row. Rows displayed afterwards
    // are added to this map through onDisplayItem.
    adapterController.setData(mutableMapOf(), AbstractEpoxyController.LOADING_UI)
  }

  override fun onDisplaySignUp() {
    onDisplayItem(SettingsEpoxyController.CREATE_ACCOUNT_KEY, true)
  }

  override fun onDisplayVersionName(versionName: String, canCheckUpdate: Boolean) {
    // The row value is a Pair, so the controller receives both the name and whether an update
    // check is offered.
    onDisplayItem(SettingsEpoxyController.VERSION_NAME_KEY, versionName to canCheckUpdate)
  }

  override fun onHideAvatar() {
    onHideItem(SettingsEpoxyController.AVATAR_KEY)
  }

  override fun onHideCurrentLibrary() {
    onHideItem(SettingsEpoxyController.CURRENT_LIBRARY_KEY)
  }

  override fun onHideInsertProjectCode() {
    onHideItem(SettingsEpoxyController.INSERT_PROJECT_CODE)
  }

  override fun onHideLogout() {
    onHideItem(SettingsEpoxyController.LOGOUT_KEY)
  }

  override fun onHideSignUp() {
    onHideItem(SettingsEpoxyController.CREATE_ACCOUNT_KEY)
  }

  override fun onHideVersionName() {
    onHideItem(SettingsEpoxyController.VERSION_NAME_KEY)
  }

  override fun onNotifyNavigateToAppLanguageSelector() {
    // Does nothing if the fragment is detached. The activity captured here is recreated once a
    // language is chosen, so the new locale takes effect.
    this.activity?.let { activity ->
      AppLanguageSelectorDialogFragment.newInstance(true, false).apply {
        this.setListener(object : AppLanguageSelectorDialogFragment.LanguageSelectedCallback {
          override fun onLanguageSelected(locale: Locale) {
            ActivityRecreationHelper.recreate(activity, true)
          }
        })
      }.show(parentFragmentManager, AppLanguageSelectorDialogFragment.TAG)
    }
  }

  override fun onNotifyNavigateToAvatarSettings() {
    navigator.toAvatarSettings(requireContext())
  }

  override fun onNotifyNavigateToLibrarySelector() {
    navigator.toLibrarySelector(requireContext())
  }

  override fun onNotifyNavigateToNotificationSettings() {
    navigator.toNotificationSettings(requireContext())
  }

  override fun onNotifyNavigateToPrivacyPolicy() {
    navigator.toPrivacyPolicy(requireContext())
  }

  override fun onNotifyNavigateToProjectSelection() {
    navigator.toProjectSelection(requireContext(), false)
  }

  override fun onNotifyNavigateToSignUp(logout: Boolean) {
    // On logout, finishing the hosting activity takes it off the back stack. Otherwise login opens
    // with fromSettings set, and this screen stays underneath.
    if (logout) {
      navigator.toLogin(requireContext())
      this.activity?.finish()
    } else {
      navigator.toLogin(requireContext(), fromSettings = true)
    }
  }

  override fun onNotifyNavigateToStore() {
    Intent(Intent.ACTION_VIEW).apply {
      data = Uri.parse("https://play.google.com/store/apps/details?id=org.calvavex.readtokids")
      // setPackage restricts the view intent to the store app's package instead of any handler of
      // the URL.
      setPackage("com.android.vending")
    }.also {
      startActivity(it)
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, for example after returning from avatar or library settings, so the
    // rows reflect changes made there.
    presenter.onViewRefresh()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Called only after super.onViewCreated, so binding exists by the time the presenter calls
    // back into the controller.
    presenter.onViewLoaded()
  }

  override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsBinding {
    return FragmentSettingsBinding.inflate(layoutInflater)
  }

  companion object {
    fun newInstance(): SettingsFragment {
      return SettingsFragment()
    }
  }
}
