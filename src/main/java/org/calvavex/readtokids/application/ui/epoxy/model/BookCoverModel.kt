/*
 * Epoxy model for one book tile: cover, title and activity progress, with clicks reporting the
 * book and its shelf name to the listener. bind needs book, imageLoader and the cover view to be
 * present. unbind clears the title and click listener and cancels the cover load, so a recycled
 * holder shows no stale data.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener
import org.calvavex.readtokids.application.ui.helper.loadCover

@EpoxyModelClass
abstract class BookCoverModel : EpoxyModelWithHolder<BookCoverHolder>() {
  lateinit var imageLoader: ImageLoader
  var book: Book? = null
  var shelfName: String? = null
  var clickListener: EpoxyControllerListener? = null

  override fun getDefaultLayout(): Int = R.layout.adapter_item_book

  override fun bind(holder: BookCoverHolder) {
    val book = this.book!!

    val bookCoverUrl = book.coverUrl
    imageLoader.loadCover(bookCoverUrl, holder.binding?.bookCoverAriv!!, holder.context)

    holder.binding?.bookTitleTv?.text = book.title

    // With no activities the bar is INVISIBLE rather than GONE, so it keeps its layout space. With
    // activities, 2 of 5 completed shows progress 2 out of 5.
    if (book.activities.isNotEmpty()) {
      holder.binding?.bookActivitiesProgress?.setProgress(book.completedActivitiesNumber, book.activities.size)
      holder.binding?.bookActivitiesProgress?.visibility = View.VISIBLE
    } else {
      holder.binding?.bookActivitiesProgress?.visibility = View.INVISIBLE
    }

    holder.view?.setOnClickListener {
      // shelfName is only dereferenced on tap, so a missing name fails when the tile is clicked,
      // not at bind.
      clickListener?.onBookClick(book, shelfName!!)
    }
  }

  override fun unbind(holder: BookCoverHolder) {
    /**
     * if there is any content related to binding that should be reset,
     * because it might cause flashes of old data, it can only be done here.
     */
    holder.binding?.bookTitleTv?.text = ""

    holder.view?.setOnClickListener(null)

    /**
     * Cancel ongoing cover loads
     */
    holder.binding?.bookCoverAriv?.let { imageLoader.cancel(it) }
  }
}
