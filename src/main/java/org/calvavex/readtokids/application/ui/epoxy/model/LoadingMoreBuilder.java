/*
 * Chainable builder for the loading-more row; both methods return the builder so calls can
 * continue.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import com.airbnb.epoxy.EpoxyModel;

public interface LoadingMoreBuilder {
  LoadingMoreBuilder builderSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  LoadingMoreBuilder builderId(CharSequence id);
}
