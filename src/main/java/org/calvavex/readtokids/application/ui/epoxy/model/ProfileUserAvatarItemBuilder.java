/*
 * Chainable setter contract for the user avatar row on the profile screen. Each method returns the
 * builder for chaining.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

/**
 * Generated builder interface. Do not modify!
 */
public interface ProfileUserAvatarItemBuilder {
  ProfileUserAvatarItemBuilder id(CharSequence key);

  ProfileUserAvatarItemBuilder actionId(Integer actionId);

  /**
   * Unlike the option rows, the title here is a String.
   */
  ProfileUserAvatarItemBuilder title(String title);

  /**
   * A nullable Integer, so leaving it unset is allowed.
   */
  ProfileUserAvatarItemBuilder imageResId(Integer imageResId);

  ProfileUserAvatarItemBuilder clickListener(
      EpoxyControllerListener clickListener);

  ProfileUserAvatarItemBuilder branding(Branding branding);
}
