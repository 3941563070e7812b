/*
 * Binds the book activity dialog layout, a ConstraintLayout holding twelve required children, from
 * category icons and labels to a flexbox of skills and a scroll view. inflate builds the tree from
 * book_activity_dialog and calls bind. bind resolves the children in alphabetical order of their
 * field names and stops at the first one absent, reporting its resource name in a
 * NullPointerException. Only the three-argument inflate exists, so every caller must state a
 * parent, or null, and whether to attach.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import org.calvavex.readtokids.R;

public final class BookActivityDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookActivityCategoryIv;

  @NonNull
  public final TextView bookActivityCategoryTv;

  @NonNull
  public final ImageView bookActivityCloseIv;

  /**
   * Declared as Button, while the similarly named bookActivityCompletedBtn below is a TextView.
   * Each lookup is checked against the type its variable declares.
   */
  @NonNull
  public final Button bookActivityCompleteBtn;

  @NonNull
  public final TextView bookActivityCompletedBtn;

  /**
   * A ConstraintLayout Group is found by ID like any other child. It is required, so a layout
   * without it fails binding.
   */
  @NonNull
  public final Group bookActivityCompletedGroup;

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

  @NonNull
  public final ScrollView scroll;

  private BookActivityDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookActivityCategoryIv, @NonNull TextView bookActivityCategoryTv,
      @NonNull ImageView bookActivityCloseIv, @NonNull Button bookActivityCompleteBtn,
      @NonNull TextView bookActivityCompletedBtn, @NonNull Group bookActivityCompletedGroup,
      @NonNull ImageView bookActivityCompletedIv, @NonNull TextView bookActivityDescriptionTv,
      @NonNull TextView bookActivityPlacementTv, @NonNull FlexboxLayout bookActivitySkillsFbl,
      @NonNull TextView bookActivityTitleTv, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.bookActivityCategoryIv = bookActivityCategoryIv;
    this.bookActivityCategoryTv = bookActivityCategoryTv;
    this.bookActivityCloseIv = bookActivityCloseIv;
    this.bookActivityCompleteBtn = bookActivityCompleteBtn;
    this.bookActivityCompletedBtn = bookActivityCompletedBtn;
    this.bookActivityCompletedGroup = bookActivityCompletedGroup;
    this.bookActivityCompletedIv = bookActivityCompletedIv;
    this.bookActivityDescriptionTv = bookActivityDescriptionTv;
    this.bookActivityPlacementTv = bookActivityPlacementTv;
    this.bookActivitySkillsFbl = bookActivitySkillsFbl;
    this.bookActivityTitleTv = bookActivityTitleTv;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Adding happens below, so bind always receives the
    // dialog's own root view rather than the parent.
    View root = inflater.inflate(R.layout.book_activity_dialog, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookActivityDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view so its ID can be reported.
    int id;
    missingId: {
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

      id = R.id.book_activity_close_iv;
      ImageView bookActivityCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (bookActivityCloseIv == null) {
        break missingId;
      }

      id = R.id.book_activity_complete_btn;
      // findChildViewById is generic, so assigning its result checks the type. A view of another
      // class under this ID throws a ClassCastException here instead of reaching the null check.
      Button bookActivityCompleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookActivityCompleteBtn == null) {
        break missingId;
      }

      id = R.id.book_activity_completed_btn;
      TextView bookActivityCompletedBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookActivityCompletedBtn == null) {
        break missingId;
      }

      id = R.id.book_activity_completed_group;
      Group bookActivityCompletedGroup = ViewBindings.findChildViewById(rootView, id);
      if (bookActivityCompletedGroup == null) {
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

      id = R.id.book_activity_title_tv;
      TextView bookActivityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bookActivityTitleTv == null) {
        break missingId;
      }

      // scroll is looked up last. If it alone is missing, every earlier view was found and the
      // message names scroll.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Every argument was null-checked above, so each field of the returned binding is non-null,
      // as annotated.
      return new BookActivityDialogBinding((ConstraintLayout) rootView, bookActivityCategoryIv,
          bookActivityCategoryTv, bookActivityCloseIv, bookActivityCompleteBtn,
          bookActivityCompletedBtn, bookActivityCompletedGroup, bookActivityCompletedIv,
          bookActivityDescriptionTv, bookActivityPlacementTv, bookActivitySkillsFbl,
          bookActivityTitleTv, scroll);
    }
    // Example: if book_activity_placement_tv is absent, the eight earlier lookups succeed and id
    // holds that ID. The message then ends with a resource name of the form
    // package:id/book_activity_placement_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
