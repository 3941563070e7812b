/*
 * Maps each avatar case to the string and drawable resources the UI shows for it, keeping the
 * avatar itself alongside. The extension builds one AvatarViewModel per case and copies the
 * avatar's id into it.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.readtokids.R

data class AvatarViewModel(
  val id: String,

  @StringRes
  val nameResId: Int,

  @StringRes
  val descriptionResId: Int,

  @DrawableRes
  val imageResId: Int,

  val avatar: Avatar

)

/**
 * The when is used as an expression with no else, so it must cover every Avatar case to compile; a
 * new avatar needs a branch with its resources here.
 */
fun Avatar.toViewModel(): AvatarViewModel = when (this) {
  Avatar.Lion -> AvatarViewModel(
    id = this.id,
    nameResId = R.string.ls_avatar_lion_name,
    descriptionResId = R.string.ls_avatar_lion_description,
    imageResId = R.drawable.avatar_lion,
    avatar = this
  )
  Avatar.Bear -> AvatarViewModel(
    id = this.id,
    nameResId = R.string.ls_avatar_bear_name,
    descriptionResId = R.string.ls_avatar_bear_description,
    imageResId = R.drawable.avatar_bear,
    avatar = this
  )
  Avatar.Alien -> AvatarViewModel(
    id = this.id,
    nameResId = R.string.ls_avatar_alien_name,
    descriptionResId = R.string.ls_avatar_alien_description,
    imageResId = R.drawable.avatar_alien,
    avatar = this
  )
}
