/*
 * Binds a LinearLayout root and one required text view, world_meaning_tv, found among its
 * descendants; bind throws a NullPointerException naming that id if the text view is absent.
 */
package org.calvavex.reader.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.reader.android.R;

public final class MeaningViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout meaningContainer;

  @NonNull
  public final TextView worldMeaningTv;

  private MeaningViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout meaningContainer,
      @NonNull TextView worldMeaningTv) {
    this.rootView = rootView;
    this.meaningContainer = meaningContainer;
    this.worldMeaningTv = worldMeaningTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeaningViewBinding bind(@NonNull View rootView) {
    // A missing child view aborts the lookup and its id is reported.
    int id;
    missingId: {
      // The root itself serves as meaningContainer, since ViewBindings.findChildViewById never
      // matches the root, so meaningContainer and rootView hold the same object. The cast runs
      // before the lookup, so a root that is not a LinearLayout throws ClassCastException before
      // any id check.
      LinearLayout meaningContainer = (LinearLayout) rootView;

      id = R.id.world_meaning_tv;
      TextView worldMeaningTv = ViewBindings.findChildViewById(rootView, id);
      if (worldMeaningTv == null) {
        break missingId;
      }

      return new MeaningViewBinding((LinearLayout) rootView, meaningContainer, worldMeaningTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
