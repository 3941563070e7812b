/*
 * Makes WhatsAppBanner a chainable Epoxy model whose only own property is a click listener. The
 * listener setter calls onMutation before writing. addTo records the hashCode, and both bind hooks
 * recheck it. Because equals and hashCode look only at whether the listener is set, replacing one
 * listener with another neither counts as a change nor triggers a rebind.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public class WhatsAppBanner_ extends WhatsAppBanner implements GeneratedModel<WhatsAppBannerHolder>, WhatsAppBannerBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Follows the base add so the stored hash matches the model as added.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof WhatsAppBanner_)) return false;
    if (!super.equals(o)) return false;
    WhatsAppBanner_ that = (WhatsAppBanner_) o;
    // Presence-only: two banners with different non-null listeners are equal if the base checks
    // pass.
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With base hash h, the four zero steps give 923521 × h before the listener term.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Adds 1 when a listener is set, matching equals.
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WhatsAppBanner_{" +
        "clickListener=" + getClickListener() +
        "}" + super.toString();
  }

  @Override
  protected WhatsAppBannerHolder createNewHolder(ViewParent parent) {
    // The parent is not used; each view gets a new holder.
    return new WhatsAppBannerHolder();
  }

  @Override
  public void handlePostBind(final WhatsAppBannerHolder object, int position) {
    // Throws if the hash differs from the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final WhatsAppBannerHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WhatsAppBanner_ clickListener(EpoxyControllerListener clickListener) {
    // Checks for an illegal change before the listener is stored.
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public WhatsAppBanner_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Adds no onMutation call of its own and only returns the subtype so the call can be chained.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public WhatsAppBanner_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WhatsAppBanner_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void unbind(WhatsAppBannerHolder holder) {
    super.unbind(holder);
  }
}
