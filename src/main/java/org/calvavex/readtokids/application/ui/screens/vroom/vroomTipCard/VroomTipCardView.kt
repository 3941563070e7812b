/*
 * Renders one tip as a card. The layout is inflated and bound once in init. setValues copies a
 * VroomTipUI into the child views, loads the category icon and fills a horizontal skills list
 * through VroomTipSkillsAdapter. The speaker icon, shown only when the tip has an audio file,
 * passes that file and the tip id to the shared MediaPlayerTips on tap.
 */
package org.calvavex.readtokids.application.ui.screens.vroom.vroomTipCard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.audio.MediaPlayerTips
import org.calvavex.readtokids.databinding.TipCardViewBinding

class VroomTipCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Only read inside the speaker click listener, so it is first fetched from the application
     * provider on the first tap.
     */
    private val mediaPlayerTips: MediaPlayerTips by lazy {
        BSHApplication.applicationProvider.mediaPlayerTips
    }
    private val binding: TipCardViewBinding
    private val imageLoader by lazy { BSHApplication.applicationProvider.imageLoader }

    init {
        // Inflating with this as root attaches the layout's children to the card, which is why
        // bind(this) on the next line can find them.
        View.inflate(context, R.layout.tip_card_view, this)
        binding = TipCardViewBinding.bind(this)

        // The decoration and the horizontal layout manager are set once here, so repeated
        // setValues calls only swap the adapter and do not stack decorations.
        binding.skillListRv.addItemDecoration(MarginItemDecoration(16))
        binding.skillListRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    fun setValues(tip: VroomTipUI) {
        binding.checkIv.isVisible = tip.completed
        binding.speakerIconIv.isVisible = tip.audioFile != null
        binding.categoryTv.text = tip.vroomCategory.title
        binding.tipTitleTv.text = tip.title
        binding.descriptionTv.text = tip.description
        binding.ageTv.text = tip.age.toString(context)

        imageLoader.load(tip.vroomCategory.icon, binding.categoryImageIv)

        val skillsList = tip.vroomSkills.map { it.title }.toList()

        // An empty skill list hides the RecyclerView, and any adapter from an earlier setValues
        // call stays attached but unseen.
        if (skillsList.isNotEmpty()) {
            binding.skillListRv.isVisible = true
            val adapter = VroomTipSkillsAdapter(skillsList)
            binding.skillListRv.adapter = adapter
        } else
            binding.skillListRv.isVisible = false

        // Each setValues call replaces the listener so it captures the latest tip. When audioFile
        // is null a tap does nothing. The cast requires speakerIconIv to be an ImageView.
        binding.speakerIconIv.setOnClickListener { view ->
            tip.audioFile?.let {
                mediaPlayerTips.play(
                    url = it,
                    id = tip.id,
                    imageView = view as ImageView
                )
            }
        }
    }
}
