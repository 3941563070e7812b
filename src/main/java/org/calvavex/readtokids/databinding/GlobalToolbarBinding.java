/*
 * Gives typed access to the shared toolbar's title text and Toolbar. It has no inflate of its own
 * and is only built by bind from a view tree that already exists, such as the one
 * LibrarySelectorActivityBinding finds. bind throws if either child is missing.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.calvavex.readtokids.R;

/**
 * Binding for the included global_toolbar layout. It is only bound, from the view that the
 * including layout's toolbar_layout (or appbar) id points at, which is the AppBarLayout root.
 */
public final class GlobalToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final TextView globalToolbarTitleTv;

  @NonNull
  public final Toolbar toolbar;

  private GlobalToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull TextView globalToolbarTitleTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.globalToolbarTitleTv = globalToolbarTitleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The title is looked up before the toolbar, so when both are absent the message names
    // global_toolbar_title_tv.
    missingId: {
      id = R.id.global_toolbar_title_tv;
      TextView globalToolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (globalToolbarTitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the passed view to be an AppBarLayout itself, not a parent of one.
      return new GlobalToolbarBinding((AppBarLayout) rootView, globalToolbarTitleTv, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
