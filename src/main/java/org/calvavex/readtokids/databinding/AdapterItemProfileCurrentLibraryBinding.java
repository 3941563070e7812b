/*
 * Binds the profile row for the current library: an arrow image, a project name text and a title
 * text under a ConstraintLayout root. bind looks up arrow_iv, projectName_tv and title_tv in that
 * order. It throws a NullPointerException naming the first absent id, and otherwise builds the
 * binding from the three views and the root.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class AdapterItemProfileCurrentLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView projectNameTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; only bind calls it, after each view has passed its null check.
   */
  private AdapterItemProfileCurrentLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIv, @NonNull TextView projectNameTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.projectNameTv = projectNameTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemProfileCurrentLibraryBinding bind(@NonNull View rootView) {
    int id;
    // A missing arrow_iv ends the search at once, so the message names arrow_iv even if the two
    // text views are also absent.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.projectName_tv;
      TextView projectNameTv = ViewBindings.findChildViewById(rootView, id);
      if (projectNameTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AdapterItemProfileCurrentLibraryBinding((ConstraintLayout) rootView, arrowIv,
          projectNameTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
