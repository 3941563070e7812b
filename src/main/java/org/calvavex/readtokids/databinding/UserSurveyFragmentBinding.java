/*
 * Gives typed, non-null references to every view the user_survey_fragment layout must contain: app
 * bar and collapsing toolbar, header and question texts, CheckedTextView options, their rows, a
 * continue button, a progress bar and a scroll view. inflate builds the tree and passes its root
 * to bind. bind looks up 36 ids in a fixed order and hands them, with the root cast to
 * LinearLayout, to the private constructor. The first id not found stops the lookups and becomes a
 * NullPointerException naming that resource, so an instance exists only once every view has been
 * found. The object keeps no state beyond these final references.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.calvavex.readtokids.R;

public final class UserSurveyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Like every field here, this is assigned once in the constructor and never reassigned, so it
   * points at the same view for the object's whole life.
   */
  @NonNull
  public final ImageView avatarIv;

  /**
   * First of six age options. This class only holds the views, so whether an option is checked
   * lives in the CheckedTextView itself and must be read from it.
   */
  @NonNull
  public final CheckedTextView childAge02;

  @NonNull
  public final CheckedTextView childAge1214;

  @NonNull
  public final CheckedTextView childAge15;

  @NonNull
  public final CheckedTextView childAge35;

  @NonNull
  public final CheckedTextView childAge68;

  @NonNull
  public final CheckedTextView childAge911;

  /**
   * The age, gender, number-of-child and relationship groups each have one header TextView and one
   * question TextView.
   */
  @NonNull
  public final TextView childAgeHeaderTextview;

  @NonNull
  public final TextView childAgeQuestionTv;

  /**
   * The gender group has three options: boy, girl and unknown. Fields follow alphabetical order of
   * their ids, which is why unknown sits apart from the other two.
   */
  @NonNull
  public final CheckedTextView childGenderBoy;

  @NonNull
  public final CheckedTextView childGenderGirl;

  @NonNull
  public final TextView childGenderHeaderTextview;

  @NonNull
  public final TextView childGenderQuestionTv;

  @NonNull
  public final CheckedTextView childGenderUnknown;

  @NonNull
  public final TextView childNumberOfChildHeaderTextview;

  @NonNull
  public final TextView childNumberOfQuestionTv;

  /**
   * The relationship group has four options: father, mother, other and sibling.
   * childRelationshipOptions is a LinearLayout found by its own id, separate from the option
   * views.
   */
  @NonNull
  public final CheckedTextView childRelationshipFather;

  @NonNull
  public final TextView childRelationshipHeaderTextview;

  @NonNull
  public final CheckedTextView childRelationshipMother;

  @NonNull
  public final LinearLayout childRelationshipOptions;

  @NonNull
  public final CheckedTextView childRelationshipOther;

  @NonNull
  public final TextView childRelationshipQuestionTv;

  @NonNull
  public final CheckedTextView childRelationshipSibling;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  /**
   * The success dialog layout uses the same continue_btn id, but each binding searches only under
   * its own root, so the two lookups never reach each other's button.
   */
  @NonNull
  public final Button continueBtn;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout headerLl;

  /**
   * First of four CheckedTextView options numbered 1 to 4; numberOfChildrenRow below is a
   * LinearLayout found by its own id.
   */
  @NonNull
  public final CheckedTextView numberOfChildren1;

  @NonNull
  public final CheckedTextView numberOfChildren2;

  @NonNull
  public final CheckedTextView numberOfChildren3;

  @NonNull
  public final CheckedTextView numberOfChildren4;

  @NonNull
  public final LinearLayout numberOfChildrenRow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout secondRow;

  /**
   * Private, so instances come only from bind, which has already rejected every null; the
   * constructor itself checks nothing and only stores the references it receives, in parameter
   * order.
   */
  private UserSurveyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView avatarIv, @NonNull CheckedTextView childAge02,
      @NonNull CheckedTextView childAge1214, @NonNull CheckedTextView childAge15,
      @NonNull CheckedTextView childAge35, @NonNull CheckedTextView childAge68,
      @NonNull CheckedTextView childAge911, @NonNull TextView childAgeHeaderTextview,
      @NonNull TextView childAgeQuestionTv, @NonNull CheckedTextView childGenderBoy,
      @NonNull CheckedTextView childGenderGirl, @NonNull TextView childGenderHeaderTextview,
      @NonNull TextView childGenderQuestionTv, @NonNull CheckedTextView childGenderUnknown,
      @NonNull TextView childNumberOfChildHeaderTextview,
      @NonNull TextView childNumberOfQuestionTv, @NonNull CheckedTextView childRelationshipFather,
      @NonNull TextView childRelationshipHeaderTextview,
      @NonNull CheckedTextView childRelationshipMother,
      @NonNull LinearLayout childRelationshipOptions,
      @NonNull CheckedTextView childRelationshipOther,
      @NonNull TextView childRelationshipQuestionTv,
      @NonNull CheckedTextView childRelationshipSibling,
      @NonNull CollapsingToolbarLayout collapsing, @NonNull Button continueBtn,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout headerLl,
      @NonNull CheckedTextView numberOfChildren1, @NonNull CheckedTextView numberOfChildren2,
      @NonNull CheckedTextView numberOfChildren3, @NonNull CheckedTextView numberOfChildren4,
      @NonNull LinearLayout numberOfChildrenRow, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scroll, @NonNull LinearLayout secondRow) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.avatarIv = avatarIv;
    this.childAge02 = childAge02;
    this.childAge1214 = childAge1214;
    this.childAge15 = childAge15;
    this.childAge35 = childAge35;
    this.childAge68 = childAge68;
    this.childAge911 = childAge911;
    this.childAgeHeaderTextview = childAgeHeaderTextview;
    this.childAgeQuestionTv = childAgeQuestionTv;
    this.childGenderBoy = childGenderBoy;
    this.childGenderGirl = childGenderGirl;
    this.childGenderHeaderTextview = childGenderHeaderTextview;
    this.childGenderQuestionTv = childGenderQuestionTv;
    this.childGenderUnknown = childGenderUnknown;
    this.childNumberOfChildHeaderTextview = childNumberOfChildHeaderTextview;
    this.childNumberOfQuestionTv = childNumberOfQuestionTv;
    this.childRelationshipFather = childRelationshipFather;
    this.childRelationshipHeaderTextview = childRelationshipHeaderTextview;
    this.childRelationshipMother = childRelationshipMother;
    this.childRelationshipOptions = childRelationshipOptions;
    this.childRelationshipOther = childRelationshipOther;
    this.childRelationshipQuestionTv = childRelationshipQuestionTv;
    this.childRelationshipSibling = childRelationshipSibling;
    this.collapsing = collapsing;
    this.continueBtn = continueBtn;
    this.firstRow = firstRow;
    this.headerLl = headerLl;
    this.numberOfChildren1 = numberOfChildren1;
    this.numberOfChildren2 = numberOfChildren2;
    this.numberOfChildren3 = numberOfChildren3;
    this.numberOfChildren4 = numberOfChildren4;
    this.numberOfChildrenRow = numberOfChildrenRow;
    this.progressBar = progressBar;
    this.scroll = scroll;
    this.secondRow = secondRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very view handed to bind, so adding it to a container or reading its state acts
    // on the live layout.
    return rootView;
  }

  @NonNull
  public static UserSurveyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root, which bind needs, while a non-null
    // parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.user_survey_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, so a missing view still throws even though the root is already
    // in parent.
    return bind(root);
  }

  @NonNull
  public static UserSurveyFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it names exactly the view that
    // was not found.
    int id;
    // Each break leaves this block, skips the return at its end and lands on the message building
    // after it; reaching the end of the block means all 36 lookups succeeded.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the views below the root, so the root's own id is never matched
      // here.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // Order matters only for which missing view is reported: if both child_age_02 and
      // child_age_15 are absent, the message names child_age_02 because it is checked first.
      id = R.id.child_age_02;
      CheckedTextView childAge02 = ViewBindings.findChildViewById(rootView, id);
      if (childAge02 == null) {
        break missingId;
      }

      id = R.id.child_age_12_14;
      CheckedTextView childAge1214 = ViewBindings.findChildViewById(rootView, id);
      if (childAge1214 == null) {
        break missingId;
      }

      id = R.id.child_age_15;
      CheckedTextView childAge15 = ViewBindings.findChildViewById(rootView, id);
      if (childAge15 == null) {
        break missingId;
      }

      id = R.id.child_age_3_5;
      CheckedTextView childAge35 = ViewBindings.findChildViewById(rootView, id);
      if (childAge35 == null) {
        break missingId;
      }

      id = R.id.child_age_6_8;
      CheckedTextView childAge68 = ViewBindings.findChildViewById(rootView, id);
      if (childAge68 == null) {
        break missingId;
      }

      id = R.id.child_age_9_11;
      CheckedTextView childAge911 = ViewBindings.findChildViewById(rootView, id);
      if (childAge911 == null) {
        break missingId;
      }

      id = R.id.child_age_header_textview;
      TextView childAgeHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (childAgeHeaderTextview == null) {
        break missingId;
      }

      id = R.id.child_age_question_tv;
      TextView childAgeQuestionTv = ViewBindings.findChildViewById(rootView, id);
      if (childAgeQuestionTv == null) {
        break missingId;
      }

      // The gender options are looked up one by one like the others, and each absence stops bind
      // at once.
      id = R.id.child_gender_boy;
      CheckedTextView childGenderBoy = ViewBindings.findChildViewById(rootView, id);
      if (childGenderBoy == null) {
        break missingId;
      }

      id = R.id.child_gender_girl;
      CheckedTextView childGenderGirl = ViewBindings.findChildViewById(rootView, id);
      if (childGenderGirl == null) {
        break missingId;
      }

      id = R.id.child_gender_header_textview;
      TextView childGenderHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (childGenderHeaderTextview == null) {
        break missingId;
      }

      id = R.id.child_gender_question_tv;
      TextView childGenderQuestionTv = ViewBindings.findChildViewById(rootView, id);
      if (childGenderQuestionTv == null) {
        break missingId;
      }

      id = R.id.child_gender_unknown;
      CheckedTextView childGenderUnknown = ViewBindings.findChildViewById(rootView, id);
      if (childGenderUnknown == null) {
        break missingId;
      }

      id = R.id.child_number_of_child_header_textview;
      TextView childNumberOfChildHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (childNumberOfChildHeaderTextview == null) {
        break missingId;
      }

      id = R.id.child_number_of_question_tv;
      TextView childNumberOfQuestionTv = ViewBindings.findChildViewById(rootView, id);
      if (childNumberOfQuestionTv == null) {
        break missingId;
      }

      // The relationship lookups interleave options with their header, options row and question
      // text because the ids are taken in alphabetical order.
      id = R.id.child_relationship_father;
      CheckedTextView childRelationshipFather = ViewBindings.findChildViewById(rootView, id);
      if (childRelationshipFather == null) {
        break missingId;
      }

      id = R.id.child_relationship_header_textview;
      TextView childRelationshipHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (childRelationshipHeaderTextview == null) {
        break missingId;
      }

      id = R.id.child_relationship_mother;
      CheckedTextView childRelationshipMother = ViewBindings.findChildViewById(rootView, id);
      if (childRelationshipMother == null) {
        break missingId;
      }

      id = R.id.child_relationship_options;
      LinearLayout childRelationshipOptions = ViewBindings.findChildViewById(rootView, id);
      if (childRelationshipOptions == null) {
        break missingId;
      }

      id = R.id.child_relationship_other;
      CheckedTextView childRelationshipOther = ViewBindings.findChildViewById(rootView, id);
      if (childRelationshipOther == null) {
        break missingId;
      }

      id = R.id.child_relationship_question_tv;
      TextView childRelationshipQuestionTv = ViewBindings.findChildViewById(rootView, id);
      if (childRelationshipQuestionTv == null) {
        break missingId;
      }

      id = R.id.child_relationship_sibling;
      CheckedTextView childRelationshipSibling = ViewBindings.findChildViewById(rootView, id);
      if (childRelationshipSibling == null) {
        break missingId;
      }

      // collapsing and appbar are found separately; bind does not check how they are nested, only
      // that both exist somewhere under the root.
      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.header_ll;
      LinearLayout headerLl = ViewBindings.findChildViewById(rootView, id);
      if (headerLl == null) {
        break missingId;
      }

      // The four numbered options are checked before their row, so a layout missing both reports
      // number_of_children_1 first.
      id = R.id.number_of_children_1;
      CheckedTextView numberOfChildren1 = ViewBindings.findChildViewById(rootView, id);
      if (numberOfChildren1 == null) {
        break missingId;
      }

      id = R.id.number_of_children_2;
      CheckedTextView numberOfChildren2 = ViewBindings.findChildViewById(rootView, id);
      if (numberOfChildren2 == null) {
        break missingId;
      }

      id = R.id.number_of_children_3;
      CheckedTextView numberOfChildren3 = ViewBindings.findChildViewById(rootView, id);
      if (numberOfChildren3 == null) {
        break missingId;
      }

      id = R.id.number_of_children_4;
      CheckedTextView numberOfChildren4 = ViewBindings.findChildViewById(rootView, id);
      if (numberOfChildren4 == null) {
        break missingId;
      }

      id = R.id.number_of_children_row;
      LinearLayout numberOfChildrenRow = ViewBindings.findChildViewById(rootView, id);
      if (numberOfChildrenRow == null) {
        break missingId;
      }

      // The progress bar is required like every other view; a layout without it cannot be bound at
      // all.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      // Every local here is non-null, because any null broke out of the block above before this
      // line.
      return new UserSurveyFragmentBinding((LinearLayout) rootView, appbar, avatarIv, childAge02,
          childAge1214, childAge15, childAge35, childAge68, childAge911, childAgeHeaderTextview,
          childAgeQuestionTv, childGenderBoy, childGenderGirl, childGenderHeaderTextview,
          childGenderQuestionTv, childGenderUnknown, childNumberOfChildHeaderTextview,
          childNumberOfQuestionTv, childRelationshipFather, childRelationshipHeaderTextview,
          childRelationshipMother, childRelationshipOptions, childRelationshipOther,
          childRelationshipQuestionTv, childRelationshipSibling, collapsing, continueBtn, firstRow,
          headerLl, numberOfChildren1, numberOfChildren2, numberOfChildren3, numberOfChildren4,
          numberOfChildrenRow, progressBar, scroll, secondRow);
    }
    // getResourceName returns package:type/entry, so a missing avatar_iv gives a message ending in
    // :id/avatar_iv after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that catches only other exception types will not
    // intercept a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
