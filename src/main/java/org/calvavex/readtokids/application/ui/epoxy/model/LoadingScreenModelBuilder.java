/*
 * Chainable builder for the full-screen loading model, setting its span size, branding and a
 * string id.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import com.airbnb.epoxy.EpoxyModel;

import org.calvavex.librissdk.experience.domain.model.Branding;

public interface LoadingScreenModelBuilder {
  LoadingScreenModelBuilder builderSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  LoadingScreenModelBuilder branding(Branding branding);

  LoadingScreenModelBuilder builderId(CharSequence id);
}
