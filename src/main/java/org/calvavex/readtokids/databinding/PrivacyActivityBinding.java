/*
 * Inflates or wraps the privacy_activity layout and binds one FrameLayout and three TextViews
 * under its ConstraintLayout root to public non-null fields. Both inflate overloads delegate to
 * bind, so every instance, however created, has passed the same four id checks.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class PrivacyActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout continueFl;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView moreInfoTv;

  @NonNull
  public final TextView titleTv;

  private PrivacyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout continueFl, @NonNull TextView messageTv, @NonNull TextView moreInfoTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.continueFl = continueFl;
    this.messageTv = messageTv;
    this.moreInfoTv = moreInfoTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for an unparented inflate: the root is not attached and has no parent-derived layout
   * params.
   */
  @NonNull
  public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout's root params; attachToParent
    // true then needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.privacy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that failed; a
    // layout missing only title_tv gets past the first three checks and reports title_tv.
    missingId: {
      id = R.id.continue_fl;
      FrameLayout continueFl = ViewBindings.findChildViewById(rootView, id);
      if (continueFl == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.more_info_tv;
      TextView moreInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new PrivacyActivityBinding((ConstraintLayout) rootView, continueFl, messageTv,
          moreInfoTv, titleTv);
    }
    // Reached only through a break; getResourceName expands the numeric id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
