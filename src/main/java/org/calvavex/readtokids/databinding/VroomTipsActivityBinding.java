/*
 * Binds the views of the vroom_tips_activity layout into one object whose fields hold the category
 * label, the list, the tip card, the day title and the nested toolbar binding. The inflate
 * overloads load the layout and hand the root to bind, which looks up each required id and either
 * returns a complete binding or throws with the first missing id.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.readtokids.R;
import org.calvavex.readtokids.application.ui.screens.vroom.vroomTipCard.VroomTipCardView;

/**
 * The root must be a LoadContentLayout; rootView and loadContentLayout are the same object because
 * bind uses the cast root for both.
 */
public final class VroomTipsActivityBinding implements ViewBinding {
  @NonNull
  private final LoadContentLayout rootView;

  @NonNull
  public final TextView browseCategoryTv;

  @NonNull
  public final LoadContentLayout loadContentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VroomTipCardView tipCardView;

  @NonNull
  public final TextView tipsDayTitleTv;

  @NonNull
  public final GlobalToolbarBinding toolbarLayout;

  private VroomTipsActivityBinding(@NonNull LoadContentLayout rootView,
      @NonNull TextView browseCategoryTv, @NonNull LoadContentLayout loadContentLayout,
      @NonNull RecyclerView recyclerView, @NonNull VroomTipCardView tipCardView,
      @NonNull TextView tipsDayTitleTv, @NonNull GlobalToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.browseCategoryTv = browseCategoryTv;
    this.loadContentLayout = loadContentLayout;
    this.recyclerView = recyclerView;
    this.tipCardView = tipCardView;
    this.tipsDayTitleTv = tipsDayTitleTv;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LoadContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VroomTipsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VroomTipsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the view given to bind is the layout root. A given parent
    // still provides layout params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.vroom_tips_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VroomTipsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is written before its search, so a break leaves the first missing one. For example,
    // if recycler_view is absent, id is R.id.recycler_view and tip_card_view is never searched.
    missingId: {
      id = R.id.browse_category_tv;
      TextView browseCategoryTv = ViewBindings.findChildViewById(rootView, id);
      if (browseCategoryTv == null) {
        break missingId;
      }

      // This step uses the root itself, so it writes no id and cannot break. A
      // non-LoadContentLayout root fails the cast with ClassCastException instead.
      LoadContentLayout loadContentLayout = (LoadContentLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tip_card_view;
      // The lookup is typed to VroomTipCardView, so the view under tip_card_view must be that
      // class for the result to be usable as this field.
      VroomTipCardView tipCardView = ViewBindings.findChildViewById(rootView, id);
      if (tipCardView == null) {
        break missingId;
      }

      id = R.id.tips_day_title_tv;
      TextView tipsDayTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsDayTitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included toolbar's own views are bound by GlobalToolbarBinding, and this class only
      // checks that toolbar_layout exists.
      GlobalToolbarBinding binding_toolbarLayout = GlobalToolbarBinding.bind(toolbarLayout);

      return new VroomTipsActivityBinding((LoadContentLayout) rootView, browseCategoryTv,
          loadContentLayout, recyclerView, tipCardView, tipsDayTitleTv, binding_toolbarLayout);
    }
    // This runs only after a break. The message names the full resource, such as
    // package:id/recycler_view for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
