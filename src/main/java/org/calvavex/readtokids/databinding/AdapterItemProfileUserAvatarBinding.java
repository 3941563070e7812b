/*
 * Binds the profile avatar row: an avatar image, a name text and a change button under a
 * ConstraintLayout root. bind resolves avatar_iv, avatar_name_tv and change_btn in that order. It
 * throws on the first one absent, looking up its name through rootView's resources.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class AdapterItemProfileUserAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView avatarNameTv;

  @NonNull
  public final Button changeBtn;

  /**
   * Private; bind passes only views it has already checked are non-null.
   */
  private AdapterItemProfileUserAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarIv, @NonNull TextView avatarNameTv, @NonNull Button changeBtn) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarNameTv = avatarNameTv;
    this.changeBtn = changeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemProfileUserAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_name_tv;
      TextView avatarNameTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarNameTv == null) {
        break missingId;
      }

      id = R.id.change_btn;
      // findChildViewById returns a generic type, so a view with this id that is not a Button
      // fails here with ClassCastException rather than the missing-id exception.
      Button changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new AdapterItemProfileUserAvatarBinding((ConstraintLayout) rootView, avatarIv,
          avatarNameTv, changeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
