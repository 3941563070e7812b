/*
 * Shows a signup survey in which the user picks one option in each of four groups (child age,
 * gender, relationship, number of children), along with an avatar and a progress bar. Taps are
 * passed to the presenter as the option's index in its group list. The presenter answers through
 * the View callbacks below, which check one option, enable Continue or hand the finished survey to
 * the listener found in onAttach. Arguments must come from newInstance, because the lazy presenter
 * reads them on first use.
 */
package org.calvavex.readtokids.application.ui.screens.signup.survey

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import kotlin.math.roundToInt
import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.bsh.shared.screens.signup.survey.UserSurveyPresenter
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.experience.ui.applyBackgroundColorStateListBranding
import org.calvavex.librissdk.experience.ui.applyBranding
import org.calvavex.librissdk.experience.ui.getPrimaryColor
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.base.BSHBaseFragment
import org.calvavex.readtokids.application.ui.epoxy.model.toViewModel
import org.calvavex.readtokids.databinding.UserSurveyFragmentBinding
import org.calvavex.usersdk.bookSmartSurvey.domain.model.BookSmartSurvey

class UserSurveyFragment : BSHBaseFragment<UserSurveyFragmentBinding, UserSurveyPresenter, UserSurveyPresenter.View>(), UserSurveyPresenter.View {

    /**
     * Created on first access, which happens in onViewCreated. It throws if any of the three
     * arguments is absent, so a fragment built without newInstance fails there.
     */
    override val presenter: UserSurveyPresenter by lazy {
        if (!requireArguments().containsKey(EXTRA_CURRENT_PROGRESS)
                || !requireArguments().containsKey(EXTRA_MAX_PROGRESS)
                || !requireArguments().containsKey(EXTRA_AVATAR_ID)) {
            throw IllegalStateException("Use newInstance methods to init UserAvatarSelectorFragment")
        }

        // Progress is passed as a Pair of current and max, in that order.
        BSHApplication.sharedAppProvider.userSurveyScreenComponent.presenter(
                this,
                Pair(requireArguments().getInt(EXTRA_CURRENT_PROGRESS), requireArguments().getInt(EXTRA_MAX_PROGRESS)),
                requireArguments().getString(EXTRA_AVATAR_ID)!!
        )
    }

    /**
     * List position is the option index in both directions: onViewCreated sends it to the
     * presenter, and updateUI matches it back. For example, index 2 is childAge68. Reading this
     * before the binding exists would fail.
     */
    private val ageOptions: ArrayList<CheckedTextView> by lazy {
        arrayListOf(binding.childAge02, binding.childAge35, binding.childAge68,
                binding.childAge911, binding.childAge1214, binding.childAge15)
    }
    private val genderOptions: ArrayList<CheckedTextView> by lazy {
        arrayListOf(binding.childGenderBoy, binding.childGenderGirl, binding.childGenderUnknown)
    }
    private val relationshipOptions: ArrayList<CheckedTextView> by lazy {
        arrayListOf(binding.childRelationshipMother, binding.childRelationshipFather,
                binding.childRelationshipSibling, binding.childRelationshipOther)
    }
    private val numberOfChildOptions: ArrayList<CheckedTextView> by lazy {
        arrayListOf(binding.numberOfChildren1, binding.numberOfChildren2,
                binding.numberOfChildren3, binding.numberOfChildren4)
    }

    /**
     * Set in onAttach. onContinue uses a safe call, so a null listener drops the survey silently.
     */
    private var listener: UserChildrenSurveyListener? = null

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?) = UserSurveyFragmentBinding.inflate(inflater, parent, false)


    /**
     * Recolors the headers and gives every option cell backgrounds and text colors for each state,
     * built from the branding's primary color.
     */
    override fun onApplyBranding(branding: Branding) {
        val primaryColor = branding.getPrimaryColor(requireContext())
        val defaultBorderColor = requireContext().resources.getColor(R.color.default_grey)
        binding.progressBar.applyBranding(branding)
        binding.continueBtn.applyBackgroundColorStateListBranding(branding)

        binding.childAgeHeaderTextview.setTextColor(primaryColor)
        binding.childGenderHeaderTextview.setTextColor(primaryColor)
        binding.childRelationshipHeaderTextview.setTextColor(primaryColor)
        binding.childNumberOfChildHeaderTextview.setTextColor(primaryColor)


        // All four groups are merged so every cell gets identical styling.
        val cells = ArrayList<CheckedTextView>()
        cells.addAll(ageOptions)
        cells.addAll(relationshipOptions)
        cells.addAll(genderOptions)
        cells.addAll(numberOfChildOptions)

        for (cell: CheckedTextView in cells) {
            // Both shapes are loaded inside the loop, so each cell is given its own pair to
            // recolor.
            val shapeNormal = requireContext().resources.getDrawable(R.drawable.shape_btn_transparent_secondary_regular) as GradientDrawable
            val shapeChecked = requireContext().resources.getDrawable(R.drawable.shape_btn_transparent_secondary_clicked) as GradientDrawable

            shapeNormal.setStroke(2, defaultBorderColor)
            shapeChecked.setStroke(2, primaryColor)
            // The checked fill is the primary color with its alpha scaled to a tenth. An opaque
            // alpha of 255 becomes 26.
            shapeChecked.setColor(adjustAlpha(primaryColor, 0.1f))

            // A StateListDrawable uses the first entry that matches. Because the disabled entry is
            // added first, a disabled cell shows the normal shape even when it is checked.
            val shapeSelector = StateListDrawable()
            shapeSelector.addState(intArrayOf(-android.R.attr.state_enabled), shapeNormal) // enabled false
            shapeSelector.addState(intArrayOf(android.R.attr.state_pressed), shapeChecked) // pressed
            shapeSelector.addState(intArrayOf(android.R.attr.state_focused), shapeChecked) // focused
            shapeSelector.addState(intArrayOf(android.R.attr.state_checked), shapeChecked) // checked

            cell.background = shapeSelector
            // These states pair by position with the colors array on the next line, in the same
            // first-match order as the background.
            val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_focused), intArrayOf(android.R.attr.state_checked))

            val colors = intArrayOf(defaultBorderColor, primaryColor, primaryColor, primaryColor)

            val defaultColors = ColorStateList(states, colors)
            cell.setTextColor(defaultColors)
        }

    }

    /**
     * The hosting activity is checked before the parent fragment. If neither implements the
     * interface, attaching throws at once rather than failing later on Continue.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener is either the hosting activity or the parent fragment
        listener = when {
            context is UserChildrenSurveyListener -> {
                context
            }
            parentFragment is UserChildrenSurveyListener -> {
                parentFragment as UserChildrenSurveyListener
            }
            else -> throw IllegalStateException(
                    "Caller must implement " + UserChildrenSurveyListener::class.java.simpleName)
        }
    }

    /**
     * Called by the presenter once the survey is complete.
     */
    override fun onContinue(survey: BookSmartSurvey) {
        listener?.onSurveyAnswered(survey)
    }

    override fun onDisplayAvatar(avatar: Avatar) {
        binding.avatarIv.setImageResource(avatar.toViewModel().imageResId)
    }

    /**
     * Max is set before progress because ProgressBar clamps progress to the current max. If the
     * old max were 100, a progress of 150 set first would be stored as 100.
     */
    override fun onDisplayProgress(progress: Int, maxProgress: Int) {
        binding.progressBar.max = maxProgress
        binding.progressBar.progress = progress
    }

    /**
     * The optionId is an index into the matching list. An out-of-range value is ignored by
     * updateUI.
     */
    override fun onDisplaySelectedAge(optionId: Int) = updateUI(ageOptions, optionId)

    override fun onDisplaySelectedGender(optionId: Int) = updateUI(genderOptions, optionId)

    override fun onDisplaySelectedNumberOfKids(optionId: Int) = updateUI(numberOfChildOptions, optionId)

    override fun onDisplaySelectedRelationship(optionId: Int) = updateUI(relationshipOptions, optionId)

    override fun onEnableContinueButton(isEnabled: Boolean) {
        binding.continueBtn.isEnabled = isEnabled
    }

    /**
     * GONE removes the avatar from the layout.
     */
    override fun onHideAvatar() {
        binding.avatarIv.visibility = View.GONE
    }

    /**
     * INVISIBLE keeps the bar's space in the layout, unlike the avatar.
     */
    override fun onHideProgress() {
        binding.progressBar.visibility = View.INVISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Each click sends the cell's position in its list. The cell's own checked state is not
        // changed here; it changes only when the presenter calls back.
        ageOptions.forEachIndexed {index, it -> it.setOnClickListener { presenter.onSelectAge(index) } }
        genderOptions.forEachIndexed {index, it -> it.setOnClickListener { presenter.onSelectGender(index) } }
        relationshipOptions.forEachIndexed {index, it -> it.setOnClickListener { presenter.onSelectRelationship(index) } }
        numberOfChildOptions.forEachIndexed {index, it -> it.setOnClickListener { presenter.onSelectNumberOfChild(index) } }
        binding.continueBtn.setOnClickListener { presenter.onActionContinue() }

        // Called after every click handler is attached, so any state the presenter pushes back is
        // shown on cells that already respond. This is also where the lazy presenter is created.
        presenter.onViewLoaded()
    }

    /**
     * Keeps the RGB channels and multiplies only the alpha by the factor, rounding to the nearest
     * integer.
     */
    private fun adjustAlpha(color: Int, factor: Float): Int {
        val alpha = (Color.alpha(color) * factor).roundToInt()
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }


    /**
     * Makes exactly one option in the group checked, acting like a radio group. A negative or
     * too-large id, such as -1, leaves the current checks unchanged.
     */
    private fun updateUI(options :ArrayList<CheckedTextView>, optionId: Int) {
        if (optionId >= 0 && optionId < options.size) {
            options.forEachIndexed { id, it -> it.isChecked = id == optionId }
        }
    }

    /**
     * Implemented by the hosting activity or the parent fragment to receive the completed survey.
     */
    interface UserChildrenSurveyListener {
        fun onSurveyAnswered(survey: BookSmartSurvey)
    }

    companion object {
        private const val EXTRA_CURRENT_PROGRESS = "extra.current.progress"
        private const val EXTRA_MAX_PROGRESS = "extra.max.progress"
        private const val EXTRA_AVATAR_ID = "extra.avatar.id"

        /**
         * Stores all three values the presenter requires, so this is the only construction path
         * that passes its argument check.
         */
        fun newInstance(currentProgress: Int, maxProgress: Int, avatarId: String) = UserSurveyFragment().also {
            val args = Bundle().apply {
                putInt(EXTRA_CURRENT_PROGRESS, currentProgress)
                putInt(EXTRA_MAX_PROGRESS, maxProgress)
                putString(EXTRA_AVATAR_ID, avatarId)
            }
            it.arguments = args
        }
    }
}
