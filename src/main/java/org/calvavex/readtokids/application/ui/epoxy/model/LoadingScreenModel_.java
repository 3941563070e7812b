/*
 * Model for a loading-screen item whose only property is its branding. Setting branding calls
 * onMutation first, so the bind hooks can detect a change after the model was added. Equality and
 * hashing look only at whether branding is null, not at its contents. The builder-facing methods
 * delegate to with-prefixed methods that return the concrete type for chaining.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import org.calvavex.librissdk.experience.domain.model.Branding;

public class LoadingScreenModel_ extends LoadingScreenModel implements GeneratedModel<LoadingScreenModel.LoadingHolder>, LoadingScreenModelBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LoadingScreenModel_)) return false;
    if (!super.equals(o)) return false;
    LoadingScreenModel_ that = (LoadingScreenModel_) o;
    // Only nullness is compared. Replacing one non-null branding with another leaves the models
    // equal, so the diff treats the item as unchanged.
    if (((getBranding() == null) != (that.getBranding() == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Adds 1 when branding is set and 0 when it is null, matching equals, after the four zero
    // terms have scaled the base hash by 31⁴.
    result = 31 * result + (((getBranding() == null) ? 0 : 1));
    return result;
  }

  @Override
  public LoadingScreenModelBuilder builderSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    return withSpanSizeOverride(spanSizeCallback);
  }

  @Override
  public LoadingScreenModelBuilder builderId(CharSequence id) {
    return withId(id);
  }

  @Override
  public String toString() {
    // The branding is printed in full even though equality ignores its contents.
    return "LoadingScreenModel_{"
        + "branding=" + getBranding()
        + "}"
        + super.toString();
  }

  @Override
  public LoadingScreenModel_ branding(Branding branding) {
    // onMutation before the store lets validateStateHasNotChangedSinceAdded detect branding
    // changes made after addTo.
    onMutation();
    super.setBranding(branding);
    return this;
  }

  @Override
  protected LoadingHolder createNewHolder(ViewParent parent) {
    // Holder is created without the parent, which the method ignores.
    return new LoadingHolder();
  }

  @Override
  public void handlePostBind(final LoadingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LoadingHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public LoadingScreenModel_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LoadingScreenModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(LoadingHolder holder) {
    super.unbind(holder);
  }

  public LoadingScreenModel_ withId(CharSequence id) {
    super.id(id);
    return this;
  }
}
