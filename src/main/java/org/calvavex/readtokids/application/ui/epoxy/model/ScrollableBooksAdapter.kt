/*
 * Adapter for one shelf's horizontal book list. Each position below elements.size is a book row
 * bound through ScrollableBookElementHolder. One extra position, equal to elements.size, is a more
 * button that reports the shelf; it is added only when moreBtnVisible is set and the device is a
 * Chromebook or a TV. The layout id serves as the view type, so onCreateViewHolder inflates it
 * directly and picks the holder class from it. Every row it creates is sized to a fraction of the
 * screen width.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.content.Context
import android.graphics.Point
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener
import org.calvavex.readtokids.application.ui.helper.isExecutingOnChromebook
import org.calvavex.readtokids.application.ui.helper.isExecutingOnTV

class ScrollableBooksAdapter(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val elements: List<Book>,
    private val listener: EpoxyControllerListener,
    private val shelf: Shelf,
    private val moreBtnVisible: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // region Screen Properties
    private val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Measured once from the default display, on first use.
     */
    private val screenSize: Point by lazy {
        val screenSize = Point()
        wm.defaultDisplay.getSize(screenSize)
        screenSize
    }
    // endregion

    override fun getItemCount(): Int =
        if (moreBtnVisible && ((context.isExecutingOnChromebook() || context.isExecutingOnTV()))) elements.size + 1 else elements.size

    /**
     * With 5 books, positions 0 to 4 are books and position 5 is the more item, which exists only
     * when getItemCount added it.
     */
    override fun getItemViewType(position: Int): Int =
        when (position == elements.size) {
            true -> R.layout.adapter_item_more
            else -> R.layout.adapter_item_book
        }

    /**
     * Only book rows hold state to clear; more rows need nothing.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ScrollableBookElementHolder) holder.cleanup()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            position == elements.size -> {
                // A holder of the wrong type is left unbound.
                if (holder !is ScollableMoreElementHolder) return
                holder.itemView.setOnClickListener { listener.onMoreButtonClick(shelf) }
            }
            else -> {
                if (holder !is ScrollableBookElementHolder) return
                val book = elements[position]
                holder.bind(book)
                // The listener captures this book, so each rebind replaces it with the current
                // one.
                holder.itemView.setOnClickListener { listener.onBookClick(book, shelf.name, shelf) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)

        // Each item takes a fraction of the screen width, read from resources
        val displayX = screenSize.x
        val typedValue = TypedValue()
        // The dimen is read as a raw float, and resolveRefs true follows a referenced value. For
        // example, a 1080 px screen and 0.3 give a width of 324 px.
        parent.context.resources.getValue(R.dimen.book_screen_width_percentage, typedValue, true)
        val widthPercentage = typedValue.float
        val width = displayX * widthPercentage
        view.layoutParams = view.layoutParams.apply {
            this.width = width.roundToInt()
        }

        return when (viewType) {
            R.layout.adapter_item_book -> ScrollableBookElementHolder(imageLoader, view)
            R.layout.adapter_item_more -> ScollableMoreElementHolder(view)
            else -> throw IllegalStateException("Unknown View Type")
        }
    }
}
