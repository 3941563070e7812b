/*
 * Gives typed access to the two views of the book-loading layout, a container and a title text,
 * under a FrameLayout root. bind throws a NullPointerException naming the first id it cannot find;
 * otherwise it casts the root and builds the binding.
 */
package org.calvavex.reader.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.reader.android.R;

public final class ReaderLoadingBookViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout loadingBookContainer;

  @NonNull
  public final TextView loadingBookTitleTv;

  private ReaderLoadingBookViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout loadingBookContainer, @NonNull TextView loadingBookTitleTv) {
    this.rootView = rootView;
    this.loadingBookContainer = loadingBookContainer;
    this.loadingBookTitleTv = loadingBookTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderLoadingBookViewBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // With only two lookups, the message names loading_book_container if that view is absent.
    // Otherwise it names loading_book_title_tv.
    missingId: {
      id = R.id.loading_book_container;
      LinearLayout loadingBookContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingBookContainer == null) {
        break missingId;
      }

      id = R.id.loading_book_title_tv;
      TextView loadingBookTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingBookTitleTv == null) {
        break missingId;
      }

      // The cast happens after both lookups. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new ReaderLoadingBookViewBinding((FrameLayout) rootView, loadingBookContainer,
          loadingBookTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
