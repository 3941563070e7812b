/*
 * Declares chainable setters for a row of rounded buttons: id, span-size callback, the category
 * adapter nested in HorizontalScrollableRoundedButtons, click listener, branding and Android
 * context. Each returns the builder for chaining.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;

import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public interface HorizontalScrollableRoundedButtonsBuilder {
    HorizontalScrollableRoundedButtonsBuilder id(CharSequence id);

    HorizontalScrollableRoundedButtonsBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    HorizontalScrollableRoundedButtonsBuilder scrollableAdapter(HorizontalScrollableRoundedButtons.ScrollableCategoriesAdapter scrollableAdapter);

    HorizontalScrollableRoundedButtonsBuilder clickListener(EpoxyControllerListener clickListener);

    HorizontalScrollableRoundedButtonsBuilder branding(Branding branding);

    HorizontalScrollableRoundedButtonsBuilder context(Context context);
}
