/*
 * Epoxy model for the user avatar row, built on ProfileUserAvatarItem. Its setters call
 * onMutation, then store through the superclass. addTo and the bind hooks use the recorded
 * hashCode to detect edits made after adding. equals and hashCode include the inherited context
 * field but compare it only by null-ness, as they do the listener and branding. toString leaves
 * context out.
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
public class ProfileUserAvatarItem_ extends ProfileUserAvatarItem
    implements GeneratedModel<ProfileUserAvatarItemHolder>, ProfileUserAvatarItemBuilder {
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
    if (!(o instanceof ProfileUserAvatarItem_)) return false;
    // Base state such as the id must match first.
    if (!super.equals(o)) return false;
    ProfileUserAvatarItem_ that = (ProfileUserAvatarItem_) o;
    // The context field is read directly and compared only as present or absent, so two models
    // holding different contexts are equal.
    if ((context == null) != (that.context == null)) {
      return false;
    }
    if (getActionId() != null ? !getActionId().equals(that.getActionId()) : that.getActionId() != null) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    // imageResId is a nullable Integer, so both models leaving it unset counts as a match.
    if (getImageResId() != null ? !getImageResId().equals(that.getImageResId()) : that.getImageResId() != null) {
      return false;
    }
    // Only null-ness is compared, so a changed listener does not make the model differ.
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
    // Adds 1 when context is set, which matches the null-only check in equals.
    _result = 31 * _result + (context != null ? 1 : 0);
    // By here the superclass hash has been multiplied by 31 five times, with int overflow wrapping
    // silently.
    _result = 31 * _result + (getActionId() != null ? getActionId().hashCode() : 0);
    _result = 31 * _result + (getTitle() != null ? getTitle().hashCode() : 0);
    _result = 31 * _result + (getImageResId() != null ? getImageResId().hashCode() : 0);
    // Listener and branding add 1 when present, never their own hash.
    _result = 31 * _result + (getClickListener() != null ? 1 : 0);
    _result = 31 * _result + (getBranding() != null ? 1 : 0);
    return _result;
  }

  /**
   * Prints the compared properties except context, then the superclass description.
   */
  @Override
  public String toString() {
    return "ProfileUserAvatarItem_{" +
        "actionId=" + getActionId() +
        ", title=" + getTitle() +
        ", imageResId=" + getImageResId() +
        ", clickListener=" + getClickListener() +
        ", branding=" + getBranding() +
        "}" + super.toString();
  }

  @Override
  public void unbind(ProfileUserAvatarItemHolder holder) {
    super.unbind(holder);
  }

  /**
   * Overridden only to return this subtype for chaining.
   */
  @Override
  public ProfileUserAvatarItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProfileUserAvatarItem_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * onMutation runs before each write, so Epoxy checks the change before the model is altered.
   */
  @Override
  public ProfileUserAvatarItem_ actionId(Integer actionId) {
    onMutation();
    super.setActionId(actionId);
    return this;
  }

  @Override
  public ProfileUserAvatarItem_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  @Override
  public ProfileUserAvatarItem_ imageResId(Integer imageResId) {
    onMutation();
    super.setImageResId(imageResId);
    return this;
  }

  @Override
  public ProfileUserAvatarItem_ clickListener(EpoxyControllerListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public ProfileUserAvatarItem_ branding(Branding branding) {
    onMutation();
    super.setBranding(branding);
    return this;
  }

  /**
   * The parent is unused, and each call builds a new holder.
   */
  @Override
  protected ProfileUserAvatarItemHolder createNewHolder(ViewParent parent) {
    return new ProfileUserAvatarItemHolder();
  }

  /**
   * Fails if the model was edited after addTo recorded its hashCode.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, final ProfileUserAvatarItemHolder holder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Catches edits made during the bind call.
   */
  @Override
  public void handlePostBind(final ProfileUserAvatarItemHolder holder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
