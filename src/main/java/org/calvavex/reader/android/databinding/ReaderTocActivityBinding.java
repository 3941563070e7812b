/*
 * Gives the table-of-contents screen typed access to its app bar, toolbar, title text, a
 * LoadContentLayout and the list's RecyclerView, under a CoordinatorLayout root. It can inflate
 * reader_toc_activity itself or bind a root inflated elsewhere. Both paths end in bind, which
 * requires all five children and throws on the first one absent.
 */
package org.calvavex.reader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.reader.android.R;

public final class ReaderTocActivityBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so getRoot can return it directly. bind does the cast once, after
   * all lookups.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LoadContentLayout loadContentLayout;

  @NonNull
  public final RecyclerView tocRv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private ReaderTocActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull LoadContentLayout loadContentLayout,
      @NonNull RecyclerView tocRv, @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.loadContentLayout = loadContentLayout;
    this.tocRv = tocRv;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderTocActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderTocActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false. Attaching, when requested, is done
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.reader_toc_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderTocActivityBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Alphabetical order of id decides which one is reported when more than one is missing. For
    // example, appbar_layout is reported before toolbar.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.load_content_layout;
      LoadContentLayout loadContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadContentLayout == null) {
        break missingId;
      }

      id = R.id.toc_rv;
      RecyclerView tocRv = ViewBindings.findChildViewById(rootView, id);
      if (tocRv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups. A root that is not a CoordinatorLayout
      // raises ClassCastException here.
      return new ReaderTocActivityBinding((CoordinatorLayout) rootView, appbarLayout,
          loadContentLayout, tocRv, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
