/*
 * Implements Epoxy's GeneratedModel for the book search instructions model. It adds debug
 * validation when the model is added to a controller, checks before and after each bind that the
 * model has not changed, and makes a new holder per view. Equality and hashing extend the parent's
 * with only whether branding is set.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class BookSearchInstructionsModel_ extends BookSearchInstructionsModel implements GeneratedModel<BookSearchInstructionsHolder>, BookSearchInstructionsModelBuilder {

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
    if (!(o instanceof BookSearchInstructionsModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BookSearchInstructionsModel_ that = (BookSearchInstructionsModel_) o;
    // Only the nullness of branding is compared, not its value. Two models with different non-null
    // brandings count as equal whenever the parent's equals agrees.
    if ((getBranding() == null) != (that.getBranding() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The four zero terms only scale the parent's hash. For a parent hash h the result is 31 to
    // the fifth power times h, plus 1 when branding is set, with int overflow wrapping.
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
    return "BookSearchInstructionsModel_{"
        + "branding=" + getBranding()
        + "}"
        + super.toString();
  }

  @Override
  protected BookSearchInstructionsHolder createNewHolder(ViewParent parent) {
    // The parent view is not used; each call returns a new holder.
    return new BookSearchInstructionsHolder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final BookSearchInstructionsHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final BookSearchInstructionsHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(BookSearchInstructionsHolder holder) {
    super.unbind(holder);
  }

  @Override
  public BookSearchInstructionsModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Returns the concrete type for chaining. id_2 wraps it to satisfy the builder's return type,
   * and the two spanSizeOverride methods follow the same split.
   */
  public BookSearchInstructionsModel_ id_3(CharSequence id0) {
    super.id(id0);
    return this;
  }

  @Override
  public BookSearchInstructionsModelBuilder id_2(CharSequence id0) {
    return this.id_3(id0);
  }

  public BookSearchInstructionsModel_ spanSizeOverride_3(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public BookSearchInstructionsModelBuilder spanSizeOverride_2(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    return this.spanSizeOverride_3(spanSizeCallback);
  }
}
