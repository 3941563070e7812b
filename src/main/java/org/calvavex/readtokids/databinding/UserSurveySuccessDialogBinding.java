/*
 * Binds the user_survey_success_dialog layout, whose root is a FrameLayout, to its single required
 * view continue_btn. inflate builds the tree and defers to bind, and bind throws if the button is
 * absent, so continueBtn is never null once an object exists.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class UserSurveySuccessDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button continueBtn;

  private UserSurveySuccessDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button continueBtn) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSurveySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of parent; with attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.user_survey_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSurveySuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; another type throws ClassCastException.
      return new UserSurveySuccessDialogBinding((FrameLayout) rootView, continueBtn);
    }
    // Reached only after the button lookup failed, with id still holding R.id.continue_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
