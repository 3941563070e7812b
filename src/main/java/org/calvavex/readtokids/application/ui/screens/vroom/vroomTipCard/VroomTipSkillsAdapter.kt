/*
 * Binds each string of a fixed list to one row inflated from TipCardSkillSubViewBinding. The list
 * is taken at construction, so showing other data means creating a new adapter, which is what
 * VroomTipCardView does.
 */
package org.calvavex.readtokids.application.ui.screens.vroom.vroomTipCard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.calvavex.readtokids.databinding.TipCardSkillSubViewBinding

class VroomTipSkillsAdapter(private val dataSet: List<String>) :
    RecyclerView.Adapter<VroomTipSkillsAdapter.ViewHolder>() {

    class ViewHolder(private val binding: TipCardSkillSubViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(skill: String) {
            binding.overTitleTextview.text = skill
        }
    }

    override fun getItemCount() = dataSet.size
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(dataSet[position])
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder = ViewHolder(
        TipCardSkillSubViewBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
    )
}
