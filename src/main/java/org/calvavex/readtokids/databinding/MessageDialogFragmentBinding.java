/*
 * Inflates or wraps the message_dialog_fragment layout, a RelativeLayout root holding a button,
 * two TextViews and a separator view, and exposes them as non-null fields. inflate always goes
 * through bind, which requires all four views and throws NullPointerException naming the first
 * absent one.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class MessageDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView genericMessageTv;

  @NonNull
  public final TextView genericTitleTv;

  @NonNull
  public final View separator;

  private MessageDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button continueBtn, @NonNull TextView genericMessageTv,
      @NonNull TextView genericTitleTv, @NonNull View separator) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.genericMessageTv = genericMessageTv;
    this.genericTitleTv = genericTitleTv;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form is offered; pass a null parent with attachToParent false to
   * inflate unattached.
   */
  @NonNull
  public static MessageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is only used for layout params here; attaching, when asked, is a separate addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.message_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order continue_btn, generic_message_tv, generic_title_tv, separator; if
    // both the button and the separator are missing, only continue_btn is named in the exception.
    missingId: {
      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.generic_message_tv;
      TextView genericMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (genericMessageTv == null) {
        break missingId;
      }

      id = R.id.generic_title_tv;
      TextView genericTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (genericTitleTv == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new MessageDialogFragmentBinding((RelativeLayout) rootView, continueBtn,
          genericMessageTv, genericTitleTv, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
