/*
 * Binds one book into a shelf row. bind fills in the cover, title, likes, categories, publishers,
 * description and activity progress, sends a tap to clickListener with the book and shelfName, and
 * sets a side margin from marginSide. unbind clears the texts, the tap handler and the cover load.
 * book must be set before bind, and localeProvider must be set whenever the book has categories or
 * a description.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.getTranslation
import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener
import org.calvavex.readtokids.application.ui.helper.loadCover
import kotlin.math.roundToInt

abstract class SingleBookShelf : EpoxyModelWithHolder<SingleBookShelfHolder>() {

    @EpoxyAttribute
    lateinit var imageLoader: ImageLoader
    @EpoxyAttribute
    var clickListener: EpoxyControllerListener? = null
    @EpoxyAttribute
    var localeProvider: LocaleProvider? = null

    @EpoxyAttribute
    var book: Book? = null
    @EpoxyAttribute
    var shelfName: String? = null

    @EpoxyAttribute
    var marginSide: MarginSide = MarginSide.LEFT

    override fun getDefaultLayout(): Int = R.layout.adapter_item_single_book_shelve

    /**
     * Asks imageLoader to cancel work on the cover view, because the holder may next be bound to
     * another book.
     */
    override fun unbind(holder: SingleBookShelfHolder) = with(holder) {
        binding.bookTitleTv.text = ""
        binding.bookLikesTv.text = ""
        binding.bookCategoriesTv.text = ""
        binding.bookPublisherTv.text = ""

        view?.setOnClickListener(null)
        imageLoader.cancel(binding.bookCoverAriv)
    }

    override fun bind(holder: SingleBookShelfHolder) = with(holder) {
        val book = book!!
        imageLoader.loadCover(book.coverUrl, binding.bookCoverAriv, holder.context)
        binding.bookTitleTv.text = this@SingleBookShelf.book?.title
        binding.bookLikesTv.text = holder.context.getString(MR.strings.ls_likes, book.totalLikes)
        // Category names are translated through localeProvider, while publisher names are used as
        // they are.
        binding.bookCategoriesTv.visibility = if (book.categories.isEmpty()) View.GONE else View.VISIBLE
        binding.bookCategoriesTv.text = book.categories.joinToString(", ") { it.name.getTranslation(localeProvider!!) }.takeIf { it.isNotEmpty() } ?: ""
        binding.bookPublisherTv.visibility = if (book.publishers.isEmpty()) View.GONE else View.VISIBLE
        binding.bookPublisherTv.text = book.publishers.joinToString(", ") { it.name }.takeIf { it.isNotEmpty() } ?: ""
        // The description is shown only when the boolean resource is true and the translated
        // description is non-empty; when the resource is false it stays GONE.
        binding.bookDescriptionTv.visibility = if (holder.context.resources.getBoolean(R.bool.single_book_shelve_show_description)) {
            if (book.description?.getTranslation(localeProvider!!)?.isNotEmpty() == true) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }
        binding.bookDescriptionTv.text = book.description?.getTranslation(localeProvider!!)
        // The bar gets the completed and total counts, for example 2 and 5. With no activities it
        // becomes INVISIBLE, so it keeps its space, unlike the text views, which become GONE.
        if (book.activities.isNotEmpty()) {
            binding.bookActivitiesProgress.setProgress(book.completedActivitiesNumber, book.activities.size)
            binding.bookActivitiesProgress.visibility = View.VISIBLE
        } else {
            binding.bookActivitiesProgress.visibility = View.INVISIBLE
        }

        // book and shelfName are read when the row is tapped, so both must still be non-null at
        // that moment.
        view?.setOnClickListener { clickListener?.onBookClick(this@SingleBookShelf.book!!, shelfName!!) }

        // New params on each bind reset all margins, so a recycled row keeps no margin from an
        // earlier side. LEFT sets only the left margin and RIGHT only the right one, each from its
        // own dimension; any other value leaves all four margins at zero.
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        val startMargin = holder.context.resources.getDimension(R.dimen.margin_overscan_8_phone_16_tv_side).roundToInt()
        val endMargin = holder.context.resources.getDimension(R.dimen.margin_overscan_side).roundToInt()
        when (marginSide) {
            MarginSide.LEFT -> {
                layoutParams.setMargins(startMargin, 0, 0, 0)
            }
            MarginSide.RIGHT -> {
                layoutParams.setMargins(0, 0, endMargin, 0)
            }
            else -> {
            }
        }
        binding.singleBookContainer.layoutParams = layoutParams
    }
}
