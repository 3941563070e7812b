/*
 * Chainable setter contract for a simple profile option row whose label is styled text. Each
 * method returns the builder for chaining.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.text.Spanned;

import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

/**
 * Generated builder interface. Do not modify!
 */
public interface SimpleProfileOptionBuilder {
  SimpleProfileOptionBuilder id(CharSequence key);

  /**
   * The label is a Spanned, so it can carry text styling.
   */
  SimpleProfileOptionBuilder text(Spanned text);

  SimpleProfileOptionBuilder actionId(Integer actionId);

  /**
   * Listener and branding are the row's non-data inputs.
   */
  SimpleProfileOptionBuilder clickListener(EpoxyControllerListener clickListener);

  SimpleProfileOptionBuilder branding(Branding branding);
}
