/*
 * Holds typed references to the views of the book_finished_activity layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind, which finds each view under the root in a
 * fixed order and passes them to the private constructor. Every view is required except the header
 * guideline parent, which stays null when absent. The first missing required view stops binding
 * with a NullPointerException that names it.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import me.relex.circleindicator.CircleIndicator2;

import org.calvavex.readtokids.R;
import org.calvavex.readtokids.application.ui.widget.BookActivityList;

public final class BookFinishedActivityBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the root to ConstraintLayout, so binding a root of
   * another type throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A ConstraintLayout Group applies visibility to all the views it references at once.
   */
  @NonNull
  public final Group bookDetailActivitiesGroup;

  @NonNull
  public final CircleIndicator2 bookDetailActivitiesIndicator;

  @NonNull
  public final BookActivityList bookDetailActivitiesList;

  @NonNull
  public final TextView bookDetailActivitiesTitleTv;

  @NonNull
  public final ImageView bookFinishedIv;

  @NonNull
  public final TextView bookTitleTv;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final TextView congratulationsTv;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView doYouLikeReadingTv;

  @NonNull
  public final TextView finishedReadingBookTv;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline headerGuideline;

  /**
   * Nullable because bind looks it up without recording its ID or checking for null; a root that
   * lacks it leaves this field null.
   */
  @Nullable
  public final Guideline headerGuidelineParent;

  @NonNull
  public final TextView noTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView yesTv;

  /**
   * Called only from bind, once every required lookup has succeeded.
   */
  private BookFinishedActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Group bookDetailActivitiesGroup,
      @NonNull CircleIndicator2 bookDetailActivitiesIndicator,
      @NonNull BookActivityList bookDetailActivitiesList,
      @NonNull TextView bookDetailActivitiesTitleTv, @NonNull ImageView bookFinishedIv,
      @NonNull TextView bookTitleTv, @NonNull Guideline centerGuideline,
      @NonNull TextView congratulationsTv, @NonNull Button continueBtn,
      @NonNull TextView doYouLikeReadingTv, @NonNull TextView finishedReadingBookTv,
      @NonNull FrameLayout frameLayout, @NonNull Guideline headerGuideline,
      @Nullable Guideline headerGuidelineParent, @NonNull TextView noTv, @NonNull Toolbar toolbar,
      @NonNull TextView yesTv) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bookDetailActivitiesGroup = bookDetailActivitiesGroup;
    this.bookDetailActivitiesIndicator = bookDetailActivitiesIndicator;
    this.bookDetailActivitiesList = bookDetailActivitiesList;
    this.bookDetailActivitiesTitleTv = bookDetailActivitiesTitleTv;
    this.bookFinishedIv = bookFinishedIv;
    this.bookTitleTv = bookTitleTv;
    this.centerGuideline = centerGuideline;
    this.congratulationsTv = congratulationsTv;
    this.continueBtn = continueBtn;
    this.doYouLikeReadingTv = doYouLikeReadingTv;
    this.finishedReadingBookTv = finishedReadingBookTv;
    this.frameLayout = frameLayout;
    this.headerGuideline = headerGuideline;
    this.headerGuidelineParent = headerGuidelineParent;
    this.noTv = noTv;
    this.toolbar = toolbar;
    this.yesTv = yesTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static BookFinishedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is added with addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static BookFinishedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_finished_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  /**
   * Resolves every view by ID under rootView. A required view aborts the bind on the first miss
   * and is reported through the shared id variable.
   */
  @NonNull
  public static BookFinishedActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each required step sets id before its lookup. For example, if continue_btn is absent, id
    // still holds R.id.continue_btn when the break reaches the code after the block.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.book_detail_activities_group;
      Group bookDetailActivitiesGroup = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailActivitiesGroup == null) {
        break missingId;
      }

      id = R.id.book_detail_activities_indicator;
      CircleIndicator2 bookDetailActivitiesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailActivitiesIndicator == null) {
        break missingId;
      }

      id = R.id.book_detail_activities_list;
      BookActivityList bookDetailActivitiesList = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailActivitiesList == null) {
        break missingId;
      }

      id = R.id.book_detail_activities_title_tv;
      TextView bookDetailActivitiesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailActivitiesTitleTv == null) {
        break missingId;
      }

      id = R.id.book_finished_iv;
      ImageView bookFinishedIv = ViewBindings.findChildViewById(rootView, id);
      if (bookFinishedIv == null) {
        break missingId;
      }

      id = R.id.book_title_tv;
      TextView bookTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bookTitleTv == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.congratulations_tv;
      TextView congratulationsTv = ViewBindings.findChildViewById(rootView, id);
      if (congratulationsTv == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.do_you_like_reading_tv;
      TextView doYouLikeReadingTv = ViewBindings.findChildViewById(rootView, id);
      if (doYouLikeReadingTv == null) {
        break missingId;
      }

      id = R.id.finished_reading_book_tv;
      TextView finishedReadingBookTv = ViewBindings.findChildViewById(rootView, id);
      if (finishedReadingBookTv == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.header_guideline;
      Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      // Optional lookup that leaves id unchanged and skips the null check, so its absence never
      // aborts binding.
      Guideline headerGuidelineParent = ViewBindings.findChildViewById(rootView, R.id.header_guideline_parent);

      id = R.id.no_tv;
      TextView noTv = ViewBindings.findChildViewById(rootView, id);
      if (noTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.yes_tv;
      TextView yesTv = ViewBindings.findChildViewById(rootView, id);
      if (yesTv == null) {
        break missingId;
      }

      // Only reached if no break fired. The root cast here runs after all lookups, so a root of
      // the wrong type fails only once every view has been found.
      return new BookFinishedActivityBinding((ConstraintLayout) rootView, appBarLayout,
          bookDetailActivitiesGroup, bookDetailActivitiesIndicator, bookDetailActivitiesList,
          bookDetailActivitiesTitleTv, bookFinishedIv, bookTitleTv, centerGuideline,
          congratulationsTv, continueBtn, doYouLikeReadingTv, finishedReadingBookTv, frameLayout,
          headerGuideline, headerGuidelineParent, noTv, toolbar, yesTv);
    }
    // Turns the last stored ID into its resource name for the message; for example, a missing
    // yes_tv yields text ending in id/yes_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
