/*
 * Wraps an already inflated navigation menu hierarchy with a ConstraintLayout root, binding a
 * floating action button, two Guidelines and a RecyclerView. It offers only bind, which requires
 * all four children and throws NullPointerException naming the first absent one.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.calvavex.readtokids.R;

public final class TvNavigationMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fbNavigationSearch;

  /**
   * Guidelines are required like the visible views, so removing header_constraint or rv_constraint
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline headerConstraint;

  @NonNull
  public final Guideline rvConstraint;

  @NonNull
  public final RecyclerView rvNavigationMenu;

  private TvNavigationMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fbNavigationSearch, @NonNull Guideline headerConstraint,
      @NonNull Guideline rvConstraint, @NonNull RecyclerView rvNavigationMenu) {
    this.rootView = rootView;
    this.fbNavigationSearch = fbNavigationSearch;
    this.headerConstraint = headerConstraint;
    this.rvConstraint = rvConstraint;
    this.rvNavigationMenu = rvNavigationMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvNavigationMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is fb_navigation_search, header_constraint, rv_constraint, rv_navigation_menu; id
    // keeps the last id tried, which is what a break reports.
    missingId: {
      id = R.id.fb_navigation_search;
      FloatingActionButton fbNavigationSearch = ViewBindings.findChildViewById(rootView, id);
      if (fbNavigationSearch == null) {
        break missingId;
      }

      id = R.id.header_constraint;
      Guideline headerConstraint = ViewBindings.findChildViewById(rootView, id);
      if (headerConstraint == null) {
        break missingId;
      }

      id = R.id.rv_constraint;
      Guideline rvConstraint = ViewBindings.findChildViewById(rootView, id);
      if (rvConstraint == null) {
        break missingId;
      }

      id = R.id.rv_navigation_menu;
      RecyclerView rvNavigationMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvNavigationMenu == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after the lookups, so a root of another type fails only
      // after all four children were found.
      return new TvNavigationMenuBinding((ConstraintLayout) rootView, fbNavigationSearch,
          headerConstraint, rvConstraint, rvNavigationMenu);
    }
    // Resolves the failing int id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
