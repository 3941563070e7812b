/*
 * Binds a FrameLayout that wraps the RecyclerView listing a book's activities. bind locates
 * book_detail_activities_rv under the given root, casts the root to FrameLayout and returns both.
 * If the RecyclerView is not found, it throws a NullPointerException whose message names the
 * missing ID.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class BookActivityListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bookDetailActivitiesRv;

  private BookActivityListViewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bookDetailActivitiesRv) {
    this.rootView = rootView;
    this.bookDetailActivitiesRv = bookDetailActivitiesRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookActivityListViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.book_detail_activities_rv;
      // The search covers the root's descendants, so the RecyclerView may sit at any depth below
      // the FrameLayout. The root itself is not matched.
      RecyclerView bookDetailActivitiesRv = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailActivitiesRv == null) {
        break missingId;
      }

      return new BookActivityListViewBinding((FrameLayout) rootView, bookDetailActivitiesRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
