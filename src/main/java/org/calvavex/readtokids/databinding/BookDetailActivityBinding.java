/*
 * Holds typed references to the views of the book_detail_activity layout, so callers can reach
 * them without their own ID lookups. A caller either inflates the layout through one of the
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which looks
 * up each view under the root, builds the nested toolbar binding and hands everything to the
 * private constructor. A single missing required view stops binding with a NullPointerException
 * that names it. The share row and the third guideline are optional and stay null when absent. An
 * instance only stores these references and keeps no other state.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import me.relex.circleindicator.CircleIndicator2;

import org.calvavex.readtokids.R;
import org.calvavex.readtokids.application.ui.widget.BookActivityList;
import org.calvavex.readtokids.application.ui.widget.VectorCompatButton;

public final class BookDetailActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the root view to
   * LoadContentLayout, so binding a root of any other type fails with a ClassCastException before
   * an instance exists.
   */
  @NonNull
  private final LoadContentLayout rootView;

  /**
   * The included toolbar is exposed as its own binding, built by GlobalToolbarBinding.bind on the
   * view found under the appbar ID, so its children are reached through that object rather than
   * through fields here.
   */
  @NonNull
  public final GlobalToolbarBinding appbar;

  @NonNull
  public final VectorCompatButton bookDetailActionsReadBtn;

  @NonNull
  public final VectorCompatButton bookDetailActionsSaveBtn;

  @NonNull
  public final View bookDetailActionsSaveBtnBackground;

  /**
   * A ConstraintLayout Group applies visibility changes to all the views it references at once.
   * Which views those are is set in the layout, not here.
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
  public final ImageView bookDetailHeaderActionsDownloadIv;

  @NonNull
  public final LinearLayout bookDetailHeaderActionsDownloadLl;

  @NonNull
  public final TextView bookDetailHeaderActionsDownloadTv;

  /**
   * Nullable because bind looks it up without a null check. It is null whenever the bound root has
   * no child with this ID, so callers must test it before use.
   */
  @Nullable
  public final LinearLayout bookDetailHeaderActionsShareLl;

  @NonNull
  public final ImageView bookDetailInfoBookImageIv;

  @NonNull
  public final TextView bookDetailInfoBookLikesTv;

  @NonNull
  public final TextView bookDetailInfoBookReadsTv;

  @NonNull
  public final TextView bookDetailInfoBookTitleTv;

  @NonNull
  public final TextView bookDetailInfoReadLevelTv;

  @NonNull
  public final TextView bookDetailInfoTtsEnabledTv;

  @NonNull
  public final LinearLayout bookDetailInformationAuthorContainerLl;

  @NonNull
  public final TextView bookDetailInformationBookAuthorTv;

  @NonNull
  public final TextView bookDetailInformationBookDescriptionTv;

  @NonNull
  public final TextView bookDetailInformationBookPublisherTv;

  @NonNull
  public final LinearLayout bookDetailInformationContainerLl;

  @NonNull
  public final LinearLayout bookDetailInformationPublisherContainerLl;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Same object as rootView: bind fills it by casting the root itself rather than searching for a
   * child, so it never refers to a separate view.
   */
  @NonNull
  public final LoadContentLayout loadContentLayout;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Nullable for the same reason as the share row: if it is absent from the root, the field stays
   * null instead of the bind failing.
   */
  @Nullable
  public final Guideline thirdGuideline;

  @NonNull
  public final Barrier topBarrier;

  /**
   * Only bind calls this, and only after every required lookup has succeeded, so the NonNull
   * parameters always arrive non-null; the two Nullable ones carry whatever their lookups
   * returned.
   */
  private BookDetailActivityBinding(@NonNull LoadContentLayout rootView,
      @NonNull GlobalToolbarBinding appbar, @NonNull VectorCompatButton bookDetailActionsReadBtn,
      @NonNull VectorCompatButton bookDetailActionsSaveBtn,
      @NonNull View bookDetailActionsSaveBtnBackground, @NonNull Group bookDetailActivitiesGroup,
      @NonNull CircleIndicator2 bookDetailActivitiesIndicator,
      @NonNull BookActivityList bookDetailActivitiesList,
      @NonNull TextView bookDetailActivitiesTitleTv,
      @NonNull ImageView bookDetailHeaderActionsDownloadIv,
      @NonNull LinearLayout bookDetailHeaderActionsDownloadLl,
      @NonNull TextView bookDetailHeaderActionsDownloadTv,
      @Nullable LinearLayout bookDetailHeaderActionsShareLl,
      @NonNull ImageView bookDetailInfoBookImageIv, @NonNull TextView bookDetailInfoBookLikesTv,
      @NonNull TextView bookDetailInfoBookReadsTv, @NonNull TextView bookDetailInfoBookTitleTv,
      @NonNull TextView bookDetailInfoReadLevelTv, @NonNull TextView bookDetailInfoTtsEnabledTv,
      @NonNull LinearLayout bookDetailInformationAuthorContainerLl,
      @NonNull TextView bookDetailInformationBookAuthorTv,
      @NonNull TextView bookDetailInformationBookDescriptionTv,
      @NonNull TextView bookDetailInformationBookPublisherTv,
      @NonNull LinearLayout bookDetailInformationContainerLl,
      @NonNull LinearLayout bookDetailInformationPublisherContainerLl,
      @NonNull Guideline centerGuideline, @NonNull Guideline endGuideline,
      @NonNull LoadContentLayout loadContentLayout, @NonNull Guideline startGuideline,
      @Nullable Guideline thirdGuideline, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bookDetailActionsReadBtn = bookDetailActionsReadBtn;
    this.bookDetailActionsSaveBtn = bookDetailActionsSaveBtn;
    this.bookDetailActionsSaveBtnBackground = bookDetailActionsSaveBtnBackground;
    this.bookDetailActivitiesGroup = bookDetailActivitiesGroup;
    this.bookDetailActivitiesIndicator = bookDetailActivitiesIndicator;
    this.bookDetailActivitiesList = bookDetailActivitiesList;
    this.bookDetailActivitiesTitleTv = bookDetailActivitiesTitleTv;
    this.bookDetailHeaderActionsDownloadIv = bookDetailHeaderActionsDownloadIv;
    this.bookDetailHeaderActionsDownloadLl = bookDetailHeaderActionsDownloadLl;
    this.bookDetailHeaderActionsDownloadTv = bookDetailHeaderActionsDownloadTv;
    this.bookDetailHeaderActionsShareLl = bookDetailHeaderActionsShareLl;
    this.bookDetailInfoBookImageIv = bookDetailInfoBookImageIv;
    this.bookDetailInfoBookLikesTv = bookDetailInfoBookLikesTv;
    this.bookDetailInfoBookReadsTv = bookDetailInfoBookReadsTv;
    this.bookDetailInfoBookTitleTv = bookDetailInfoBookTitleTv;
    this.bookDetailInfoReadLevelTv = bookDetailInfoReadLevelTv;
    this.bookDetailInfoTtsEnabledTv = bookDetailInfoTtsEnabledTv;
    this.bookDetailInformationAuthorContainerLl = bookDetailInformationAuthorContainerLl;
    this.bookDetailInformationBookAuthorTv = bookDetailInformationBookAuthorTv;
    this.bookDetailInformationBookDescriptionTv = bookDetailInformationBookDescriptionTv;
    this.bookDetailInformationBookPublisherTv = bookDetailInformationBookPublisherTv;
    this.bookDetailInformationContainerLl = bookDetailInformationContainerLl;
    this.bookDetailInformationPublisherContainerLl = bookDetailInformationPublisherContainerLl;
    this.centerGuideline = centerGuideline;
    this.endGuideline = endGuideline;
    this.loadContentLayout = loadContentLayout;
    this.startGuideline = startGuideline;
    this.thirdGuideline = thirdGuideline;
    this.topBarrier = topBarrier;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, already narrowed to LoadContentLayout.
   */
  @Override
  @NonNull
  public LoadContentLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static BookDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static BookDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the
    // parent, while the attach itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.book_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Looks up each view by ID under rootView in a fixed order. It returns a fully populated binding
   * or throws on the first required view that is absent. rootView must be a LoadContentLayout,
   * since it is cast both for the root field and for loadContentLayout.
   */
  @NonNull
  public static BookDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each required lookup first stores its ID in id, so a break leaves id naming exactly the view
    // that was not found. A lookup that skipped this step would report the previous view's name
    // instead.
    missingId: {
      View appbar;
      id = R.id.appbar;
      appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested binding is built at once, so any failure inside the toolbar's own binding
      // propagates from here before the remaining views are checked.
      GlobalToolbarBinding binding_appbar = GlobalToolbarBinding.bind(appbar);

      id = R.id.book_detail_actions_read_btn;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // ID but an incompatible class fails with a ClassCastException rather than a null.
      VectorCompatButton bookDetailActionsReadBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailActionsReadBtn == null) {
        break missingId;
      }

      id = R.id.book_detail_actions_save_btn;
      VectorCompatButton bookDetailActionsSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailActionsSaveBtn == null) {
        break missingId;
      }

      id = R.id.book_detail_actions_save_btn_background;
      View bookDetailActionsSaveBtnBackground = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailActionsSaveBtnBackground == null) {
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

      id = R.id.book_detail_header_actions_download_iv;
      ImageView bookDetailHeaderActionsDownloadIv = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailHeaderActionsDownloadIv == null) {
        break missingId;
      }

      id = R.id.book_detail_header_actions_download_ll;
      LinearLayout bookDetailHeaderActionsDownloadLl = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailHeaderActionsDownloadLl == null) {
        break missingId;
      }

      id = R.id.book_detail_header_actions_download_tv;
      TextView bookDetailHeaderActionsDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailHeaderActionsDownloadTv == null) {
        break missingId;
      }

      // Optional lookup: id is left untouched and no null check follows, so an absent share row
      // yields a null field instead of aborting the bind.
      LinearLayout bookDetailHeaderActionsShareLl = ViewBindings.findChildViewById(rootView, R.id.book_detail_header_actions_share_ll);

      id = R.id.book_detail_info_book_image_iv;
      ImageView bookDetailInfoBookImageIv = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailInfoBookImageIv == null) {
        break missingId;
      }

      id = R.id.book_detail_info_book_likes_tv;
      TextView bookDetailInfoBookLikesTv = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailInfoBookLikesTv == null) {
        break missingId;
      }

      id = R.id.book_detail_info_book_reads_tv;
      TextView bookDetailInfoBookReadsTv = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailInfoBookReadsTv == null) {
        break missingId;
      }

      id = R.id.book_detail_info_book_title_tv;
      TextView bookDetailInfoBookTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailInfoBookTitleTv == null) {
        break missingId;
      }

      id = R.id.book_detail_info_read_level_tv;
      TextView bookDetailInfoReadLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailInfoReadLevelTv == null) {
        break missingId;
      }

      id = R.id.book_detail_info_tts_enabled_tv;
      TextView bookDetailInfoTtsEnabledTv = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailInfoTtsEnabledTv == null) {
        break missingId;
      }

      id = R.id.book_detail_information_author_container_ll;
      LinearLayout bookDetailInformationAuthorContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailInformationAuthorContainerLl == null) {
        break missingId;
      }

      id = R.id.book_detail_information_book_author_tv;
      TextView bookDetailInformationBookAuthorTv = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailInformationBookAuthorTv == null) {
        break missingId;
      }

      id = R.id.book_detail_information_book_description_tv;
      TextView bookDetailInformationBookDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailInformationBookDescriptionTv == null) {
        break missingId;
      }

      id = R.id.book_detail_information_book_publisher_tv;
      TextView bookDetailInformationBookPublisherTv = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailInformationBookPublisherTv == null) {
        break missingId;
      }

      id = R.id.book_detail_information_container_ll;
      LinearLayout bookDetailInformationContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailInformationContainerLl == null) {
        break missingId;
      }

      id = R.id.book_detail_information_publisher_container_ll;
      LinearLayout bookDetailInformationPublisherContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailInformationPublisherContainerLl == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // The root itself is this view, so it is taken by cast rather than by lookup; a root of
      // another type throws a ClassCastException here.
      LoadContentLayout loadContentLayout = (LoadContentLayout) rootView;

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // Second optional lookup, handled like the share row: id is unchanged and null is kept.
      Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, R.id.third_guideline);

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // Reached only when no break fired, so every required reference passed here is non-null.
      return new BookDetailActivityBinding((LoadContentLayout) rootView, binding_appbar,
          bookDetailActionsReadBtn, bookDetailActionsSaveBtn, bookDetailActionsSaveBtnBackground,
          bookDetailActivitiesGroup, bookDetailActivitiesIndicator, bookDetailActivitiesList,
          bookDetailActivitiesTitleTv, bookDetailHeaderActionsDownloadIv,
          bookDetailHeaderActionsDownloadLl, bookDetailHeaderActionsDownloadTv,
          bookDetailHeaderActionsShareLl, bookDetailInfoBookImageIv, bookDetailInfoBookLikesTv,
          bookDetailInfoBookReadsTv, bookDetailInfoBookTitleTv, bookDetailInfoReadLevelTv,
          bookDetailInfoTtsEnabledTv, bookDetailInformationAuthorContainerLl,
          bookDetailInformationBookAuthorTv, bookDetailInformationBookDescriptionTv,
          bookDetailInformationBookPublisherTv, bookDetailInformationContainerLl,
          bookDetailInformationPublisherContainerLl, centerGuideline, endGuideline,
          loadContentLayout, startGuideline, thirdGuideline, topBarrier);
    }
    // Converts the failing ID into its full resource name in package:type/entry form. For example,
    // a missing topBarrier produces a message ending in id/topBarrier.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so callers never receive an instance with a
    // required field set to null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
