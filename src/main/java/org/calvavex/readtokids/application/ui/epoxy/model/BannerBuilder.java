/*
 * Declares the chainable setters a banner list model offers: an id, a span-size callback, the
 * banner data, image loader and downloader, click listener, branding and Android context. Each
 * returns the builder, so calls can be chained in one expression.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;

import org.calvavex.common.image.ImageLoader;
import org.calvavex.image.downloader.ImageDownloader;
import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public interface BannerBuilder {
    BannerBuilder id(CharSequence id);

    BannerBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    BannerBuilder banner(org.calvavex.librissdk.banner.domain.model.Banner banner);

    BannerBuilder imageLoader(ImageLoader imageLoader);

    BannerBuilder imageDownloader(ImageDownloader imageDownloader);

    BannerBuilder clickListener(EpoxyControllerListener clickListener);

    BannerBuilder branding(Branding branding);

    BannerBuilder context(Context context);
}
