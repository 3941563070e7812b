/*
 * Adds chainable setters and Epoxy's change checks to the rounded-buttons row model. addTo records
 * the model's state, every property setter calls onMutation before writing, and the bind hooks
 * compare the current hashCode with the recorded one. Only the adapter is compared by value;
 * context, listener and branding count by whether they are null.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.content.Context;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public class HorizontalScrollableRoundedButtons_ extends HorizontalScrollableRoundedButtons
        implements GeneratedModel<HorizontalScrollableRoundedButtons.HorizontalScrollableRoundedButtonsHolder>, HorizontalScrollableRoundedButtonsBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    // Attaches the model first, then records the hashCode that handlePreBind and handlePostBind
    // compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }


  @Override
  public void handlePreBind(final EpoxyViewHolder holder, HorizontalScrollableRoundedButtons.HorizontalScrollableRoundedButtonsHolder object, final int position) {
    // Fails if a setter changed the model after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    
  }

  @Override
  public void handlePostBind(HorizontalScrollableRoundedButtons.HorizontalScrollableRoundedButtonsHolder object, int position) {
    // Repeats the check after bind, with a message that points at the bind call.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HorizontalScrollableRoundedButtons_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HorizontalScrollableRoundedButtons_ scrollableAdapter(HorizontalScrollableRoundedButtons.ScrollableCategoriesAdapter scrollableAdapter) {
    onMutation();
    super.setScrollableAdapter(scrollableAdapter);
    return this;
  }

  @Override
  public HorizontalScrollableRoundedButtons_ clickListener(EpoxyControllerListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public HorizontalScrollableRoundedButtons_ branding(Branding branding) {
    onMutation();
    super.setBranding(branding);
    return this;
  }

  @Override
  public HorizontalScrollableRoundedButtons_ context(Context context) {
    onMutation();
    // Writes the field directly, after onMutation, so this change is checked the same way as the
    // others.
    this.context = context;
    return this;
  }

  @Override
  protected HorizontalScrollableRoundedButtons.HorizontalScrollableRoundedButtonsHolder createNewHolder(ViewParent parent) {
    // The parent is not used; every call builds a new nested holder.
    return new HorizontalScrollableRoundedButtons.HorizontalScrollableRoundedButtonsHolder();
  }


  @Override
  public HorizontalScrollableRoundedButtons_ id(long id) {
    super.id(id);
    return this;
  }

  public HorizontalScrollableRoundedButtons_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(HorizontalScrollableRoundedButtons.HorizontalScrollableRoundedButtonsHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HorizontalScrollableRoundedButtons_)) return false;
    if (!super.equals(o)) return false;
    HorizontalScrollableRoundedButtons_ that = (HorizontalScrollableRoundedButtons_) o;
    // Models holding different non-null branding, listeners or contexts are equal, so a diff will
    // not rebind them for those changes alone.
    if ((context == null) != (that.context == null)) return false;
    if (getScrollableAdapter() != null ? !getScrollableAdapter().equals(that.getScrollableAdapter()) : that.getScrollableAdapter() != null) return false;
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
    if ((getBranding() == null) != (that.getBranding() == null)) return false;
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
    // With context, listener and branding set and an adapter hashing to 7, these four steps add 1,
    // 7, 1 and 1 in turn.
    result = 31 * result + (context != null ? 1 : 0);
    result = 31 * result + (getScrollableAdapter() != null ? getScrollableAdapter().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getBranding() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // context is left out of the text.
    return "HorizontalScrollableRoundedButtons_{" +
        "scrollableAdapter=" + getScrollableAdapter() +
        ", clickListener=" + getClickListener() +
        ", branding=" + getBranding() +
        "}" + super.toString();
  }
}
