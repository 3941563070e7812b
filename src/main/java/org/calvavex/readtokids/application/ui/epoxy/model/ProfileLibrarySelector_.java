/*
 * Model for a library selector row built from a user library, a click listener and branding. Each
 * setter calls onMutation so that changes after addTo are caught by the bind hooks. actionId and
 * userLibrary are compared and hashed by value, while the listener and branding count only by
 * nullness. The equals and hashCode results are what Epoxy's diffing uses to decide whether the
 * row changed.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import org.calvavex.bsh.shared.features.librarySelector.domain.model.UserLibrary;
import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public class ProfileLibrarySelector_ extends ProfileLibrarySelector implements GeneratedModel<ProfileLibrarySelectorHolder>, ProfileLibrarySelectorBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProfileLibrarySelector_)) return false;
    if (!super.equals(o)) return false;
    ProfileLibrarySelector_ that = (ProfileLibrarySelector_) o;
    // actionId is read through its getter and compared by value, so two rows with equal libraries
    // but different action ids are not equal.
    if (getActionId() != null ? !getActionId().equals(that.getActionId()) : that.getActionId() != null) {
      return false;
    }
    if (getUserLibrary() != null ? !getUserLibrary().equals(that.getUserLibrary()) : that.getUserLibrary() != null) {
      return false;
    }
    // Listener and branding are compared by nullness only, so a new listener instance alone does
    // not mark the row changed.
    if (((getClickListener() == null) != (that.getClickListener() == null))) {
      return false;
    }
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
    // Hashing follows equals term by term: value hashes for actionId and userLibrary, and 0 or 1
    // for the two nullness-only fields.
    result = 31 * result + (getActionId() != null ? getActionId().hashCode() : 0);
    result = 31 * result + (getUserLibrary() != null ? getUserLibrary().hashCode() : 0);
    result = 31 * result + (((getClickListener() == null) ? 0 : 1));
    result = 31 * result + (((getBranding() == null) ? 0 : 1));
    return result;
  }

  @Override
  public ProfileLibrarySelectorBuilder builderId(CharSequence id) {
    return withId(id);
  }

  @Override
  public String toString() {
    // Includes actionId, which is compared in equals but has no setter among this model's builder
    // methods.
    return "ProfileLibrarySelector_{"
        + "actionId=" + getActionId()
        + ", userLibrary=" + getUserLibrary()
        + ", clickListener=" + getClickListener()
        + ", branding=" + getBranding()
        + "}"
        + super.toString();
  }

  @Override
  public ProfileLibrarySelector_ branding(Branding branding) {
    // Each setter calls onMutation before storing, so any change made after adding trips
    // validation at bind time.
    onMutation();
    super.setBranding(branding);
    return this;
  }

  @Override
  public ProfileLibrarySelector_ clickListener(EpoxyControllerListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  protected ProfileLibrarySelectorHolder createNewHolder(ViewParent parent) {
    // The parent view is not used to build the holder.
    return new ProfileLibrarySelectorHolder();
  }

  @Override
  public void handlePostBind(final ProfileLibrarySelectorHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ProfileLibrarySelectorHolder object, int position) {
    // Fails if a setter ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ProfileLibrarySelector_ userLibrary(UserLibrary userLibrary) {
    onMutation();
    // userLibrary takes part in equality by value, so setting a library that compares unequal
    // marks the row changed.
    super.setUserLibrary(userLibrary);
    return this;
  }

  @Override
  public ProfileLibrarySelector_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(ProfileLibrarySelectorHolder holder) {
    super.unbind(holder);
  }

  /**
   * Target of builderId; returns this type so chaining continues.
   */
  public ProfileLibrarySelector_ withId(CharSequence id) {
    super.id(id);
    return this;
  }
}
