/*
 * Shows a fixed list of avatars as clickable images in a RecyclerView. On each bind, the Avatar is
 * mapped through toViewModel to get its drawable, and a click hands the original domain Avatar to
 * the callback given to the constructor.
 */
package org.calvavex.readtokids.application.ui.screens.signup.avatar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.epoxy.model.toViewModel
import org.calvavex.readtokids.databinding.AvatarItemBinding

class AvatarAdapter(
    private val avatars: List<Avatar>,
    private val onClickListener: (Avatar) -> Unit
) : RecyclerView.Adapter<AvatarAdapter.ViewHolder>() {

    /**
     * There is no bounds check, so a position outside 0 until avatars.size throws
     * IndexOutOfBoundsException.
     */
    fun getItemAt(position: Int): Avatar =
        avatars[position]

    override fun getItemCount(): Int =
        avatars.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The view model supplies only the image; the click below passes the unmapped Avatar.
        val avatar = avatars[position].toViewModel()
        viewHolder.setImage(avatar.imageResId)
        // The listener is set again on every bind, so a recycled holder reports the avatar at its
        // current position, not a stale one.
        viewHolder.setOnClickListener(avatars[position], onClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.avatar_item, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        /**
         * The binding is created once per holder and reused on every rebind.
         */
        private val binding = AvatarItemBinding.bind(containerView)

        fun setImage(@DrawableRes imageResId: Int) {
            binding.avatarIv.setImageResource(imageResId)
        }

        fun setOnClickListener(avatar: Avatar, onClickListener: (Avatar) -> Unit) {
            binding.avatarIv.setOnClickListener { onClickListener.invoke(avatar) }
        }
    }

}
