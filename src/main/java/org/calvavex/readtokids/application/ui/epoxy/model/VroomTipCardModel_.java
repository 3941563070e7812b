/*
 * Makes VroomTipCardModel a chainable Epoxy model holding a click listener and the tip data to
 * show. Both setters call onMutation first. addTo stores the hashCode, and both bind hooks recheck
 * it, so changing either property after adding fails at bind. equals compares the tip data by
 * value but the listener only by presence, and hashCode mirrors that, so equal cards hash alike
 * and a new listener object does not count as a change.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public class VroomTipCardModel_ extends VroomTipCardModel implements GeneratedModel<VroomTipCardHolder>, VroomTipCardModelBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base add so the recorded hash reflects the model as added.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VroomTipCardModel_)) return false;
    if (!super.equals(o)) return false;
    VroomTipCardModel_ that = (VroomTipCardModel_) o;
    // Any two non-null listeners match, so a listener object rebuilt on each pass does not force a
    // rebind.
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
    // The tip data decides equality through its own equals, null-safely.
    if (getVroomTipUI() ==  null ? that.getVroomTipUI() != null : !getVroomTipUI().equals(that.getVroomTipUI())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // These zero terms only multiply the base hash by 31 four times before the listener and tip
    // terms are added.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Adds 1 or 0 to agree with the presence-only listener check in equals.
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getVroomTipUI() !=  null ? getVroomTipUI().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VroomTipCardModel_{" +
        "clickListener=" + getClickListener() +
        ", vroomTipUI=" + getVroomTipUI() +
        "}" + super.toString();
  }

  @Override
  protected VroomTipCardHolder createNewHolder(ViewParent parent) {
    // The parent view is not used; a fresh holder is returned each time.
    return new VroomTipCardHolder();
  }

  @Override
  public void handlePostBind(final VroomTipCardHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final VroomTipCardHolder object,
      final int position) {
    // Throws if the model's hash changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public VroomTipCardModel_ clickListener(EpoxyControllerListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public VroomTipCardModel_ vroomTipUI(VroomTipUI vroomTipUI) {
    // onMutation comes first so a change to a model already in a controller is caught before the
    // field is written.
    onMutation();
    super.setVroomTipUI(vroomTipUI);
    return this;
  }

  @Override
  public VroomTipCardModel_ id(long id) {
    // Only narrows the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public VroomTipCardModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void unbind(VroomTipCardHolder holder) {
    super.unbind(holder);
  }
}
