/*
 * Epoxy model for the profile row that shows the current library, built on
 * ProfileOptionCurrentLibrary. Each chainable setter calls onMutation before storing its value
 * through the superclass setter. addTo records the model's state, and the pre-bind and post-bind
 * hooks check that state has not changed since. equals and hashCode cover the same properties, and
 * they count the click listener and branding only by whether each is null.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import org.calvavex.bsh.shared.features.currentLibrary.domain.model.CurrentLibrary;
import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

/**
 * Generated file. Do not modify!
 */
public class ProfileOptionCurrentLibrary_ extends ProfileOptionCurrentLibrary
    implements GeneratedModel<ProfileCurrentLibraryHolder>, ProfileOptionCurrentLibraryBuilder {
  /**
   * Adds the model to the controller, then lets Epoxy's debug validation record the hashCode at
   * add time so the bind hooks can compare against it.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProfileOptionCurrentLibrary_)) return false;
    // Base model state has to match before any row property is compared.
    if (!super.equals(o)) return false;
    ProfileOptionCurrentLibrary_ that = (ProfileOptionCurrentLibrary_) o;
    if (getActionId() != null ? !getActionId().equals(that.getActionId()) : that.getActionId() != null) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getTitleString() != null ? !getTitleString().equals(that.getTitleString()) : that.getTitleString() != null) {
      return false;
    }
    if (getCurrentLibrary() != null ? !getCurrentLibrary().equals(that.getCurrentLibrary()) : that.getCurrentLibrary() != null) {
      return false;
    }
    // profileMenu is a primitive boolean, so a plain != is enough.
    if (getProfileMenu() != that.getProfileMenu()) {
      return false;
    }
    // Two rows with different non-null listeners are still equal, so swapping the listener causes
    // no rebind and does not trip the change checks.
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    // Branding is compared the same way, as set or unset only.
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
    // By this point the superclass hash has been multiplied by 31 four times, that is by 923521,
    // with int overflow wrapping silently.
    _result = 31 * _result + (getActionId() != null ? getActionId().hashCode() : 0);
    _result = 31 * _result + (getTitle() != null ? getTitle().hashCode() : 0);
    _result = 31 * _result + (getTitleString() != null ? getTitleString().hashCode() : 0);
    _result = 31 * _result + (getCurrentLibrary() != null ? getCurrentLibrary().hashCode() : 0);
    // true adds 1 and false adds 0, matching the boolean check in equals.
    _result = 31 * _result + (getProfileMenu() ? 1 : 0);
    // Listener and branding add 1 when present and never their own hash, so the hash agrees with
    // equals.
    _result = 31 * _result + (getClickListener() != null ? 1 : 0);
    _result = 31 * _result + (getBranding() != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ProfileOptionCurrentLibrary_{" +
        "actionId=" + getActionId() +
        ", title=" + getTitle() +
        ", titleString=" + getTitleString() +
        ", currentLibrary=" + getCurrentLibrary() +
        ", profileMenu=" + getProfileMenu() +
        ", clickListener=" + getClickListener() +
        ", branding=" + getBranding() +
        "}" + super.toString();
  }

  /**
   * Does no cleanup beyond the superclass unbind.
   */
  @Override
  public void unbind(ProfileCurrentLibraryHolder holder) {
    super.unbind(holder);
  }

  /**
   * Narrows the return type so the id call can be chained with the row setters.
   */
  @Override
  public ProfileOptionCurrentLibrary_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProfileOptionCurrentLibrary_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * onMutation runs before the value is stored, so Epoxy checks the change before the model is
   * altered.
   */
  @Override
  public ProfileOptionCurrentLibrary_ actionId(Integer actionId) {
    onMutation();
    super.setActionId(actionId);
    return this;
  }

  @Override
  public ProfileOptionCurrentLibrary_ titleString(String titleString) {
    onMutation();
    super.setTitleString(titleString);
    return this;
  }

  @Override
  public ProfileOptionCurrentLibrary_ currentLibrary(CurrentLibrary currentLibrary) {
    onMutation();
    super.setCurrentLibrary(currentLibrary);
    return this;
  }

  @Override
  public ProfileOptionCurrentLibrary_ profileMenu(boolean profileMenu) {
    onMutation();
    super.setProfileMenu(profileMenu);
    return this;
  }

  @Override
  public ProfileOptionCurrentLibrary_ clickListener(EpoxyControllerListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public ProfileOptionCurrentLibrary_ branding(Branding branding) {
    onMutation();
    super.setBranding(branding);
    return this;
  }

  /**
   * The parent is unused, and each call returns a new holder.
   */
  @Override
  protected ProfileCurrentLibraryHolder createNewHolder(ViewParent parent) {
    return new ProfileCurrentLibraryHolder();
  }

  /**
   * Fails if the hashCode no longer matches the value recorded in addTo, which means the model was
   * edited after it was added.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final ProfileCurrentLibraryHolder holder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Catches edits made to the model during the bind call itself.
   */
  @Override
  public void handlePostBind(final ProfileCurrentLibraryHolder holder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
