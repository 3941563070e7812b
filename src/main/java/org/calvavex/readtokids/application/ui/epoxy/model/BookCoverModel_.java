/*
 * Adds chainable setters and Epoxy's change checks to the book cover model. addTo records the
 * model's state, every property setter calls onMutation before writing, and the bind hooks compare
 * the current hashCode against the recorded one. Book and shelf name are compared by value; the
 * listener and image loader only by nullness.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import org.calvavex.common.image.ImageLoader;
import org.calvavex.librissdk.books.domain.model.Book;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public class BookCoverModel_ extends BookCoverModel
        implements GeneratedModel<BookCoverHolder>, BookCoverModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    // Attaches the model first, then records the state that the two bind hooks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }


  @Override
  public void handlePreBind(final EpoxyViewHolder holder, BookCoverHolder object, final int position) {
    // Reports a setter that ran after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    
  }

  @Override
  public void handlePostBind(BookCoverHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public BookCoverModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BookCoverModel_ book(Book book) {
    onMutation();
    super.setBook(book);
    return this;
  }

  @Override
  public BookCoverModel_ shelfName(String shelfName) {
    onMutation();
    super.setShelfName(shelfName);
    return this;
  }

  @Override
  public BookCoverModel_ clickListener(EpoxyControllerListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public BookCoverModel_ imageLoader(ImageLoader imageLoader) {
    onMutation();
    // Assigns the field directly, still after onMutation like the other setters.
    this.imageLoader = imageLoader;
    return this;
  }


  @Override
  protected BookCoverHolder createNewHolder(ViewParent parent) {
    return new BookCoverHolder();
  }


  @Override
  public BookCoverModel_ id(long id) {
    super.id(id);
    return this;
  }


  @Override
  public void unbind(BookCoverHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BookCoverModel_)) return false;
    if (!super.equals(o)) return false;
    BookCoverModel_ that = (BookCoverModel_) o;
    // Swapping one non-null listener or loader for another leaves the models equal, so only
    // changes to book or shelf name make them differ.
    if (getBook() != null ? !getBook().equals(that.getBook()) : that.getBook() != null) return false;
    if (getShelfName() != null ? !getShelfName().equals(that.getShelfName()) : that.getShelfName() != null) return false;
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
    if ((imageLoader == null) != (that.imageLoader == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four hash slots that are always empty
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // A null book or shelf name adds 0. A shelf name of "A" adds its String hash, 65, giving
    // result*31+65.
    result = 31 * result + (getBook() != null ? getBook().hashCode() : 0);
    result = 31 * result + (getShelfName() != null ? getShelfName().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (imageLoader != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // imageLoader is left out of the text.
    return "BookCoverModel_{" +
        "book=" + getBook() +
        ", shelfName=" + getShelfName() +
        ", clickListener=" + getClickListener() +
        "}" + super.toString();
  }
}
