/*
 * Shows a swipeable carousel of avatars, keeps the name and description texts in step with the
 * centered one, and hands the confirmed avatar to a host. Which presenter is built depends on the
 * arguments written by one of the two newInstance factories: sign-up progress numbers or a
 * preselected avatar id. onViewCreated configures the carousel and only then calls
 * presenter.onViewLoaded, and the presenter fills the screen through the View methods overridden
 * here. A confirmed avatar goes to presenter.onActionContinue and comes back through
 * onNotifyAvatarSelected to the listener resolved in onAttach.
 */
package org.calvavex.readtokids.application.ui.screens.signup.avatar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.yarolegovich.discretescrollview.DSVScrollConfig
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.bsh.shared.screens.signup.avatar.UserAvatarSelectorPresenter
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.experience.ui.applyBackgroundBranding
import org.calvavex.librissdk.experience.ui.applyBranding
import org.calvavex.librissdk.experience.ui.getPrimaryColor
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.application.ui.base.BSHBaseFragment
import org.calvavex.readtokids.application.ui.epoxy.model.toViewModel
import org.calvavex.readtokids.databinding.UserAvatarFragmentBinding

class UserAvatarSelectorFragment :
    BSHBaseFragment<UserAvatarFragmentBinding, UserAvatarSelectorPresenter, UserAvatarSelectorPresenter.View>(),
    UserAvatarSelectorPresenter.View {

    companion object {
        private const val EXTRA_CURRENT_PROGRESS = "extra.current.progress"
        private const val EXTRA_MAX_PROGRESS = "extra.max.progress"
        private const val EXTRA_SELECTED_AVATAR_ID = "extra.selected.avatar.id"

        /**
         * Builds the variant whose presenter receives a (current, max) progress pair, for example
         * (2, 4).
         */
        fun newInstance(currentProgress: Int, maxProgress: Int): UserAvatarSelectorFragment =
            UserAvatarSelectorFragment().apply {
                val bundle = Bundle().apply {
                    putInt(EXTRA_CURRENT_PROGRESS, currentProgress)
                    putInt(EXTRA_MAX_PROGRESS, maxProgress)
                }
                arguments = bundle
            }

        /**
         * Only a non-null id is stored; with null no arguments are set, so the checkNotNull in
         * presenter throws IllegalStateException on first access.
         */
        fun newInstance(selectedAvatarId: String?): UserAvatarSelectorFragment =
            UserAvatarSelectorFragment().also { fragment ->
                if (selectedAvatarId != null) {
                    val bundle = Bundle().apply {
                        putString(EXTRA_SELECTED_AVATAR_ID, selectedAvatarId)
                    }
                    fragment.arguments = bundle
                }
            }
    }

    /**
     * Set in [onAttach] from the host context or the parent fragment.
     */
    private lateinit var listener: OnAvatarSelectedListener

    /**
     * Created lazily on first access, so arguments must already be set by a factory.
     */
    override val presenter: UserAvatarSelectorPresenter by lazy {
        checkNotNull(arguments) { "Use newInstance methods to init UserAvatarSelectorFragment" }

        when {
            // Both progress keys must be present; this branch is tested first, so progress wins
            // over an avatar id.
            requireArguments().containsKey(EXTRA_CURRENT_PROGRESS) &&
                    requireArguments().containsKey(EXTRA_MAX_PROGRESS) -> {
                with(BSHApplication.sharedAppProvider.userAvatarSelectorScreenComponent) {
                    presenter(
                        view = this@UserAvatarSelectorFragment,
                        signUpProgress = Pair(
                            requireArguments().getInt(EXTRA_CURRENT_PROGRESS),
                            requireArguments().getInt(EXTRA_MAX_PROGRESS)
                        )
                    )
                }
            }

            // The factory stores this key only for a non-null id, which the !! relies on.
            requireArguments().containsKey(EXTRA_SELECTED_AVATAR_ID) -> {
                with(BSHApplication.sharedAppProvider.userAvatarSelectorScreenComponent) {
                    presenter(
                        view = this@UserAvatarSelectorFragment,
                        selectedAvatarId = requireArguments().getString(EXTRA_SELECTED_AVATAR_ID)!!
                    )
                }
            }

            else -> throw IllegalStateException("Use newInstance methods to init UserAvatarSelectorFragment")
        }
    }

    /**
     * Displays the name and description of the avatar at the given position.
     *
     * @param adapter: AvatarAdapter. This adapter has the list of avatars.
     * @param currentItemPosition: Int. It's the visible avatar position.
     *
     * NOTE: This method is executed to initialize screen and everytime user swipes the avatar carousel
     */
    private fun setAvatarInfoTexts(adapter: AvatarAdapter, currentItemPosition: Int) {
        // Converts the avatar at the given position to a view model that supplies the string
        // resource ids for its name and description.
        val itemVisible = adapter.getItemAt(currentItemPosition).toViewModel()

        binding.avatarNameTv.text = getString(itemVisible.nameResId)
        binding.avatarDescriptionTv.text = getString(itemVisible.descriptionResId)
    }

    override fun onApplyBranding(branding: Branding) {
        with(binding) {
            progressBar.applyBranding(branding)
            avatarNameTv.setTextColor(branding.getPrimaryColor(requireContext()))
            continueBtn.applyBackgroundBranding(branding)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity is checked before the parent fragment. If neither implements the
        // interface, attaching fails, so listener is always initialized once onAttach returns.
        if (context is OnAvatarSelectedListener) {
            listener = context
        } else if (parentFragment is OnAvatarSelectedListener) {
            listener = parentFragment as OnAvatarSelectedListener
        } else {
            val errorMsg = "Caller must implement ${
                OnAvatarSelectedListener::class.java.simpleName
            }"
            throw IllegalStateException(errorMsg)
        }
    }

    override fun onDisplayAvatars(avatars: List<Avatar>, firstPosition: Int) {
        binding.avatarSelectorRv.apply {
            // A click confirms an avatar only when it is the centered item. A click on a side
            // avatar does not match currentItem's id and is ignored here.
            adapter = AvatarAdapter(avatars) { avatarSelected ->
                val adapter = adapter as AvatarAdapter
                if (adapter.getItemAt(currentItem).id == avatarSelected.id) {
                    presenter.onActionContinue(avatarSelected)
                }
            }
        }

        // Confirms whichever avatar is centered when the button is tapped.
        binding.continueBtn.setOnClickListener {
            // Get the adapter and current avatar visible
            val adapter = binding.avatarSelectorRv.adapter as AvatarAdapter
            presenter.onActionContinue(adapter.getItemAt(binding.avatarSelectorRv.currentItem))
        }

        // Scroll to the initial position once the view is ready
        binding.avatarSelectorRv.post {
            binding.avatarSelectorRv.smoothScrollToPosition(firstPosition)
        }

        // Consume all key events on the carousel
        binding.avatarSelectorRv.setOnKeyListener { _, _, _ -> true }

        // Fills the texts at once for firstPosition instead of waiting for the posted scroll, and
        // later changes come from the item-changed listener set in onViewCreated.
        val adapter = binding.avatarSelectorRv.adapter as AvatarAdapter
        setAvatarInfoTexts(adapter, firstPosition)
        binding.avatarSelectorRv.setStartCurrentFocus(firstPosition, avatars.size)
    }

    override fun onDisplayProgress(progress: Int, max: Int) {
        binding.progressBar.run {
            // max is set before progress because ProgressBar clamps progress to the current max:
            // with an old max of 100, setting progress 150 first would store 100 before max became
            // 200.
            this.max = max
            this.progress = progress
        }
    }

    override fun onFailureLoadAvatars(message: StringDesc) {
        Toast.makeText(
            requireContext(),
            message.toString(requireContext()),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onHideProgress() {
        // GONE also removes the bar's space from the layout, not just its drawing.
        binding.progressBar.visibility = View.GONE
    }

    override fun onNotifyAvatarSelected(selectedAvatar: Avatar) {
        // Safe to call because onAttach has already assigned listener or thrown.
        listener.onAvatarSelected(selectedAvatar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.avatarSelectorRv.run {
            // Scale up the center avatar in the carousel
            setItemTransformer(
                ScaleTransformer.Builder()
                    .setMinScale(0.8f)
                    .setMaxScale(1.5f)
                    .setPivotX(Pivot.X.CENTER)
                    .setPivotY(Pivot.Y.CENTER)
                    .build()
            )

            setSlideOnFling(true)
            setScrollConfig(DSVScrollConfig.ENABLED)

            // Every time the selected avatar changes (user scrolls in the recyclerview) this method
            // is executed to update avatar name and avatar description
            addOnItemChangedListener { _, position ->
                val adapter = binding.avatarSelectorRv.adapter as AvatarAdapter
                setAvatarInfoTexts(adapter, position)
            }
        }

        // Runs after the carousel's transformer and listener are set, so avatars displayed by the
        // presenter get scaled and update the texts.
        presenter.onViewLoaded()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserAvatarFragmentBinding {
        // Passes false because the fragment framework adds the returned view to the container
        // itself.
        return UserAvatarFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Must be implemented by the host activity or the parent fragment, as enforced in onAttach.
     */
    interface OnAvatarSelectedListener {
        fun onAvatarSelected(avatar: Avatar)
    }
}
