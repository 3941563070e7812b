/*
 * Holds typed references to the views of the activity_access_code layout, whose root is a
 * LoadContentLayout. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up each required child by id and builds the binding only when every one is found;
 * otherwise it throws, naming the first missing id. The fields are final and set once in the
 * private constructor, so a binding reflects the views found at bind time.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.readtokids.R;

public final class ActivityAccessCodeBinding implements ViewBinding {
  @NonNull
  private final LoadContentLayout rootView;

  @NonNull
  public final Button addCodeBtn;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final Button continueReadingBtn;

  @NonNull
  public final AppCompatTextView helpTv;

  @NonNull
  public final LoadContentLayout loadContentLayout;

  @NonNull
  public final LinearLayout projectEnterCodeLayout;

  private ActivityAccessCodeBinding(@NonNull LoadContentLayout rootView, @NonNull Button addCodeBtn,
      @NonNull EditText codeEt, @NonNull Button continueReadingBtn,
      @NonNull AppCompatTextView helpTv, @NonNull LoadContentLayout loadContentLayout,
      @NonNull LinearLayout projectEnterCodeLayout) {
    this.rootView = rootView;
    this.addCodeBtn = addCodeBtn;
    this.codeEt = codeEt;
    this.continueReadingBtn = continueReadingBtn;
    this.helpTv = helpTv;
    this.loadContentLayout = loadContentLayout;
    this.projectEnterCodeLayout = projectEnterCodeLayout;
  }

  @Override
  @NonNull
  public LoadContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; passing parent only lets the root pick up layout
    // params from it. Adding the root by hand afterwards keeps attaching optional, and
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_access_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.add_code_btn;
      Button addCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCodeBtn == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.continue_reading_btn;
      Button continueReadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueReadingBtn == null) {
        break missingId;
      }

      id = R.id.help_tv;
      AppCompatTextView helpTv = ViewBindings.findChildViewById(rootView, id);
      if (helpTv == null) {
        break missingId;
      }

      // The LoadContentLayout is the root itself rather than a child looked up by id, and the cast
      // fails if the layout's root is another type.
      LoadContentLayout loadContentLayout = (LoadContentLayout) rootView;

      id = R.id.project_enter_code_layout;
      LinearLayout projectEnterCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectEnterCodeLayout == null) {
        break missingId;
      }

      return new ActivityAccessCodeBinding((LoadContentLayout) rootView, addCodeBtn, codeEt,
          continueReadingBtn, helpTv, loadContentLayout, projectEnterCodeLayout);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
