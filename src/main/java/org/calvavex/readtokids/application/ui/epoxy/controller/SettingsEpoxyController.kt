/*
 * Turns a map of optional settings data into the rows of the settings screen. buildModels sends
 * CONTENT_UI to onBuildProfileScreen and passes every other model type to the base class. The
 * branding field is the one piece of shared state: applyBranding sets it, and every row reads it
 * when it is built. Each row is given the shared listener and its own actionId, and rows are added
 * one after another in a single pass.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableString

import androidx.recyclerview.widget.RecyclerView

import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.bsh.shared.features.currentLibrary.domain.model.CurrentLibrary
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.epoxy.model.ProfileOptionCurrentLibrary_
import org.calvavex.readtokids.application.ui.epoxy.model.ProfileOptionItem_
import org.calvavex.readtokids.application.ui.epoxy.model.ProfileUserAvatarItem_
import org.calvavex.readtokids.application.ui.epoxy.model.SimpleProfileOption_
import org.calvavex.readtokids.application.ui.epoxy.model.toViewModel

/**
 * Builds the settings list for CONTENT_UI. Each optional row appears only when its key is in the
 * data map, and the rows are added in a fixed order from the current library down to logout.
 */
class SettingsEpoxyController(
        context: Context,
        manager: RecyclerView.LayoutManager,
        listener: EpoxyControllerListener
) : AbstractEpoxyController(context, manager, listener) {

    /**
     * Only stores the branding. Rows read it while they are being built, so rows built before this
     * call keep the value they were built with.
     */
    fun applyBranding(branding: Branding) {
        this.branding = branding
    }

    private fun onBuildProfileScreen(data: MutableMap<String, Any>) {
        if (data.containsKey(CURRENT_LIBRARY_KEY)) {
            // The key's presence is what shows the row. The value must be a CurrentLibrary, or the
            // cast throws ClassCastException; values can't be null because the map holds Any.
            val currentLibrary = data[CURRENT_LIBRARY_KEY] as CurrentLibrary

            add(ProfileOptionCurrentLibrary_()
                        .id("current-library")
                        .actionId(R.id.current_library_settings)
                        .titleString(context.getString(R.string.ls_current_library_settings))
                        .currentLibrary(currentLibrary)
                        .profileMenu(true)
                        .clickListener(listener)
                        .branding(branding))
        }

        if (data.containsKey(AVATAR_KEY)) {
            val avatar = data[AVATAR_KEY] as Avatar

            // The view model supplies resource ids: a string id for the avatar's name and a
            // drawable id for its image.
            val avatarModel = avatar.toViewModel()

            add(ProfileUserAvatarItem_()
                        .id("profile-avatar")
                        .actionId(R.id.avatar_settings)
                        .title(context.getString(avatarModel.nameResId))
                        .imageResId(avatarModel.imageResId)
                        .clickListener(listener)
                        .branding(branding))
        }

        // For this key, and for the create-account, project-code and logout keys, only presence
        // matters and the stored value is never read.
        if (data.containsKey(NOTIFICATIONS_KEY)) {
            add(ProfileOptionItem_()
                        .id("notification-settings")
                        .actionId(R.id.notification_settings)
                        .title(R.string.ls_notification_settings)
                        .description(R.string.ls_notification_settings_desc)
                        .clickListener(listener)
                        .branding(branding))
        }

        // The language row has no guard, so it is always present.
        add(ProfileOptionItem_()
                    .id("app-language")
                    .actionId(R.id.app_language_settings)
                    .title(R.string.ls_language)
                    .description(R.string.ls_language_settings_desc)
                    .clickListener(listener)
                    .branding(branding))

        if (data.containsKey(CREATE_ACCOUNT_KEY)) {
            add(ProfileOptionItem_()
                        .id("create-account")
                        .title(R.string.ls_create_account)
                        .description(R.string.ls_create_account_desc)
                        .actionId(R.id.sign_up)
                        .clickListener(listener)
                        .branding(branding))
        }

        if (data.containsKey(INSERT_PROJECT_CODE)) {
            add(ProfileOptionItem_()
                        .id("insert-project-code")
                        .actionId(R.id.insert_project_code)
                        .title(R.string.ls_insert_project_code)
                        .description(R.string.ls_insert_project_code_desc)
                        .arrowVisible(true)
                        .clickListener(listener)
                        .branding(branding))
        }

        // Always present. It is identified as the privacy-policy action but uses the terms-of-use
        // title and subtitle strings.
        add(ProfileOptionItem_()
                    .id("go-to-privacy-policy")
                    .actionId(R.id.go_to_privacy_policy)
                    .title(R.string.ls_settings_terms_of_use)
                    .description(R.string.ls_settings_terms_of_use_subtitle)
                    .arrowVisible(true)
                    .clickListener(listener)
                    .branding(branding))

        if (data.containsKey(VERSION_NAME_KEY)) {
            // Only the Pair type is checked at runtime. first is the version name and second says
            // whether a newer version is available, and a wrong element type fails only when it is
            // used.
            val versionData = data[VERSION_NAME_KEY] as Pair<String, Boolean>

            val updateVersionName = ProfileOptionItem_()
                    .id("version_name")
                    .titleString("App Version")

            val isNewVersionAvailable = versionData.second

            // With first set to N and second true, the description reads "vN. " followed by the
            // optional-update message, and the row gets the update action, a click listener and an
            // arrow. With second false it reads "vN", has no action or listener, and shows no
            // arrow.
            if (isNewVersionAvailable) {
                val currentVersionName = versionData.first

                val message = context.getString(MR.strings.ls_update_optional_message)

                updateVersionName.descriptionString("v$currentVersionName. $message")
                        .actionId(R.id.update_version)
                        .clickListener(listener)
                        .arrowVisible(true)
            } else {
                updateVersionName.descriptionString("v${versionData.first}").arrowVisible(false)
            }

            updateVersionName.branding(branding)

            add(updateVersionName)
        }

        add(SimpleProfileOption_()
                    .id("need-help")
                    .apply {
                        // The flags overload of Html.fromHtml exists only from API 24 (N). Older
                        // devices use the deprecated one-argument form, which behaves like legacy
                        // mode.
                        text(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(context.getString(R.string.ls_help), Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            @Suppress("DEPRECATION")
                            Html.fromHtml(context.getString(R.string.ls_help))
                        })
                    }
                    .actionId(R.id.feedback)
                    .clickListener(listener)
                    .branding(branding))

        // Logout is the last row when present.
        if (data.containsKey(LOGOUT_KEY)) {
            add(SimpleProfileOption_()
                        .id("logout")
                        .text(SpannableString(context.getString(MR.strings.ls_sign_out)))
                        .actionId(R.id.logout)
                        .clickListener(listener)
                        .branding(branding))
        }
    }

    /**
     * Only CONTENT_UI is handled here; other states such as loading or error are built by
     * AbstractEpoxyController.
     */
    override fun buildModels(data: MutableMap<String, Any>, modelType: Int) {
        when (modelType) {
            CONTENT_UI -> onBuildProfileScreen(data)
            else -> super.buildModels(data, modelType)
        }
    }

    /**
     * Data-map keys for the optional rows. Presence decides whether a row is shown, and only the
     * current library, avatar and version keys have values that are read.
     */
    companion object {
        const val CURRENT_LIBRARY_KEY = "current.library.key"
        const val AVATAR_KEY = "avatar.key"
        const val NOTIFICATIONS_KEY = "notifications.key"
        const val CREATE_ACCOUNT_KEY = "create.account.key"
        const val INSERT_PROJECT_CODE = "insert.project.code.key"
        const val VERSION_NAME_KEY = "version.name.key"
        const val LOGOUT_KEY = "logout.key"
    }
}
