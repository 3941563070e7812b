/*
 * Holder for one book in a horizontal shelf. bind stores the book, finds the cover, title and
 * badge views, starts the cover load and sets the title. cleanup undoes that work when the adapter
 * recycles the row.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.helper.loadCover
import org.calvavex.readtokids.application.ui.widget.AspectRatioImageView
import org.calvavex.readtokids.application.ui.widget.BookActivitiesProgressBadgeView

class ScrollableBookElementHolder(private val imageLoader: ImageLoader, view: View) : RecyclerView.ViewHolder(view) {

    private var book: Book? = null
    private var bookCoverIv: AspectRatioImageView? = null
    private var bookTitleTv: TextView? = null

    fun bind(book: Book) {
        this.book = book
        bookCoverIv = itemView.findViewById(R.id.book_cover_ariv)
        bookTitleTv = itemView.findViewById(R.id.book_title_tv)
        val activitiesProgressBadge = itemView.findViewById<BookActivitiesProgressBadgeView>(R.id.book_activities_progress)
        // With activities, the badge shows completed against total, for example 2 of 5. With none
        // it becomes INVISIBLE rather than GONE, so the layout still reserves its space.
        if (book.activities.isNotEmpty()) {
            activitiesProgressBadge.setProgress(book.completedActivitiesNumber, book.activities.size)
            activitiesProgressBadge.visibility = View.VISIBLE
        } else {
            activitiesProgressBadge.visibility = View.INVISIBLE
        }
        // The cover view must exist in the layout, since it is unwrapped here.
        imageLoader.loadCover(book.coverUrl, bookCoverIv!!, itemView.context)
        bookTitleTv?.text = book.title
    }

    /**
     * Called from onViewRecycled. It cancels a pending cover load so a late image cannot land in a
     * reused view. bind() must have run first, or this throws.
     */
    fun cleanup() {
        imageLoader.cancel(bookCoverIv!!)
        // Resource 0 removes any background left from the previous book.
        bookCoverIv?.setBackgroundResource(0)
        bookTitleTv?.text = ""
        book = null
    }

}
