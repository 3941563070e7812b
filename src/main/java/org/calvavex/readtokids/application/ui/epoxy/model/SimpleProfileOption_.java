/*
 * Epoxy model for a simple profile row showing styled text, built on SimpleProfileOption and its
 * nested holder type. Setters call onMutation, then store through the superclass. addTo records
 * the state that the bind hooks check. equals and hashCode cover the text and the action id by
 * value, and the listener and branding by null-ness only.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.text.Spanned;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

/**
 * Generated file. Do not modify!
 */
public class SimpleProfileOption_ extends SimpleProfileOption
    implements GeneratedModel<SimpleProfileOption.SimpleProfileOptionItemHolder>, SimpleProfileOptionBuilder {
  /**
   * Adds the model, then lets Epoxy record its hashCode for the bind-time checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SimpleProfileOption_)) return false;
    // Superclass state such as the id must match first.
    if (!super.equals(o)) return false;
    SimpleProfileOption_ that = (SimpleProfileOption_) o;
    // The text is compared with the Spanned's own equals.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (getActionId() != null ? !getActionId().equals(that.getActionId()) : that.getActionId() != null) {
      return false;
    }
    // Different non-null listeners count as equal, so changing the handler causes no rebind.
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    if ((getBranding() == null) != (that.getBranding() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Four constant slots, each contributing zero.
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    // By here the superclass hash has been scaled by 31^4 = 923521, with int overflow wrapping
    // silently.
    _result = 31 * _result + (getText() != null ? getText().hashCode() : 0);
    _result = 31 * _result + (getActionId() != null ? getActionId().hashCode() : 0);
    // Presence of the listener and branding adds 1 each.
    _result = 31 * _result + (getClickListener() != null ? 1 : 0);
    _result = 31 * _result + (getBranding() != null ? 1 : 0);
    return _result;
  }

  /**
   * Also prints click, which neither equals nor hashCode uses, so a change to it alone is
   * invisible to diffing and to validation.
   */
  @Override
  public String toString() {
    return "SimpleProfileOption_{" +
        "text=" + getText() +
        ", actionId=" + getActionId() +
        ", click=" + getClick() +
        ", clickListener=" + getClickListener() +
        ", branding=" + getBranding() +
        "}" + super.toString();
  }

  @Override
  public void unbind(SimpleProfileOption.SimpleProfileOptionItemHolder holder) {
    super.unbind(holder);
  }

  /**
   * Returns this subtype so the id call can be chained.
   */
  @Override
  public SimpleProfileOption_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SimpleProfileOption_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * onMutation comes before the write so Epoxy checks the change before the text changes.
   */
  @Override
  public SimpleProfileOption_ text(Spanned text) {
    onMutation();
    super.setText(text);
    return this;
  }

  @Override
  public SimpleProfileOption_ actionId(Integer actionId) {
    onMutation();
    super.setActionId(actionId);
    return this;
  }

  @Override
  public SimpleProfileOption_ clickListener(EpoxyControllerListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public SimpleProfileOption_ branding(Branding branding) {
    onMutation();
    super.setBranding(branding);
    return this;
  }

  /**
   * Ignores the parent and returns a new nested holder on each call.
   */
  @Override
  protected SimpleProfileOption.SimpleProfileOptionItemHolder createNewHolder(ViewParent parent) {
    return new SimpleProfileOption.SimpleProfileOptionItemHolder();
  }

  /**
   * Fails if the hashCode has changed since addTo recorded it.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final SimpleProfileOption.SimpleProfileOptionItemHolder holder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Catches edits made during the bind call.
   */
  @Override
  public void handlePostBind(final SimpleProfileOption.SimpleProfileOptionItemHolder holder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
