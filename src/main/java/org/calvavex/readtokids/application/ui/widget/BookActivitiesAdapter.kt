/*
 * Displays each book activity as a card whose width is a fraction of a given width, and lists the
 * activity's skills as chips in a flexbox. The list passed in is copied, and onBindViewHolder
 * hands each item to ViewHolder.bind, which fills the texts and image, rebuilds the skill chips
 * and attaches a SkillPreDrawListener to each chip. Just before each chip is drawn, its listener
 * checks it in up to three passes: the first chip that runs past the card's edge may shrink and
 * then gets an ellipsis, while any later chip that overflows is removed. The ellipsisSkillAdded
 * flag is shared by all listeners of one holder and reset on every bind.
 */
package org.calvavex.readtokids.application.ui.widget

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.melreria.kotlin.android.application.ext.getPx
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.getTranslation
import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.books.domain.model.BookActivity
import org.calvavex.readtokids.R
import org.calvavex.readtokids.databinding.AdapterItemBookActivityBinding
import org.calvavex.readtokids.databinding.AdatperItemActivitySkillBinding
import kotlin.math.roundToInt

class BookActivitiesAdapter(
    private val context: Context,
    private val localeProvider: LocaleProvider,
    private val imageLoader: ImageLoader,
    activities: List<BookActivity>,
    private val availableWidth: Int,
    private val onClickListener: (BookActivity) -> Unit,
) : RecyclerView.Adapter<BookActivitiesAdapter.ViewHolder>() {
    /**
     * Copied into a new mutable list so that updateActivity can replace entries without touching
     * the caller's list.
     */
    private val data = activities.toMutableList()

    /**
     * Read once from a dimension resource holding a plain float, so 0.5 makes each card half of
     * availableWidth.
     */
    private val widthPercentage: Float by lazy {
        TypedValue().apply {
            context.resources.getValue(R.dimen.book_activities_screen_width_percentage, this, true)
        }.float
    }

    // Indicators are not needed when every item fits on screen at the current card width.
    fun shouldShowIndicators(): Boolean =
        !((widthPercentage < 0.33 && itemCount <= 3) ||
            (widthPercentage < 0.5 && itemCount <= 2) ||
            (widthPercentage < 1.0 && itemCount <= 1))

    override fun getItemCount(): Int = data.size

    /**
     * Removing and re-inserting at the same index keeps the updated activity in its old position.
     */
    fun updateActivity(activity: BookActivity) {
        val index = data.indexOfFirst { it.id == activity.id }

        if (index != -1) {
            data.removeAt(index)
            data.add(index, activity)
        }

        notifyItemChanged(index)
    }

    inner class ViewHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {
        val binding = AdapterItemBookActivityBinding.bind(containerView)

        /**
         * Lets only one chip per card take the shrink-and-ellipsis treatment; every chip after
         * that which overflows is removed instead.
         */
        private var ellipsisSkillAdded = false
        /**
         * After bind this refers to the binding of the last skill chip inflated, and it stays null
         * until a bind inflates at least one skill.
         */
        var skillBinding: AdatperItemActivitySkillBinding? = null
            private set

        fun bind(activity: BookActivity) {
            // Holders are recycled, so the flag from a previous activity must not carry over.
            ellipsisSkillAdded = false

            containerView.setOnClickListener { onClickListener.invoke(activity) }

            imageLoader.load(activity.category.iconUrl, binding.bookActivityCategoryIv)

            binding.bookActivityCompletedIv.isVisible = activity.isCompleted
            binding.bookActivityCategoryTv.text = activity.category.localizedText.getTranslation(localeProvider)
            binding.bookActivityPlacementTv.text = activity.placement.toLocalizedString(containerView.context)
            binding.bookActivityTitleTv.text = activity.title
            binding.bookActivityDescriptionTv.text = activity.description

            // Clears chips left from the activity this recycled holder showed before.
            binding.bookActivitySkillsFbl.removeAllViews()

            activity.skills.forEach { skill ->
                val viewSkill = LayoutInflater.from(containerView.context).inflate(
                    R.layout.adatper_item_activity_skill,
                    binding.bookActivitySkillsFbl,
                    false
                )

                skillBinding = AdatperItemActivitySkillBinding.bind(viewSkill).apply {
                    bookActivitySkillTv.text = skill.name.getTranslation(localeProvider)
                }

                // Inflating with the flexbox as parent but not attaching gives the chip flexbox
                // layout params, which this cast relies on.
                val params = viewSkill.layoutParams as FlexboxLayout.LayoutParams
                // With no shrink, a chip that does not fit keeps its natural width and sticks out
                // past the card, so the overflow check can see it.
                params.flexShrink = 0f

                // Added before addView, so the check runs on the first frame after the chip is
                // laid out.
                viewSkill.viewTreeObserver.addOnPreDrawListener(SkillPreDrawListener(containerView, viewSkill))
                binding.bookActivitySkillsFbl.addView(viewSkill)
            }

            // For example, an availableWidth of 1080 with a fraction of 0.5 gives a card 540 px
            // wide.
            val cardWidth = availableWidth * widthPercentage
            containerView.layoutParams = containerView.layoutParams.apply { width = cardWidth.roundToInt() }
        }

        /**
         * Each instance handles one pass, and continues the chain by registering a new instance
         * with passNumber + 1.
         */
        inner class SkillPreDrawListener(
            private val containerView: View,
            private val skillView: View,
            private val passNumber: Int = 0,
        ) : ViewTreeObserver.OnPreDrawListener {
            /**
             * Returns whether the view ends to the right of the container's right edge less the
             * completed padding, which is treated as the view not being completely visible.
             */
            private fun isElementNotCompletelyVisible(view: View): Boolean {
                // Compares screen positions: a skill at x 900 that is 200 wide ends at 1100, while
                // a container at 0 that is 1080 wide with 24 end padding allows 1056, so the skill
                // counts as overflowing.
                val skillLocation = intArrayOf(0, 0)
                view.getLocationOnScreen(skillLocation)
                val skillLeftX = skillLocation.first()
                val skillWidth = view.width

                val containerLocation = intArrayOf(0, 0)
                containerView.getLocationOnScreen(containerLocation)
                val containerLeftX = containerLocation.first()
                val containerWidth = containerView.width
                val completedPaddingWidth = binding.bookActivityCompletedCl.paddingEnd

                return skillLeftX + skillWidth > containerLeftX + containerWidth - completedPaddingWidth
            }

            /**
             * Removes the skill view from the flexbox when the current skill text is
             * narrower than 24 (converted with getPx).
             */
            private fun removeMinimalSkillsFromFlexbox() {
                // Binding the existing chip view again only looks up its text view, so the width
                // is the one already measured.
                val skillTextWidth = AdatperItemActivitySkillBinding.bind(skillView).bookActivitySkillTv.width
                if (skillTextWidth < 24.getPx()) {
                    binding.bookActivitySkillsFbl.removeView(this.skillView)
                }
            }

            // Hides skills that overflow the container: the first overflowing skill is allowed
            // to shrink and then shows an ellipsis, later overflowing skills are removed.
            override fun onPreDraw(): Boolean {
                // Unregistered first so this instance runs only once.
                skillView.viewTreeObserver.removeOnPreDrawListener(this)

                when (passNumber) {
                    0 -> {
                        if (isElementNotCompletelyVisible(skillView)) {
                            // Only the first overflowing chip is allowed to shrink and goes on to
                            // pass 1.
                            if (!ellipsisSkillAdded) {
                                skillView.viewTreeObserver.addOnPreDrawListener(
                                    SkillPreDrawListener(
                                        containerView,
                                        skillView,
                                        passNumber = passNumber + 1
                                    )
                                )
                                val skillParams = skillView.layoutParams as FlexboxLayout.LayoutParams
                                skillParams.flexShrink = 1f
                                ellipsisSkillAdded = true
                            } else {
                                binding.bookActivitySkillsFbl.removeView(skillView)
                            }

                            // Returning false cancels this draw, so the frame that would still
                            // show the overflowing chip is never drawn.
                            return false
                        }
                    }

                    1 -> {
                        // The chip still overflows even after shrinking, so its text is replaced
                        // by an ellipsis and pass 2 follows.
                        if (isElementNotCompletelyVisible(skillView)) {
                            skillView.viewTreeObserver.addOnPreDrawListener(
                                SkillPreDrawListener(
                                    containerView,
                                    skillView,
                                    passNumber + 1
                                )
                            )
                            AdatperItemActivitySkillBinding.bind(skillView).bookActivitySkillTv.text = "\u2026"
                            return false
                        }
                    }

                    2 -> {
                        // Delayed so that the ellipsis chip has been laid out again before its
                        // text width is checked.
                        skillView.postDelayed({ removeMinimalSkillsFromFlexbox() }, 500)
                    }
                }

                // A chip that fits ends its chain here and the draw goes ahead.
                return true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is not attached here, because the RecyclerView adds it itself.
        val view = inflater.inflate(R.layout.adapter_item_book_activity, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }
}
