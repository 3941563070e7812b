/*
 * Declares chainable setters for an error screen model: id, span-size callback, message, retry
 * text held as an Integer, and click listener.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import com.airbnb.epoxy.EpoxyModel;

import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public interface ErrorScreenModelBuilder {
    ErrorScreenModelBuilder id(CharSequence id);

    ErrorScreenModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    ErrorScreenModelBuilder message(String message);

    ErrorScreenModelBuilder retryText(Integer retryText);

    ErrorScreenModelBuilder clickListener(EpoxyControllerListener clickListener);
}
