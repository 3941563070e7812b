/*
 * Makes TitleTextModel a chainable Epoxy model whose only own property is the title. The title
 * setter calls onMutation before writing. addTo records the model's hashCode, and both bind hooks
 * recheck it, so a title changed after adding fails at bind time. equals and hashCode compare the
 * title null-safely on top of the base model's checks.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TitleTextModel_ extends TitleTextModel implements GeneratedModel<TitleTextHolder>, TitleTextModelBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    // The base add comes first so that the hash stored by addWithDebugValidation reflects the
    // model as added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TitleTextModel_)) return false;
    if (!super.equals(o)) return false;
    TitleTextModel_ that = (TitleTextModel_) o;
    if (getTitle() ==  null ? that.getTitle() != null : !getTitle().equals(that.getTitle())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The zero terms scale the base hash by 31 per step before the title is mixed in. A null title
    // adds 0.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getTitle() !=  null ? getTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TitleTextModel_{" +
        "title=" + getTitle() +
        "}" + super.toString();
  }

  @Override
  protected TitleTextHolder createNewHolder(ViewParent parent) {
    return new TitleTextHolder();
  }

  @Override
  public void handlePostBind(final TitleTextHolder object, int position) {
    // Throws when the current hashCode no longer equals the value recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final TitleTextHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TitleTextModel_ title(String title) {
    // The check comes before the write, so a rejected change leaves the title untouched.
    onMutation();
    super.setTitle(title);
    return this;
  }

  @Override
  public TitleTextModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Adds no onMutation call of its own; it passes the callback to the base and returns the
    // subtype for chaining.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TitleTextModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TitleTextModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void unbind(TitleTextHolder holder) {
    super.unbind(holder);
  }
}
