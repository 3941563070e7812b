/*
 * Makes TwoButtonsRow a chainable Epoxy model with six own properties. Each property setter calls
 * onMutation and then the base setter. addTo records the hashCode, and both bind hooks compare
 * against it, so a change after adding is reported at bind time. In equals and hashCode, the
 * listener and branding count only by presence, the strings and mode by value, and start padding
 * as a raw int. A new Branding object therefore neither triggers a rebind nor trips the check.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public class TwoButtonsRow_ extends TwoButtonsRow implements GeneratedModel<TwoButtonsRowHolder>, TwoButtonsRowBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow the base add so the stored hash matches the model as added.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TwoButtonsRow_)) return false;
    if (!super.equals(o)) return false;
    TwoButtonsRow_ that = (TwoButtonsRow_) o;
    // Presence-only comparison: any two non-null listeners are equal here.
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
    if (getReadingLevel() ==  null ? that.getReadingLevel() != null : !getReadingLevel().equals(that.getReadingLevel())) return false;
    if (getCurrentLang() ==  null ? that.getCurrentLang() != null : !getCurrentLang().equals(that.getCurrentLang())) return false;
    if (getMode() ==  null ? that.getMode() != null : !getMode().equals(that.getMode())) return false;
    // Start padding is a primitive, so it is compared directly with no null case.
    if (getStartPadding() != that.getStartPadding()) return false;
    // Branding contents are ignored; only whether it is set matters.
    if ((getBranding() == null) != (that.getBranding() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four zero steps turn a base hash h into 923521 × h, with wrap-around on overflow.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getReadingLevel() !=  null ? getReadingLevel().hashCode() : 0);
    result = 31 * result + (getCurrentLang() !=  null ? getCurrentLang().hashCode() : 0);
    result = 31 * result + (getMode() !=  null ? getMode().hashCode() : 0);
    // The padding is added as is. If result is R before this step and padding is 16, it becomes 31
    // × R + 16.
    result = 31 * result + getStartPadding();
    // Adds 1 or 0 to match the presence-only branding check in equals.
    result = 31 * result + (getBranding() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Branding prints in full here, even though equality looks only at whether it is set.
    return "TwoButtonsRow_{" +
        "clickListener=" + getClickListener() +
        ", readingLevel=" + getReadingLevel() +
        ", currentLang=" + getCurrentLang() +
        ", mode=" + getMode() +
        ", startPadding=" + getStartPadding() +
        ", branding=" + getBranding() +
        "}" + super.toString();
  }

  @Override
  protected TwoButtonsRowHolder createNewHolder(ViewParent parent) {
    return new TwoButtonsRowHolder();
  }

  @Override
  public void handlePostBind(final TwoButtonsRowHolder object, int position) {
    // Throws if a setter changed the hash while the view was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final TwoButtonsRowHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TwoButtonsRow_ clickListener(EpoxyControllerListener clickListener) {
    // Called before the write so a model already added to a controller is rejected before it
    // changes.
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public TwoButtonsRow_ readingLevel(String readingLevel) {
    onMutation();
    super.setReadingLevel(readingLevel);
    return this;
  }

  @Override
  public TwoButtonsRow_ currentLang(String currentLang) {
    onMutation();
    super.setCurrentLang(currentLang);
    return this;
  }

  @Override
  public TwoButtonsRow_ mode(TwoButtonsRow.MODE mode) {
    onMutation();
    super.setMode(mode);
    return this;
  }

  @Override
  public TwoButtonsRow_ startPadding(int startPadding) {
    onMutation();
    super.setStartPadding(startPadding);
    return this;
  }

  @Override
  public TwoButtonsRow_ branding(Branding branding) {
    onMutation();
    super.setBranding(branding);
    return this;
  }

  @Override
  public TwoButtonsRow_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Passes the callback to the base without its own onMutation call and returns the subtype for
    // chaining.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TwoButtonsRow_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TwoButtonsRow_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void unbind(TwoButtonsRowHolder holder) {
    super.unbind(holder);
  }
}
