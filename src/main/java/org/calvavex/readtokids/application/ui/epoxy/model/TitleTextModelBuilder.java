/*
 * Declares the chainable setters that controller code uses to fill in a title model; each returns
 * the builder.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import com.airbnb.epoxy.EpoxyModel;

public interface TitleTextModelBuilder {
  TitleTextModelBuilder title(String title);

  TitleTextModelBuilder id(CharSequence key);

  TitleTextModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override);
}
