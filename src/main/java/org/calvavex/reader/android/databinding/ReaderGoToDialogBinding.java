/*
 * Gives typed access to the eight views of the go-to dialog: text input, a spinner, two buttons,
 * and separate loading and error containers. bind takes a ConstraintLayout root that is already
 * inflated and looks up each child by id. It either builds the binding with all eight or throws,
 * naming the first one that is absent. Beyond these final references the binding keeps no state,
 * and it offers no way to inflate the layout itself.
 */
package org.calvavex.reader.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.calvavex.reader.android.R;

public final class ReaderGoToDialogBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns it without a cast. bind casts the root once, when
   * building the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatButton doneBtn;

  /**
   * A LinearLayout container rather than a text view. bind requires it to be present like every
   * other child.
   */
  @NonNull
  public final LinearLayout error;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final TextInputEditText searchEt;

  @NonNull
  public final TextInputLayout searchTil;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatSpinner tocSpinner;

  /**
   * Private, so a binding exists only after bind has found all eight children. The fields are
   * final and never reassigned.
   */
  private ReaderGoToDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelBtn, @NonNull AppCompatButton doneBtn,
      @NonNull LinearLayout error, @NonNull FrameLayout loading, @NonNull TextInputEditText searchEt,
      @NonNull TextInputLayout searchTil, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatSpinner tocSpinner) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.doneBtn = doneBtn;
    this.error = error;
    this.loading = loading;
    this.searchEt = searchEt;
    this.searchTil = searchTil;
    this.titleTv = titleTv;
    this.tocSpinner = tocSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderGoToDialogBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Lookups run in alphabetical order of id. When several views are missing, the message names
    // the first of them in that order, for example cancel_btn rather than toc_spinner.
    missingId: {
      id = R.id.cancel_btn;
      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.done_btn;
      AppCompatButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.search_et;
      TextInputEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_til;
      TextInputLayout searchTil = ViewBindings.findChildViewById(rootView, id);
      if (searchTil == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toc_spinner;
      AppCompatSpinner tocSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tocSpinner == null) {
        break missingId;
      }

      // The root cast comes last, after every lookup. A root of another type therefore shows up as
      // ClassCastException only when all children were found.
      return new ReaderGoToDialogBinding((ConstraintLayout) rootView, cancelBtn, doneBtn, error,
          loading, searchEt, searchTil, titleTv, tocSpinner);
    }
    // getResourceName converts the int id to its package:id/name form. The failure is a
    // NullPointerException, as in the other bindings here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
