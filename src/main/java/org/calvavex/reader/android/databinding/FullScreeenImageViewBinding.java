/*
 * Wraps a view tree whose one required descendant is a SubsamplingScaleImageView with id
 * photo_viewer_iv; bind returns a holder with it and the uncast root, or throws a
 * NullPointerException naming that id.
 */
package org.calvavex.reader.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.calvavex.reader.android.R;

public final class FullScreeenImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SubsamplingScaleImageView photoViewerIv;

  private FullScreeenImageViewBinding(@NonNull View rootView,
      @NonNull SubsamplingScaleImageView photoViewerIv) {
    this.rootView = rootView;
    this.photoViewerIv = photoViewerIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreeenImageViewBinding bind(@NonNull View rootView) {
    // A missing child view aborts the lookup and its id is reported.
    int id;
    // A null lookup breaks out past the constructor; a root that is not a ViewGroup also ends
    // here, since ViewBindings.findChildViewById searches only a ViewGroup's children.
    missingId: {
      id = R.id.photo_viewer_iv;
      SubsamplingScaleImageView photoViewerIv = ViewBindings.findChildViewById(rootView, id);
      if (photoViewerIv == null) {
        break missingId;
      }

      return new FullScreeenImageViewBinding(rootView, photoViewerIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
