/*
 * Wraps SingleBookShelf as a chainable Epoxy model for one book on a shelf. Each setter calls
 * onMutation, writes the base field and returns this, so calls chain through
 * SingleBookShelfBuilder. addTo records the model with the controller, and the pre- and post-bind
 * hooks then check that its hashCode still matches, so state set after adding is reported. equals
 * and hashCode feed Epoxy's diffing. The click listener and image loader count only by whether
 * they are null, so swapping one instance for another neither marks the model changed nor forces a
 * rebind.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import org.calvavex.bsh.shared.commons.LocaleProvider;
import org.calvavex.common.image.ImageLoader;
import org.calvavex.librissdk.books.domain.model.Book;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public class SingleBookShelf_ extends SingleBookShelf implements GeneratedModel<SingleBookShelfHolder>, SingleBookShelfBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The base add must run first. addWithDebugValidation then stores the current hashCode, which
    // handlePreBind and handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SingleBookShelf_)) return false;
    // The base model's checks run first, and only then are this type's properties compared. Each
    // comparison is null-safe, so two nulls match.
    if (!super.equals(o)) return false;
    SingleBookShelf_ that = (SingleBookShelf_) o;
    if (getBook() ==  null ? that.getBook() != null : !getBook().equals(that.getBook())) return false;
    if (getShelfName() ==  null ? that.getShelfName() != null : !getShelfName().equals(that.getShelfName())) return false;
    // Listeners compare by presence only: two different non-null listeners count as equal, so a
    // new listener object on each build does not cause a rebind.
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
    if (getMarginSide() ==  null ? that.getMarginSide() != null : !getMarginSide().equals(that.getMarginSide())) return false;
    // imageLoader is read as a field, not through a getter, and likewise counts only by whether it
    // is set.
    if ((imageLoader == null) != (that.imageLoader == null)) return false;
    if (getLocaleProvider() ==  null ? that.getLocaleProvider() != null : !getLocaleProvider().equals(that.getLocaleProvider())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The four zero terms only scale the base hash. With super.hashCode() equal to h, result is
    // 31^4 × h = 923521 × h after these steps, with int overflow wrapping.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getBook() !=  null ? getBook().hashCode() : 0);
    result = 31 * result + (getShelfName() !=  null ? getShelfName().hashCode() : 0);
    // Listener and loader add 1 or 0 here to match equals. This keeps equal models at equal hashes
    // and lets a swapped listener pass the bind-time check.
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getMarginSide() !=  null ? getMarginSide().hashCode() : 0);
    result = 31 * result + (imageLoader == null ? 0 : 1);
    result = 31 * result + (getLocaleProvider() !=  null ? getLocaleProvider().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // imageLoader is left out of the text. The other five properties print before the base model's
    // own text.
    return "SingleBookShelf_{" +
        "book=" + getBook() +
        ", shelfName=" + getShelfName() +
        ", clickListener=" + getClickListener() +
        ", marginSide=" + getMarginSide() +
        ", localeProvider=" + getLocaleProvider() +
        "}" + super.toString();
  }

  @Override
  protected SingleBookShelfHolder createNewHolder(ViewParent parent) {
    // The parent is not used; each call returns a fresh holder for a new view.
    return new SingleBookShelfHolder();
  }

  @Override
  public void handlePostBind(final SingleBookShelfHolder object, int position) {
    // Throws if the hashCode differs from the one stored in addTo, which means a setter ran during
    // binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final SingleBookShelfHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SingleBookShelf_ imageLoader(ImageLoader imageLoader) {
    // onMutation runs before the write so Epoxy can reject a change to a model already added to a
    // controller. The loader is stored straight into the field rather than through a base setter.
    onMutation();
    this.imageLoader = imageLoader;
    return this;
  }

  @Override
  public SingleBookShelf_ book(Book book) {
    onMutation();
    super.setBook(book);
    return this;
  }

  @Override
  public SingleBookShelf_ shelfName(String shelfName) {
    onMutation();
    super.setShelfName(shelfName);
    return this;
  }

  @Override
  public SingleBookShelf_ clickListener(EpoxyControllerListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public SingleBookShelf_ marginSide(MarginSide marginSide) {
    onMutation();
    super.setMarginSide(marginSide);
    return this;
  }

  @Override
  public SingleBookShelf_ localeProvider(LocaleProvider localeProvider) {
    onMutation();
    super.setLocaleProvider(localeProvider);
    return this;
  }

  @Override
  public SingleBookShelf_ id(long id) {
    // Only narrows the return type so id chains with the other setters.
    super.id(id);
    return this;
  }

  @Override
  public SingleBookShelf_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void unbind(SingleBookShelfHolder holder) {
    super.unbind(holder);
  }
}
