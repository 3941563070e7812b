/*
 * Declares the chainable setters that controller code uses to configure the banner model; each
 * returns the builder.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import com.airbnb.epoxy.EpoxyModel;

import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public interface WhatsAppBannerBuilder {
  WhatsAppBannerBuilder clickListener(EpoxyControllerListener clickListener);

  WhatsAppBannerBuilder id(CharSequence key);

  WhatsAppBannerBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override);
}
