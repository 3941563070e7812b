/*
 * Declares the chainable setters that controller code uses to configure a two-button row model.
 * Every method returns the builder, so calls can be strung into one expression.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import com.airbnb.epoxy.EpoxyModel;

import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public interface TwoButtonsRowBuilder {
  TwoButtonsRowBuilder clickListener(EpoxyControllerListener clickListener);

  TwoButtonsRowBuilder readingLevel(String readingLevel);

  TwoButtonsRowBuilder currentLang(String currentLang);

  TwoButtonsRowBuilder mode(TwoButtonsRow.MODE mode);

  /**
   * The implementing setter stores this int as startPadding unchanged, and it takes part in equals
   * and hashCode by value.
   */
  TwoButtonsRowBuilder startPadding(int startPaddingDimension);

  TwoButtonsRowBuilder branding(Branding branding);

  TwoButtonsRowBuilder id(CharSequence key);

  TwoButtonsRowBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override);
}
