/*
 * Binds a selectable list item whose root is a CheckableRelativeLayout containing a check image
 * and a checked text title. bind resolves the two children in a fixed order, check_iv first and
 * then title_tv, so when both are missing the exception names check_iv. The result exposes the
 * children as final fields and the root through getRoot.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;
import org.calvavex.readtokids.application.ui.widget.CheckableRelativeLayout;

public final class AdapterSimpleElementItemBinding implements ViewBinding {
  @NonNull
  private final CheckableRelativeLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final CheckedTextView titleTv;

  private AdapterSimpleElementItemBinding(@NonNull CheckableRelativeLayout rootView,
      @NonNull ImageView checkIv, @NonNull CheckedTextView titleTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CheckableRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSimpleElementItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      // Reached only once check_iv was found. Because id is reused, the error path below always
      // reports the most recent lookup, which is the one that failed.
      id = R.id.title_tv;
      CheckedTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new AdapterSimpleElementItemBinding((CheckableRelativeLayout) rootView, checkIv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
