/*
 * Turns the category_tip_card_view layout into typed view references. inflate creates the layout
 * and passes it to bind, which looks up each required child by id once and fails on the first one
 * missing, so holders of the binding skip further lookups.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

/**
 * Binding for one category row of the Vroom tips list: a card with an icon, a title and the tip
 * count, under a FrameLayout root.
 */
public final class CategoryTipCardViewBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView tipTitleTv;

  @NonNull
  public final TextView tipsTv;

  /**
   * Private, so every instance comes from bind after all four views were found.
   */
  private CategoryTipCardViewBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull ImageView iconIv, @NonNull TextView tipTitleTv, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.card = card;
    this.iconIv = iconIv;
    this.tipTitleTv = tipTitleTv;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTipCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTipCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.category_tip_card_view, parent, false);
    // Attached afterwards, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTipCardViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error below.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.tip_title_tv;
      TextView tipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The cast needs the root itself to be a FrameLayout, or it throws ClassCastException.
      return new CategoryTipCardViewBinding((FrameLayout) rootView, card, iconIv, tipTitleTv,
          tipsTv);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
