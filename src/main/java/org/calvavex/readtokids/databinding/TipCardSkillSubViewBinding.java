/*
 * Inflates or wraps the tip_card_skill_sub_view layout, a LinearLayout root with one required
 * TextView. bind checks that TextView first, then exposes the root twice, as getRoot and as
 * titleLayout.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class TipCardSkillSubViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView overTitleTextview;

  @NonNull
  public final LinearLayout titleLayout;

  private TipCardSkillSubViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView overTitleTextview, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.overTitleTextview = overTitleTextview;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipCardSkillSubViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists; parent gives layout params, and addView attaches
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tip_card_skill_sub_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipCardSkillSubViewBinding bind(@NonNull View rootView) {
    // over_title_textview is the only id checked, so it is the only name the exception can report.
    int id = R.id.over_title_textview;
    TextView overTitleTextview = ViewBindings.findChildViewById(rootView, id);
    if (overTitleTextview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // titleLayout is the root itself, taken by cast, so both fields hold the same object and a
    // root that is not a LinearLayout throws ClassCastException.
    LinearLayout titleLayout = (LinearLayout) rootView;

    return new TipCardSkillSubViewBinding((LinearLayout) rootView, overTitleTextview, titleLayout);
  }
}
