/*
 * Binds an avatar cell: a FrameLayout root wrapping one ImageView. bind finds avatar_iv beneath
 * the root and returns the holder, or throws a NullPointerException whose message carries the
 * resource name of avatar_iv.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  private AvatarItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing avatar_iv is reported before
      // a wrong root type would be.
      return new AvatarItemBinding((FrameLayout) rootView, avatarIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
