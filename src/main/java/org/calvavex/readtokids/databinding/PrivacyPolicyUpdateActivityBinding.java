/*
 * Inflates or wraps the privacy_policy_update_activity layout, whose root is a LoadContentLayout,
 * and exposes its button, image, two TextViews and an included toolbar. bind checks five child ids
 * in order and throws on the first missing one. The toolbar child is then bound again through
 * GlobalToolbarBinding, so callers reach toolbar views through the nested binding. The
 * loadContentLayout field and the root are the same object.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.readtokids.R;
import org.calvavex.readtokids.application.ui.widget.VectorCompatButton;

public final class PrivacyPolicyUpdateActivityBinding implements ViewBinding {
  @NonNull
  private final LoadContentLayout rootView;

  @NonNull
  public final VectorCompatButton continueBtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LoadContentLayout loadContentLayout;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Holds a nested binding rather than a raw view, built from the view with id toolbar_layout.
   */
  @NonNull
  public final GlobalToolbarBinding toolbarLayout;

  private PrivacyPolicyUpdateActivityBinding(@NonNull LoadContentLayout rootView,
      @NonNull VectorCompatButton continueBtn, @NonNull ImageView image,
      @NonNull LoadContentLayout loadContentLayout, @NonNull TextView messageTv,
      @NonNull TextView titleTv, @NonNull GlobalToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.image = image;
    this.loadContentLayout = loadContentLayout;
    this.messageTv = messageTv;
    this.titleTv = titleTv;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LoadContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below so the root is added exactly
    // once, and only when asked.
    View root = inflater.inflate(R.layout.privacy_policy_update_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyUpdateActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.continue_btn;
      VectorCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root itself stands for loadContentLayout, so it is cast instead of searched for and id
      // is not updated; a root that is not a LoadContentLayout throws ClassCastException here.
      LoadContentLayout loadContentLayout = (LoadContentLayout) rootView;

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after the toolbar_layout view is found, so a missing toolbar view is reported
      // here by name rather than passing null to GlobalToolbarBinding.bind.
      GlobalToolbarBinding binding_toolbarLayout = GlobalToolbarBinding.bind(toolbarLayout);

      return new PrivacyPolicyUpdateActivityBinding((LoadContentLayout) rootView, continueBtn,
          image, loadContentLayout, messageTv, titleTv, binding_toolbarLayout);
    }
    // A failure here names one of continue_btn, image, message_tv, title_tv or toolbar_layout,
    // whichever is first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
