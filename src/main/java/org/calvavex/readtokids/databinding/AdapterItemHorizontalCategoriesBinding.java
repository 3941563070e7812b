/*
 * Binds the horizontal categories row, exposing its one RecyclerView as a typed field once bind
 * has confirmed it exists under the given root.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class AdapterItemHorizontalCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRoundedItems;

  private AdapterItemHorizontalCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRoundedItems) {
    this.rootView = rootView;
    this.rvRoundedItems = rvRoundedItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up rv_rounded_items under rootView. If it is absent, the labeled block is left and the
   * method throws; otherwise the root is cast to ConstraintLayout and stored with the list.
   */
  @NonNull
  public static AdapterItemHorizontalCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_rounded_items;
      RecyclerView rvRoundedItems = ViewBindings.findChildViewById(rootView, id);
      if (rvRoundedItems == null) {
        break missingId;
      }

      return new AdapterItemHorizontalCategoriesBinding((ConstraintLayout) rootView, rvRoundedItems);
    }
    // Here id still holds R.id.rv_rounded_items, the only id this method checks, so the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
