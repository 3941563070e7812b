/*
 * Implements Epoxy's GeneratedModel for the book search not-found model. Adding it to a controller
 * also runs debug validation, and each bind is checked before and after for changes since the
 * model was added. Each view gets a new holder, and setters return this for chaining.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class BookSearchNotFoundModel_ extends BookSearchNotFoundModel implements GeneratedModel<BookSearchNotFoundHolder>, BookSearchNotFoundModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }


  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BookSearchNotFoundModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BookSearchNotFoundModel_ that = (BookSearchNotFoundModel_) o;
    // Compares only whether branding is null on each side, so differing non-null brandings do not
    // make the models unequal.
    if ((getBranding() == null) != (that.getBranding() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Stays consistent with equals: after the zero terms, for a parent hash h the result is 31 to
    // the fifth power times h, plus 1 if branding is set, or plus 0 otherwise.
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getBranding() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BookSearchNotFoundModel_{"
        + "branding=" + getBranding()
        + "}"
        + super.toString();
  }

  @Override
  protected BookSearchNotFoundHolder createNewHolder(ViewParent parent) {
    return new BookSearchNotFoundHolder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final BookSearchNotFoundHolder object, final int position) {
    // Fails if the model's state differs from what it was when the model was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final BookSearchNotFoundHolder object, int position) {
    // Repeats the check after binding, to catch changes made during the bind itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(BookSearchNotFoundHolder holder) {
    super.unbind(holder);
  }

  @Override
  public BookSearchNotFoundModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Returns the concrete type so calls can keep chaining. id_2 delegates here to match the builder
   * interface.
   */
  public BookSearchNotFoundModel_ id_3(CharSequence id0) {
    super.id(id0);
    return this;
  }

  @Override
  public BookSearchNotFoundModelBuilder id_2(CharSequence id0) {
    return this.id_3(id0);
  }

  public BookSearchNotFoundModel_ spanSizeOverride_3(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public BookSearchNotFoundModelBuilder spanSizeOverride_2(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    return this.spanSizeOverride_3(spanSizeCallback);
  }
}
