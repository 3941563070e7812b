/*
 * Binds a small completed-activities view: a LinearLayout root holding
 * book_activities_completed_tv. No inflate method exists here, so callers must supply an already
 * inflated root. bind finds the text view, casts the root to LinearLayout and returns the holder,
 * or throws a NullPointerException naming the missing ID.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class BookActivitiesCompletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookActivitiesCompletedTv;

  private BookActivitiesCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookActivitiesCompletedTv) {
    this.rootView = rootView;
    this.bookActivitiesCompletedTv = bookActivitiesCompletedTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookActivitiesCompletedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.book_activities_completed_tv;
      TextView bookActivitiesCompletedTv = ViewBindings.findChildViewById(rootView, id);
      if (bookActivitiesCompletedTv == null) {
        break missingId;
      }

      // Reached only when the text view was found. A root of another layout type fails here with a
      // ClassCastException rather than the missing-view message.
      return new BookActivitiesCompletedBinding((LinearLayout) rootView, bookActivitiesCompletedTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
