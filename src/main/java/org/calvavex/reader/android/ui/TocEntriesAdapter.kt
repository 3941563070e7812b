package org.calvavex.reader.android.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.calvavex.reader.domain.model.Resource

/**
 * One row per table of contents entry, showing its title. A tap hands the entry to onClick.
 */
class TocEntriesAdapter(
    context: Context,
    private val entries: List<Resource>,
    private val onClick: (Resource) -> Unit,
) : RecyclerView.Adapter<TocEntriesAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = entries[position]
        // An entry without a title shows an empty row.
        holder.titleTv.text = entry.title.orEmpty()
        holder.itemView.setOnClickListener { onClick(entry) }
    }

    override fun getItemCount(): Int = entries.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTv: TextView = view.findViewById(android.R.id.text1)
    }
}
