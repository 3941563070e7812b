/*
 * Wraps an already inflated tip card view hierarchy whose root is a LinearLayout, binding nine
 * required children (text views, image views, a RecyclerView and a CardView) to public fields.
 * There is no inflate method, so instances come only from bind on a view built elsewhere. bind
 * looks the children up in a fixed order and throws NullPointerException naming the first absent
 * one, so no partially bound instance is ever returned.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class TipCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final ImageView categoryImageIv;

  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TextView descriptionTv;

  /**
   * Its adapter and layout manager are not set here; bind only locates the view.
   */
  @NonNull
  public final RecyclerView skillListRv;

  @NonNull
  public final ImageView speakerIconIv;

  @NonNull
  public final TextView tipTitleTv;

  @NonNull
  public final CardView view2;

  private TipCardViewBinding(@NonNull LinearLayout rootView, @NonNull TextView ageTv,
      @NonNull ImageView categoryImageIv, @NonNull TextView categoryTv, @NonNull ImageView checkIv,
      @NonNull TextView descriptionTv, @NonNull RecyclerView skillListRv,
      @NonNull ImageView speakerIconIv, @NonNull TextView tipTitleTv, @NonNull CardView view2) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.categoryImageIv = categoryImageIv;
    this.categoryTv = categoryTv;
    this.checkIv = checkIv;
    this.descriptionTv = descriptionTv;
    this.skillListRv = skillListRv;
    this.speakerIconIv = speakerIconIv;
    this.tipTitleTv = tipTitleTv;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Every field is required, so the nine lookups below either all succeed or the method throws;
   * none of the fields is ever null.
   */
  @NonNull
  public static TipCardViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run age_tv, category_image_iv, category_tv, check_iv, description_tv, skill_list_rv,
    // speaker_icon_iv, tip_title_tv, view2; a view lacking both check_iv and view2 reports
    // check_iv, since it comes fourth.
    missingId: {
      id = R.id.age_tv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.category_image_iv;
      ImageView categoryImageIv = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageIv == null) {
        break missingId;
      }

      id = R.id.category_tv;
      TextView categoryTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTv == null) {
        break missingId;
      }

      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.skill_list_rv;
      RecyclerView skillListRv = ViewBindings.findChildViewById(rootView, id);
      if (skillListRv == null) {
        break missingId;
      }

      id = R.id.speaker_icon_iv;
      ImageView speakerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (speakerIconIv == null) {
        break missingId;
      }

      id = R.id.tip_title_tv;
      TextView tipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleTv == null) {
        break missingId;
      }

      id = R.id.view2;
      CardView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all child checks, so a wrong root type
      // surfaces as ClassCastException once every child is present.
      return new TipCardViewBinding((LinearLayout) rootView, ageTv, categoryImageIv, categoryTv,
          checkIv, descriptionTv, skillListRv, speakerIconIv, tipTitleTv, view2);
    }
    // getResourceName maps the int id back to its resource name so the message names the view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
