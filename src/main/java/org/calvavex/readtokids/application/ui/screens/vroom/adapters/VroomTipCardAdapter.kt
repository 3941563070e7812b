/*
 * Shows a fixed list of tips, each as a VroomTipCardView built in code rather than inflated. Each
 * bind fills the card through setValues. A tap passes the whole tip object to the callback given
 * to setOnItemClick.
 */
package org.calvavex.readtokids.application.ui.screens.vroom.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import org.calvavex.readtokids.application.ui.screens.vroom.vroomTipCard.VroomTipCardView

class VroomTipCardAdapter(private val dataSet: List<VroomTipUI>) : RecyclerView.Adapter<VroomTipCardAdapter.ViewHolder>() {

    /**
     * Private and only set through setOnItemClick; if it is null, taps are ignored.
     */
    private var onItemClick: ((VroomTipUI) -> Unit)? = null

    fun setOnItemClick(onItemClick: ((VroomTipUI) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.view.setValues(dataSet[position])
        // The lambda looks up the tip by the position it captured at bind time, and it is replaced
        // each time the holder is rebound.
        holder.view.setOnClickListener {
            onItemClick?.invoke(dataSet[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vroomTipCardView = VroomTipCardView(parent.context)
        // The view is not inflated with a parent, so it needs explicit layout params: it fills the
        // list's width and its height wraps its content.
        vroomTipCardView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        return ViewHolder(vroomTipCardView)
    }

    class ViewHolder(val view: VroomTipCardView) : RecyclerView.ViewHolder(view)
}
