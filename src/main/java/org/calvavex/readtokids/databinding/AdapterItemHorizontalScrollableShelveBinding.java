/*
 * Binds a scrollable shelf row: a book RecyclerView, an empty-list text, a more text and a shelf
 * title, each fetched once by bind and kept in final fields. bind checks the four children in a
 * fixed order and fails on the first missing one, naming its resource.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class AdapterItemHorizontalScrollableShelveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView booksRv;

  @NonNull
  public final TextView emptyListTv;

  @NonNull
  public final TextView moreBtn;

  @NonNull
  public final TextView shelveTitleTv;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private AdapterItemHorizontalScrollableShelveBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView booksRv, @NonNull TextView emptyListTv, @NonNull TextView moreBtn,
      @NonNull TextView shelveTitleTv) {
    this.rootView = rootView;
    this.booksRv = booksRv;
    this.emptyListTv = emptyListTv;
    this.moreBtn = moreBtn;
    this.shelveTitleTv = shelveTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemHorizontalScrollableShelveBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order books_rv, empty_list_tv, more_btn, shelve_title_tv. If both
    // more_btn and shelve_title_tv are missing, the exception names only more_btn, because the
    // search stops at the first gap.
    missingId: {
      id = R.id.books_rv;
      RecyclerView booksRv = ViewBindings.findChildViewById(rootView, id);
      if (booksRv == null) {
        break missingId;
      }

      id = R.id.empty_list_tv;
      TextView emptyListTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTv == null) {
        break missingId;
      }

      id = R.id.more_btn;
      TextView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.shelve_title_tv;
      TextView shelveTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (shelveTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AdapterItemHorizontalScrollableShelveBinding((ConstraintLayout) rootView, booksRv,
          emptyListTv, moreBtn, shelveTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
