/*
 * Binds a tip card list item: a ConstraintLayout root holding a VroomTipCardView and two text
 * views. bind looks up tip_card, title_tv and view_all_tv in that order and stops at the first one
 * not found. It turns that ID into a resource name of the form package:id/view_all_tv for the
 * NullPointerException message. A successful call returns a holder of all three views in final
 * fields.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;
import org.calvavex.readtokids.application.ui.screens.vroom.vroomTipCard.VroomTipCardView;

public final class AdapterVroomTipCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VroomTipCardView tipCard;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView viewAllTv;

  private AdapterVroomTipCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull VroomTipCardView tipCard, @NonNull TextView titleTv, @NonNull TextView viewAllTv) {
    this.rootView = rootView;
    this.tipCard = tipCard;
    this.titleTv = titleTv;
    this.viewAllTv = viewAllTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVroomTipCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.tip_card;
      VroomTipCardView tipCard = ViewBindings.findChildViewById(rootView, id);
      if (tipCard == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_all_tv;
      TextView viewAllTv = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTv == null) {
        break missingId;
      }

      return new AdapterVroomTipCardBinding((ConstraintLayout) rootView, tipCard, titleTv,
          viewAllTv);
    }
    // Runs only after a break, when id still holds the lookup that returned null. getResourceName
    // throws its own exception if the root's resources do not know that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
