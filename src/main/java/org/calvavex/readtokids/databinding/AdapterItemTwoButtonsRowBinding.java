/*
 * Binds a row of two buttons, each paired with a separate background View, under a
 * ConstraintLayout root. bind finds left_bt, left_bt_background, right_bt and right_bt_background
 * in that order. It throws a NullPointerException naming the first absent id, and otherwise stores
 * all four views in final fields.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class AdapterItemTwoButtonsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button leftBt;

  /**
   * Typed only as View, so a view of any class with this id passes the lookup; the same holds for
   * rightBtBackground.
   */
  @NonNull
  public final View leftBtBackground;

  @NonNull
  public final Button rightBt;

  @NonNull
  public final View rightBtBackground;

  /**
   * Private; reached only from bind with four views already checked non-null.
   */
  private AdapterItemTwoButtonsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button leftBt, @NonNull View leftBtBackground, @NonNull Button rightBt,
      @NonNull View rightBtBackground) {
    this.rootView = rootView;
    this.leftBt = leftBt;
    this.leftBtBackground = leftBtBackground;
    this.rightBt = rightBt;
    this.rightBtBackground = rightBtBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTwoButtonsRowBinding bind(@NonNull View rootView) {
    int id;
    // If left_bt_background is missing, left_bt was already found, id holds
    // R.id.left_bt_background, and neither right-side view is searched.
    missingId: {
      id = R.id.left_bt;
      Button leftBt = ViewBindings.findChildViewById(rootView, id);
      if (leftBt == null) {
        break missingId;
      }

      id = R.id.left_bt_background;
      View leftBtBackground = ViewBindings.findChildViewById(rootView, id);
      if (leftBtBackground == null) {
        break missingId;
      }

      id = R.id.right_bt;
      Button rightBt = ViewBindings.findChildViewById(rootView, id);
      if (rightBt == null) {
        break missingId;
      }

      id = R.id.right_bt_background;
      View rightBtBackground = ViewBindings.findChildViewById(rootView, id);
      if (rightBtBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AdapterItemTwoButtonsRowBinding((ConstraintLayout) rootView, leftBt,
          leftBtBackground, rightBt, rightBtBackground);
    }
    // Reached only through a break; the resource name of the failing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
