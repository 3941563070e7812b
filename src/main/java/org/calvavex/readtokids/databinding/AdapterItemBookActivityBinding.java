/*
 * Holds references to the views of a book activity item laid out in a CardView: the title,
 * description, category icon and text, placement text, a flexbox of skills, a completion layout
 * and icon, and a bottom barrier. Only bind is offered, so the caller inflates the item and passes
 * its root. bind looks up the nine children in a fixed order and builds the binding only if all
 * are present. The first one missing stops the search, and its resource name goes into a
 * NullPointerException.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import org.calvavex.readtokids.R;

public final class AdapterItemBookActivityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier bookActivityBottomBarrier;

  @NonNull
  public final ImageView bookActivityCategoryIv;

  @NonNull
  public final TextView bookActivityCategoryTv;

  @NonNull
  public final ConstraintLayout bookActivityCompletedCl;

  @NonNull
  public final ImageView bookActivityCompletedIv;

  @NonNull
  public final TextView bookActivityDescriptionTv;

  @NonNull
  public final TextView bookActivityPlacementTv;

  @NonNull
  public final FlexboxLayout bookActivitySkillsFbl;

  @NonNull
  public final TextView bookActivityTitleTv;

  private AdapterItemBookActivityBinding(@NonNull CardView rootView,
      @NonNull Barrier bookActivityBottomBarrier, @NonNull ImageView bookActivityCategoryIv,
      @NonNull TextView bookActivityCategoryTv,
      @NonNull ConstraintLayout bookActivityCompletedCl, @NonNull ImageView bookActivityCompletedIv,
      @NonNull TextView bookActivityDescriptionTv, @NonNull TextView bookActivityPlacementTv,
      @NonNull FlexboxLayout bookActivitySkillsFbl, @NonNull TextView bookActivityTitleTv) {
    this.rootView = rootView;
    this.bookActivityBottomBarrier = bookActivityBottomBarrier;
    this.bookActivityCategoryIv = bookActivityCategoryIv;
    this.bookActivityCategoryTv = bookActivityCategoryTv;
    this.bookActivityCompletedCl = bookActivityCompletedCl;
    this.bookActivityCompletedIv = bookActivityCompletedIv;
    this.bookActivityDescriptionTv = bookActivityDescriptionTv;
    this.bookActivityPlacementTv = bookActivityPlacementTv;
    this.bookActivitySkillsFbl = bookActivitySkillsFbl;
    this.bookActivityTitleTv = bookActivityTitleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Expects the root of an inflated book activity item; any other view makes the lookups fail at
   * the first id.
   */
  @NonNull
  public static AdapterItemBookActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each lookup first stores its id, so breaking out leaves id pointing at the view that was not
    // found.
    missingId: {
      // The Barrier positions other views rather than showing content, but it is still required,
      // so a layout that drops it fails to bind.
      id = R.id.book_activity_bottom_barrier;
      Barrier bookActivityBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bookActivityBottomBarrier == null) {
        break missingId;
      }

      id = R.id.book_activity_category_iv;
      ImageView bookActivityCategoryIv = ViewBindings.findChildViewById(rootView, id);
      if (bookActivityCategoryIv == null) {
        break missingId;
      }

      id = R.id.book_activity_category_tv;
      TextView bookActivityCategoryTv = ViewBindings.findChildViewById(rootView, id);
      if (bookActivityCategoryTv == null) {
        break missingId;
      }

      id = R.id.book_activity_completed_cl;
      ConstraintLayout bookActivityCompletedCl = ViewBindings.findChildViewById(rootView, id);
      if (bookActivityCompletedCl == null) {
        break missingId;
      }

      id = R.id.book_activity_completed_iv;
      ImageView bookActivityCompletedIv = ViewBindings.findChildViewById(rootView, id);
      if (bookActivityCompletedIv == null) {
        break missingId;
      }

      id = R.id.book_activity_description_tv;
      TextView bookActivityDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (bookActivityDescriptionTv == null) {
        break missingId;
      }

      id = R.id.book_activity_placement_tv;
      TextView bookActivityPlacementTv = ViewBindings.findChildViewById(rootView, id);
      if (bookActivityPlacementTv == null) {
        break missingId;
      }

      id = R.id.book_activity_skills_fbl;
      FlexboxLayout bookActivitySkillsFbl = ViewBindings.findChildViewById(rootView, id);
      if (bookActivitySkillsFbl == null) {
        break missingId;
      }

      // The title is checked last. If both the category text and the title are missing, the error
      // names book_activity_category_tv because it is tried first.
      id = R.id.book_activity_title_tv;
      TextView bookActivityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bookActivityTitleTv == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a CardView; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new AdapterItemBookActivityBinding((CardView) rootView, bookActivityBottomBarrier,
          bookActivityCategoryIv, bookActivityCategoryTv, bookActivityCompletedCl,
          bookActivityCompletedIv, bookActivityDescriptionTv, bookActivityPlacementTv,
          bookActivitySkillsFbl, bookActivityTitleTv);
    }
    // getResourceName turns the numeric id into its full resource name, such as
    // <package>:id/book_activity_title_tv, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
