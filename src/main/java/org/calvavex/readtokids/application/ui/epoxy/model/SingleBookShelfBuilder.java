/*
 * Chainable setter contract for a shelf row that holds a single book. Besides the book it takes a
 * margin side, a click listener, an image loader, a locale provider and a shelf name. Each method
 * returns the builder so calls can be chained.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import org.calvavex.bsh.shared.commons.LocaleProvider;
import org.calvavex.common.image.ImageLoader;
import org.calvavex.librissdk.books.domain.model.Book;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

/**
 * Generated builder interface. Do not modify!
 */
public interface SingleBookShelfBuilder {
  SingleBookShelfBuilder id(CharSequence key);

  SingleBookShelfBuilder marginSide(MarginSide marginSide);

  SingleBookShelfBuilder book(Book book);

  SingleBookShelfBuilder clickListener(EpoxyControllerListener clickListener);

  /**
   * The image loader and locale provider are helpers the model is given, not row content.
   */
  SingleBookShelfBuilder imageLoader(ImageLoader imageLoader);

  SingleBookShelfBuilder localeProvider(LocaleProvider localeProvider);

  /**
   * The shelf name is a plain String.
   */
  SingleBookShelfBuilder shelfName(String shelfName);
}
