/*
 * Model for a loading-more row with no properties of its own. Only the base model state takes part
 * in equality, hashing and the description. It is added with addTo, and its bind hooks check that
 * it was not changed after being added. The builder methods delegate to the with-prefixed methods,
 * so they return the concrete type.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class LoadingMore_ extends LoadingMore implements GeneratedModel<LoadingMoreHolder>, LoadingMoreBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LoadingMore_)) return false;
    // No fields of its own, so two such models are equal exactly when the base class says so.
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The four zero terms only scale the base hash. For example, a base hash of 2 becomes 2 × 31⁴
    // = 1847042.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public LoadingMoreBuilder builderSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Exposed through the builder interface under a prefixed name, returning the same instance as
    // withSpanSizeOverride.
    return withSpanSizeOverride(spanSizeCallback);
  }

  @Override
  public LoadingMoreBuilder builderId(CharSequence id) {
    return withId(id);
  }

  @Override
  public String toString() {
    return "LoadingMore_{"
        + "}"
        + super.toString();
  }

  @Override
  protected LoadingMoreHolder createNewHolder(ViewParent parent) {
    // A fresh holder each time; the parent view is not used.
    return new LoadingMoreHolder();
  }

  @Override
  public void handlePostBind(final LoadingMoreHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LoadingMoreHolder object,
      int position) {
    // Fails if the model was mutated after being added to the controller and before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public LoadingMore_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LoadingMore_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(LoadingMoreHolder holder) {
    super.unbind(holder);
  }

  public LoadingMore_ withId(CharSequence id) {
    super.id(id);
    return this;
  }
}
