/*
 * Binds the single-book shelf item, whose root is a FrameLayout. Its children are a progress
 * badge, a cover image and its frame, text views for the title, publisher, categories, description
 * and likes, a ConstraintLayout container and three Guideline views. bind looks up all twelve
 * children in alphabetical id order and stops at the first one absent, throwing a
 * NullPointerException with its resource name. Otherwise it stores each child in a public final
 * field beside the root, which getRoot later returns unchanged.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;
import org.calvavex.readtokids.application.ui.widget.AspectRatioImageView;
import org.calvavex.readtokids.application.ui.widget.BookActivitiesProgressBadgeView;
import org.calvavex.readtokids.application.ui.widget.VectorCompatTextView;

public final class AdapterItemSingleBookShelveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BookActivitiesProgressBadgeView bookActivitiesProgress;

  @NonNull
  public final TextView bookCategoriesTv;

  @NonNull
  public final AspectRatioImageView bookCoverAriv;

  @NonNull
  public final FrameLayout bookCoverContainerFl;

  @NonNull
  public final TextView bookDescriptionTv;

  @NonNull
  public final VectorCompatTextView bookLikesTv;

  @NonNull
  public final TextView bookPublisherTv;

  @NonNull
  public final TextView bookTitleTv;

  /**
   * The three Guideline fields are ConstraintLayout helper views. They are still required views: a
   * missing guideline id makes bind fail like any other child.
   */
  @NonNull
  public final Guideline bottomCoverGuideline;

  @NonNull
  public final Guideline coverWidthGuideline;

  /**
   * The nested ConstraintLayout is found by id like the leaf views, so its absence also fails
   * bind.
   */
  @NonNull
  public final ConstraintLayout singleBookContainer;

  @NonNull
  public final Guideline topCoverGuideline;

  /**
   * Private; bind passes the twelve children, each already checked non-null, in the same order as
   * the fields.
   */
  private AdapterItemSingleBookShelveBinding(@NonNull FrameLayout rootView,
      @NonNull BookActivitiesProgressBadgeView bookActivitiesProgress,
      @NonNull TextView bookCategoriesTv, @NonNull AspectRatioImageView bookCoverAriv,
      @NonNull FrameLayout bookCoverContainerFl, @NonNull TextView bookDescriptionTv,
      @NonNull VectorCompatTextView bookLikesTv, @NonNull TextView bookPublisherTv,
      @NonNull TextView bookTitleTv, @NonNull Guideline bottomCoverGuideline,
      @NonNull Guideline coverWidthGuideline, @NonNull ConstraintLayout singleBookContainer,
      @NonNull Guideline topCoverGuideline) {
    this.rootView = rootView;
    this.bookActivitiesProgress = bookActivitiesProgress;
    this.bookCategoriesTv = bookCategoriesTv;
    this.bookCoverAriv = bookCoverAriv;
    this.bookCoverContainerFl = bookCoverContainerFl;
    this.bookDescriptionTv = bookDescriptionTv;
    this.bookLikesTv = bookLikesTv;
    this.bookPublisherTv = bookPublisherTv;
    this.bookTitleTv = bookTitleTv;
    this.bottomCoverGuideline = bottomCoverGuideline;
    this.coverWidthGuideline = coverWidthGuideline;
    this.singleBookContainer = singleBookContainer;
    this.topCoverGuideline = topCoverGuideline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemSingleBookShelveBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twelve lookups writes its id first. For example, if only cover_width_guideline
    // is missing, the first nine lookups succeed, id then holds R.id.cover_width_guideline, and
    // single_book_container and top_cover_guideline are never searched.
    missingId: {
      id = R.id.book_activities_progress;
      BookActivitiesProgressBadgeView bookActivitiesProgress = ViewBindings.findChildViewById(rootView, id);
      if (bookActivitiesProgress == null) {
        break missingId;
      }

      id = R.id.book_categories_tv;
      TextView bookCategoriesTv = ViewBindings.findChildViewById(rootView, id);
      if (bookCategoriesTv == null) {
        break missingId;
      }

      id = R.id.book_cover_ariv;
      AspectRatioImageView bookCoverAriv = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverAriv == null) {
        break missingId;
      }

      id = R.id.book_cover_container_fl;
      FrameLayout bookCoverContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverContainerFl == null) {
        break missingId;
      }

      id = R.id.book_description_tv;
      TextView bookDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (bookDescriptionTv == null) {
        break missingId;
      }

      id = R.id.book_likes_tv;
      // A view with this id that is not a VectorCompatTextView makes this assignment throw
      // ClassCastException rather than the missing-id NullPointerException.
      VectorCompatTextView bookLikesTv = ViewBindings.findChildViewById(rootView, id);
      if (bookLikesTv == null) {
        break missingId;
      }

      id = R.id.book_publisher_tv;
      TextView bookPublisherTv = ViewBindings.findChildViewById(rootView, id);
      if (bookPublisherTv == null) {
        break missingId;
      }

      id = R.id.book_title_tv;
      TextView bookTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bookTitleTv == null) {
        break missingId;
      }

      id = R.id.bottom_cover_guideline;
      Guideline bottomCoverGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomCoverGuideline == null) {
        break missingId;
      }

      id = R.id.cover_width_guideline;
      Guideline coverWidthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (coverWidthGuideline == null) {
        break missingId;
      }

      id = R.id.single_book_container;
      ConstraintLayout singleBookContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleBookContainer == null) {
        break missingId;
      }

      id = R.id.top_cover_guideline;
      Guideline topCoverGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topCoverGuideline == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here; a layout whose top element has another type throws
      // ClassCastException.
      return new AdapterItemSingleBookShelveBinding((FrameLayout) rootView, bookActivitiesProgress,
          bookCategoriesTv, bookCoverAriv, bookCoverContainerFl, bookDescriptionTv, bookLikesTv,
          bookPublisherTv, bookTitleTv, bottomCoverGuideline, coverWidthGuideline,
          singleBookContainer, topCoverGuideline);
    }
    // Reached only through a break, with id naming the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
