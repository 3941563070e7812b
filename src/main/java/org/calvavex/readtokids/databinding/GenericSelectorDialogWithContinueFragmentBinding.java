/*
 * Gives typed access to the five views of the selector layout with a continue button. Both inflate
 * overloads build the tree detached, optionally add it to the parent, then pass it to bind. bind
 * checks every required view in a fixed order and either returns a binding holding all of them or
 * throws, so a returned binding never has a missing field.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

/**
 * Binding shared by the selector dialogs (app language, book language, grade): title, description,
 * the list, a separator and the continue button, under a LinearLayout root.
 */
public final class GenericSelectorDialogWithContinueFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView genericDescDescTv;

  @NonNull
  public final RecyclerView genericRv;

  @NonNull
  public final TextView genericTitleTv;

  @NonNull
  public final View separator;

  private GenericSelectorDialogWithContinueFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button continueBtn, @NonNull TextView genericDescDescTv,
      @NonNull RecyclerView genericRv, @NonNull TextView genericTitleTv,
      @NonNull View separator) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.genericDescDescTv = genericDescDescTv;
    this.genericRv = genericRv;
    this.genericTitleTv = genericTitleTv;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericSelectorDialogWithContinueFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericSelectorDialogWithContinueFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_selector_dialog_with_continue_fragment, parent,
        false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericSelectorDialogWithContinueFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in field order: continue_btn, generic_desc_desc_tv, generic_rv,
    // generic_title_tv, separator. Only the first one missing is reported; with both generic_rv
    // and separator absent, id still holds generic_rv when the block is left, so the message names
    // that one.
    missingId: {
      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.generic_desc_desc_tv;
      TextView genericDescDescTv = ViewBindings.findChildViewById(rootView, id);
      if (genericDescDescTv == null) {
        break missingId;
      }

      id = R.id.generic_rv;
      RecyclerView genericRv = ViewBindings.findChildViewById(rootView, id);
      if (genericRv == null) {
        break missingId;
      }

      id = R.id.generic_title_tv;
      TextView genericTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (genericTitleTv == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed as a plain View, so any widget carrying this id passes the lookup.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new GenericSelectorDialogWithContinueFragmentBinding((LinearLayout) rootView,
          continueBtn, genericDescDescTv, genericRv, genericTitleTv, separator);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
