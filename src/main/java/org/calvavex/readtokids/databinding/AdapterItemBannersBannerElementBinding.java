/*
 * Holds references to the views of a banner element layout. It offers only bind, so the caller
 * inflates the view and passes its root in. Only the banner image is required; the background
 * image and guideline may be absent and stay null.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class AdapterItemBannersBannerElementBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final ImageView bannerBackgroundIv;

  @NonNull
  public final View bannerContainer;

  @NonNull
  public final ImageView bannerIv;

  @Nullable
  public final Guideline guidelineImage;

  private AdapterItemBannersBannerElementBinding(@NonNull View rootView,
      @Nullable ImageView bannerBackgroundIv, @NonNull View bannerContainer,
      @NonNull ImageView bannerIv, @Nullable Guideline guidelineImage) {
    this.rootView = rootView;
    this.bannerBackgroundIv = bannerBackgroundIv;
    this.bannerContainer = bannerContainer;
    this.bannerIv = bannerIv;
    this.guidelineImage = guidelineImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemBannersBannerElementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // This view is optional: it is looked up without assigning id or checking for null, so a
      // layout lacking it still binds.
      ImageView bannerBackgroundIv = ViewBindings.findChildViewById(rootView, R.id.banner_background_iv);

      // The banner container is the root view itself, so it always exists and needs no lookup.
      View bannerContainer = rootView;

      id = R.id.banner_iv;
      ImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      // The guideline is optional like the background image, so only a missing banner_iv reaches
      // the throw below.
      Guideline guidelineImage = ViewBindings.findChildViewById(rootView, R.id.guideline_image);

      return new AdapterItemBannersBannerElementBinding(rootView, bannerBackgroundIv,
          bannerContainer, bannerIv, guidelineImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
