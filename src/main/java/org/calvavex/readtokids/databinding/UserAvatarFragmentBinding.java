/*
 * Holds typed references to the views of the user_avatar_fragment layout, whose root is a
 * FrameLayout. inflate builds the view tree and passes it to bind. bind looks up each required
 * child by id, stops at the first one it cannot find, and otherwise hands all six views to the
 * private constructor. getRoot returns the root for use as the fragment's view, and the public
 * final fields give direct access to the texts, the avatar selector, the continue button and the
 * progress bar.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;
import org.calvavex.readtokids.application.ui.widget.DPadDiscreteScrollView;

public final class UserAvatarFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView avatarDescriptionTv;

  @NonNull
  public final TextView avatarNameTv;

  @NonNull
  public final DPadDiscreteScrollView avatarSelectorRv;

  @NonNull
  public final TextView avatarTitleTv;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of a
   * built instance is null.
   */
  private UserAvatarFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView avatarDescriptionTv, @NonNull TextView avatarNameTv,
      @NonNull DPadDiscreteScrollView avatarSelectorRv, @NonNull TextView avatarTitleTv,
      @NonNull Button continueBtn, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.avatarDescriptionTv = avatarDescriptionTv;
    this.avatarNameTv = avatarNameTv;
    this.avatarSelectorRv = avatarSelectorRv;
    this.avatarTitleTv = avatarTitleTv;
    this.continueBtn = continueBtn;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAvatarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets it supply layout params, and makes
    // inflate return the layout root rather than the parent, which is what bind needs. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.user_avatar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAvatarFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.avatar_description_tv;
      TextView avatarDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarDescriptionTv == null) {
        break missingId;
      }

      id = R.id.avatar_name_tv;
      TextView avatarNameTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarNameTv == null) {
        break missingId;
      }

      id = R.id.avatar_selector_rv;
      DPadDiscreteScrollView avatarSelectorRv = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectorRv == null) {
        break missingId;
      }

      id = R.id.avatar_title_tv;
      TextView avatarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarTitleTv == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new UserAvatarFragmentBinding((FrameLayout) rootView, avatarDescriptionTv,
          avatarNameTv, avatarSelectorRv, avatarTitleTv, continueBtn, progressBar);
    }
    // Lookups run in the order above, so only the first absent view is named. With only
    // avatar_name_tv absent, id still holds R.id.avatar_name_tv and the message ends with a name
    // of the form package:id/avatar_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
