/*
 * Declares chainable setters for a book cover model: id, book, shelf name, click listener and
 * image loader, each returning the builder.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import org.calvavex.common.image.ImageLoader;
import org.calvavex.librissdk.books.domain.model.Book;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public interface BookCoverModelBuilder {
    BookCoverModelBuilder id(CharSequence id);

    BookCoverModelBuilder book(Book book);

    BookCoverModelBuilder shelfName(String shelfName);

    BookCoverModelBuilder clickListener(EpoxyControllerListener clickListener);

    BookCoverModelBuilder imageLoader(ImageLoader imageLoader);
}
