/*
 * Holds references to the views of the activity_view_all_books layout under a CoordinatorLayout
 * root: the EpoxyRecyclerView, the toolbar and its title, and the text shown when there are no
 * books. inflate passes the new root to bind, which looks up the four children in order and throws
 * with the first missing id. The root is exposed twice, through getRoot and as
 * viewAllBooksContainer, and both point to the same object.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import org.calvavex.readtokids.R;

public final class ActivityViewAllBooksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTv;

  @NonNull
  public final TextView tvNoBooksAvailable;

  @NonNull
  public final CoordinatorLayout viewAllBooksContainer;

  private ActivityViewAllBooksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView epoxyRv, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleTv, @NonNull TextView tvNoBooksAvailable,
      @NonNull CoordinatorLayout viewAllBooksContainer) {
    this.rootView = rootView;
    this.epoxyRv = epoxyRv;
    this.toolbar = toolbar;
    this.toolbarTitleTv = toolbarTitleTv;
    this.tvNoBooksAvailable = tvNoBooksAvailable;
    this.viewAllBooksContainer = viewAllBooksContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewAllBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewAllBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached below just when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_view_all_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewAllBooksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.epoxy_rv;
      EpoxyRecyclerView epoxyRv = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // This view is checked last among the children, so it is named in the error only when the
      // recycler view, toolbar and title were all found.
      id = R.id.tv_no_books_available;
      TextView tvNoBooksAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBooksAvailable == null) {
        break missingId;
      }

      // The container is the root view itself, not a separate child found by id, so it needs no
      // null check; the cast fails if the root is not a CoordinatorLayout.
      CoordinatorLayout viewAllBooksContainer = (CoordinatorLayout) rootView;

      return new ActivityViewAllBooksBinding((CoordinatorLayout) rootView, epoxyRv, toolbar,
          toolbarTitleTv, tvNoBooksAvailable, viewAllBooksContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
