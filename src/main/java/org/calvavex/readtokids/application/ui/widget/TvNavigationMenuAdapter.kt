/*
 * Shows a focus-driven vertical navigation menu for TV, with one text-and-icon row per
 * TvNavigationItemMenuModel. When a row gains focus, the adapter reports that the menu has focus
 * and also selects that row through onClickListener, so moving focus is enough to choose an item.
 * Focus loss is debounced: every focus change or click updates one shared flag and posts a delayed
 * check on the main looper. The menu reports losing focus only if no row has focus when that check
 * runs.
 */
package org.calvavex.readtokids.application.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import org.calvavex.readtokids.R

class TvNavigationMenuAdapter(
    private val context: Context,
    private val titles: List<TvNavigationItemMenuModel>,
    private val onClickListener: (Int) -> Unit,
    private val onGlobalFocusListener: (Boolean) -> Unit
) : RecyclerView.Adapter<TvNavigationMenuAdapter.TvNavigationMenuViewHolder>() {
    /**
     * One flag shared by every row: true while some row holds focus. The delayed checks read it,
     * so it shows focus across the whole list rather than for one row.
     */
    private var hasChildViewFocus = false

    /**
     * Posts a check on the main thread after delay ms and reads the flag only then. Example: focus
     * moves from row 1 to row 2. Row 1 sets the flag false and row 2 sets it true, both within 250
     * ms, so when the checks run the flag is true and no false is reported.
     */
    private fun runFocusHandler(delay: Long = 250) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (!hasChildViewFocus) onGlobalFocusListener.invoke(false)
        }, delay)
    }

    override fun getItemCount(): Int = titles.size

    override fun onBindViewHolder(holder: TvNavigationMenuViewHolder, position: Int) {
        val item = titles[position]
        holder.bind(item, position)
        holder.containerView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                onGlobalFocusListener(true)
                // A row that gains focus is also selected, the same way as a click.
                onClickListener(position)
            }
            hasChildViewFocus = hasFocus
            runFocusHandler()
        }
        holder.containerView.setOnClickListener { _: View? ->
            onClickListener(position)
            // A click clears the flag. If no row gains focus within 100 ms, the menu reports that
            // it has lost focus.
            hasChildViewFocus = false
            runFocusHandler(100)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvNavigationMenuViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_tv_navigation_item, parent, false)
            .let { TvNavigationMenuViewHolder(it) }

    inner class TvNavigationMenuViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        /**
         * The root view of the item layout must itself be a TextView, or this cast throws
         * ClassCastException.
         */
        private var title: TextView = containerView as TextView

        fun bind(item: TvNavigationItemMenuModel, position: Int) {
            title.apply {
                text = containerView.context.getString(item.title)
                // The first matching state wins. A focused row tints its icon white, and any other
                // row tints it translucent white.
                val iconColorList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(-android.R.attr.state_focused)
                    ),
                    intArrayOf(
                        ContextCompat.getColor(this@TvNavigationMenuAdapter.context, R.color.white),
                        ContextCompat.getColor(this@TvNavigationMenuAdapter.context, R.color.translucent_white)
                    )
                )
                TextViewCompat.setCompoundDrawableTintList(this, iconColorList)
                // Places the icon on the left side only. A zero resource id leaves the top, right
                // and bottom sides empty.
                setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
                // Each time row 0 is bound it asks for focus, so the first item takes focus when
                // the list appears.
                if (position == 0) requestFocus()
            }

        }
    }
}
