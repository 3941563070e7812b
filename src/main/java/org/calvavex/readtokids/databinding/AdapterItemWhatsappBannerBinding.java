/*
 * Holds direct references to the views of a banner list item so callers can reach them without
 * repeated lookups. Only the static bind method builds an instance. It takes an already inflated
 * root view, looks up the image child, and throws a NullPointerException naming the missing ID if
 * that child is absent. The root itself doubles as the banner container, and the guideline may be
 * null.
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

public final class AdapterItemWhatsappBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bannerContainer;

  /**
   * Null when the layout has no guideline_image child. bind does not null-check this lookup, so
   * callers must test the field before using it.
   */
  @Nullable
  public final Guideline guidelineImage;

  @NonNull
  public final ImageView imageView;

  private AdapterItemWhatsappBannerBinding(@NonNull View rootView, @NonNull View bannerContainer,
      @Nullable Guideline guidelineImage, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.guidelineImage = guidelineImage;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemWhatsappBannerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view so its ID can be reported.
    int id;
    missingId: {
      // The container is the root view itself, so it is never looked up and can never be reported
      // as missing.
      View bannerContainer = rootView;
      // The guideline is optional in the layout.
      Guideline guidelineImage = ViewBindings.findChildViewById(rootView, R.id.guideline_image);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new AdapterItemWhatsappBannerBinding((View) rootView, bannerContainer, guidelineImage,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
