/*
 * Wraps a book list item so callers reach its progress badge, cover image, cover frame and title
 * through typed final fields instead of repeated id lookups. The static bind method searches for
 * each required child under the given root and stops at the first one that is absent, throwing
 * with that view's resource name; if all are present it builds the binding, and getRoot returns
 * that same root.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;
import org.calvavex.readtokids.application.ui.widget.AspectRatioImageView;
import org.calvavex.readtokids.application.ui.widget.BookActivitiesProgressBadgeView;

public final class AdapterItemBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookActivitiesProgressBadgeView bookActivitiesProgress;

  @NonNull
  public final AspectRatioImageView bookCoverAriv;

  @NonNull
  public final FrameLayout bookCoverContainerFl;

  @NonNull
  public final TextView bookTitleTv;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private AdapterItemBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookActivitiesProgressBadgeView bookActivitiesProgress,
      @NonNull AspectRatioImageView bookCoverAriv, @NonNull FrameLayout bookCoverContainerFl,
      @NonNull TextView bookTitleTv) {
    this.rootView = rootView;
    this.bookActivitiesProgress = bookActivitiesProgress;
    this.bookCoverAriv = bookCoverAriv;
    this.bookCoverContainerFl = bookCoverContainerFl;
    this.bookTitleTv = bookTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemBookBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the view that
    // failed. For example, if book_cover_ariv is absent, the badge was found, id holds
    // R.id.book_cover_ariv, and the frame and title are never searched.
    missingId: {
      id = R.id.book_activities_progress;
      BookActivitiesProgressBadgeView bookActivitiesProgress = ViewBindings.findChildViewById(rootView, id);
      if (bookActivitiesProgress == null) {
        break missingId;
      }

      id = R.id.book_cover_ariv;
      AspectRatioImageView bookCoverAriv = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverAriv == null) {
        break missingId;
      }

      id = R.id.book_cover_container_fl;
      FrameLayout bookCoverContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverContainerFl == null) {
        break missingId;
      }

      id = R.id.book_title_tv;
      TextView bookTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bookTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new AdapterItemBookBinding((ConstraintLayout) rootView, bookActivitiesProgress,
          bookCoverAriv, bookCoverContainerFl, bookTitleTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
