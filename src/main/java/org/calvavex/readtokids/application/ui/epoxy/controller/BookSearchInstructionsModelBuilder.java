/*
 * Declares chainable setters for a model's string id and span size override, each returning the
 * builder.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller;

import com.airbnb.epoxy.EpoxyModel;

public interface BookSearchInstructionsModelBuilder {

  BookSearchInstructionsModelBuilder id_2(CharSequence id0);

  BookSearchInstructionsModelBuilder spanSizeOverride_2(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
