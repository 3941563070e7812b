/*
 * Loading view that inflates its book-loading layout into itself and fills the title text with the
 * given book title.
 */
package org.calvavex.reader.android.view

import android.content.Context
import android.view.View
import org.calvavex.reader.android.R
import org.calvavex.reader.android.databinding.ReaderLoadingBookViewBinding

open class ReaderLoadingView(context: Context, bookTitle: String) : BaseReaderLoadingView(context) {

    var binding: ReaderLoadingBookViewBinding

    init {
        binding = ReaderLoadingBookViewBinding.bind(View.inflate(context, R.layout.reader_loading_book_view, this))
        binding.loadingBookTitleTv.text = bookTitle
    }
}
