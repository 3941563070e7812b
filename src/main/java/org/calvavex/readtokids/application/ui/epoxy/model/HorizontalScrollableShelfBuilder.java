/*
 * Declares chainable setters for a horizontally scrolling shelf model: id, span-size callback,
 * shelf, books adapter, click listener, image loader, branding, two display flags, a title, the
 * text for an empty list and an Android context. Each returns the builder so calls can be chained.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;

import org.calvavex.bsh.shared.commons.Shelf;
import org.calvavex.common.image.ImageLoader;
import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public interface HorizontalScrollableShelfBuilder {
    HorizontalScrollableShelfBuilder id(CharSequence id);

    HorizontalScrollableShelfBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    HorizontalScrollableShelfBuilder shelf(Shelf shelf);

    HorizontalScrollableShelfBuilder scrollableAdapter(ScrollableBooksAdapter scrollableAdapter);

    HorizontalScrollableShelfBuilder clickListener(EpoxyControllerListener clickListener);

    HorizontalScrollableShelfBuilder imageLoader(ImageLoader imageLoader);

    HorizontalScrollableShelfBuilder branding(Branding branding);

    /**
     * Both flags take primitive booleans, so unlike the other values here they can never be null.
     */
    HorizontalScrollableShelfBuilder centerIfNotScrollable(boolean centerIfNotScrollable);

    HorizontalScrollableShelfBuilder moreBtnVisible(boolean moreBtnVisible);

    HorizontalScrollableShelfBuilder title(String title);

    /**
     * Takes a plain String, separate from the title.
     */
    HorizontalScrollableShelfBuilder emptyListText(String emptyListText);

    HorizontalScrollableShelfBuilder context(Context context);
}
