/*
 * Chainable setter contract for a profile option row. Each method returns the builder so that
 * calls can be strung together.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

/**
 * Generated builder interface. Do not modify!
 */
public interface ProfileOptionItemBuilder {
  ProfileOptionItemBuilder id(CharSequence key);

  ProfileOptionItemBuilder actionId(Integer actionId);

  /**
   * The title comes either as an Integer or as a titleString, and the description comes the same
   * two ways.
   */
  ProfileOptionItemBuilder title(Integer title);

  ProfileOptionItemBuilder titleString(String titleString);

  ProfileOptionItemBuilder description(Integer description);

  ProfileOptionItemBuilder descriptionString(String description);

  /**
   * A boolean, unlike the nullable wrapper types used for the other values.
   */
  ProfileOptionItemBuilder arrowVisible(boolean arrowVisible);

  /**
   * Listener and branding are the non-data inputs of the row.
   */
  ProfileOptionItemBuilder clickListener(EpoxyControllerListener clickListener);

  ProfileOptionItemBuilder branding(Branding branding);
}
