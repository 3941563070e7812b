/*
 * Epoxy model for a generic profile option row, built on ProfileOptionItem. It adds chainable
 * setters that call onMutation before writing through the superclass. addTo records the model's
 * state, and handlePreBind and handlePostBind compare against that record to catch edits made
 * after adding or during binding. equals and hashCode cover the title and description in both
 * their Integer and String forms, plus the arrow flag. The listener and branding count only as
 * present or absent.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

/**
 * Generated file. Do not modify!
 */
public class ProfileOptionItem_ extends ProfileOptionItem
    implements GeneratedModel<ProfileOptionItemHolder>, ProfileOptionItemBuilder {
  /**
   * Adds the model, then lets Epoxy record its hashCode at add time for the later bind checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProfileOptionItem_)) return false;
    // Superclass state such as the id must match before the row fields are examined.
    if (!super.equals(o)) return false;
    ProfileOptionItem_ that = (ProfileOptionItem_) o;
    if (getActionId() != null ? !getActionId().equals(that.getActionId()) : that.getActionId() != null) {
      return false;
    }
    // title and titleString are compared separately, so a row with title 5 differs from one with
    // titleString "5".
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getTitleString() != null ? !getTitleString().equals(that.getTitleString()) : that.getTitleString() != null) {
      return false;
    }
    // The description is checked in both forms, the same way as the title.
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if (getDescriptionString() != null ? !getDescriptionString().equals(that.getDescriptionString()) : that.getDescriptionString() != null) {
      return false;
    }
    // arrowVisible is primitive, so != compares it directly.
    if (getArrowVisible() != that.getArrowVisible()) {
      return false;
    }
    // Different non-null listeners still count as equal, so replacing the click handler neither
    // rebinds the row nor breaks validation.
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    // Branding is checked by null-ness alone.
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
    // After the four zero slots the superclass hash has been scaled by 31^4 = 923521, and int
    // overflow wraps silently.
    _result = 31 * _result + (getActionId() != null ? getActionId().hashCode() : 0);
    _result = 31 * _result + (getTitle() != null ? getTitle().hashCode() : 0);
    _result = 31 * _result + (getTitleString() != null ? getTitleString().hashCode() : 0);
    _result = 31 * _result + (getDescription() != null ? getDescription().hashCode() : 0);
    _result = 31 * _result + (getDescriptionString() != null ? getDescriptionString().hashCode() : 0);
    // true adds 1 and false adds 0.
    _result = 31 * _result + (getArrowVisible() ? 1 : 0);
    // Presence adds 1 and never the object's own hash, so the hash stays consistent with the
    // null-only checks in equals.
    _result = 31 * _result + (getClickListener() != null ? 1 : 0);
    _result = 31 * _result + (getBranding() != null ? 1 : 0);
    return _result;
  }

  /**
   * Prints each compared property, then appends the superclass description.
   */
  @Override
  public String toString() {
    return "ProfileOptionItem_{" +
        "actionId=" + getActionId() +
        ", title=" + getTitle() +
        ", titleString=" + getTitleString() +
        ", description=" + getDescription() +
        ", descriptionString=" + getDescriptionString() +
        ", arrowVisible=" + getArrowVisible() +
        ", clickListener=" + getClickListener() +
        ", branding=" + getBranding() +
        "}" + super.toString();
  }

  /**
   * Adds nothing to the superclass unbind.
   */
  @Override
  public void unbind(ProfileOptionItemHolder holder) {
    super.unbind(holder);
  }

  /**
   * Overridden only to return this subtype so the id call can be chained.
   */
  @Override
  public ProfileOptionItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProfileOptionItem_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The pattern for every setter is onMutation first and then the superclass write, so Epoxy can
   * object before the value changes.
   */
  @Override
  public ProfileOptionItem_ actionId(Integer actionId) {
    onMutation();
    super.setActionId(actionId);
    return this;
  }

  /**
   * Sets the Integer title, which is tracked apart from titleString.
   */
  @Override
  public ProfileOptionItem_ title(Integer title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  @Override
  public ProfileOptionItem_ titleString(String titleString) {
    onMutation();
    super.setTitleString(titleString);
    return this;
  }

  /**
   * Sets the Integer description, which is kept apart from descriptionString.
   */
  @Override
  public ProfileOptionItem_ description(Integer description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  @Override
  public ProfileOptionItem_ descriptionString(String descriptionString) {
    onMutation();
    super.setDescriptionString(descriptionString);
    return this;
  }

  @Override
  public ProfileOptionItem_ arrowVisible(boolean arrowVisible) {
    onMutation();
    super.setArrowVisible(arrowVisible);
    return this;
  }

  @Override
  public ProfileOptionItem_ clickListener(EpoxyControllerListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public ProfileOptionItem_ branding(Branding branding) {
    onMutation();
    super.setBranding(branding);
    return this;
  }

  /**
   * Ignores the parent and returns a fresh holder on each call.
   */
  @Override
  protected ProfileOptionItemHolder createNewHolder(ViewParent parent) {
    return new ProfileOptionItemHolder();
  }

  /**
   * Fails when the current hashCode differs from the one recorded in addTo, that is, when the
   * model was edited after being added.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, final ProfileOptionItemHolder holder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Catches changes the bind call itself made to the model.
   */
  @Override
  public void handlePostBind(final ProfileOptionItemHolder holder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
