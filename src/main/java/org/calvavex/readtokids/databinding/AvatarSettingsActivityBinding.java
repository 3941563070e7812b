/*
 * Binds the avatar settings screen, whose LoadContentLayout root holds a content_fl FrameLayout.
 * The inflate overloads build the tree from avatar_settings_activity and pass it to bind. bind
 * needs only content_fl to exist and reuses the root as loadContentLayout. A missing content_fl
 * ends in a NullPointerException naming that ID.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.readtokids.R;

public final class AvatarSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final LoadContentLayout rootView;

  @NonNull
  public final FrameLayout contentFl;

  /**
   * Always the same object that getRoot returns, since bind fills it by casting the root.
   */
  @NonNull
  public final LoadContentLayout loadContentLayout;

  private AvatarSettingsActivityBinding(@NonNull LoadContentLayout rootView,
      @NonNull FrameLayout contentFl, @NonNull LoadContentLayout loadContentLayout) {
    this.rootView = rootView;
    this.contentFl = contentFl;
    this.loadContentLayout = loadContentLayout;
  }

  @Override
  @NonNull
  public LoadContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching. The returned view is therefore the
    // layout's own root, and bind receives that root rather than the parent.
    View root = inflater.inflate(R.layout.avatar_settings_activity, parent, false);
    // Attaching needs a non-null parent. The single-argument overload never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarSettingsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.content_fl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      LoadContentLayout loadContentLayout = (LoadContentLayout) rootView;

      return new AvatarSettingsActivityBinding((LoadContentLayout) rootView, contentFl,
          loadContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
