/*
 * Binds a skill tag item whose FrameLayout root holds one text view. bind searches the root's
 * descendants for book_activity_skill_tv. When it is found, bind casts the root to FrameLayout and
 * returns the holder; otherwise it throws a NullPointerException naming that ID.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class AdatperItemActivitySkillBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bookActivitySkillTv;

  private AdatperItemActivitySkillBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bookActivitySkillTv) {
    this.rootView = rootView;
    this.bookActivitySkillTv = bookActivitySkillTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdatperItemActivitySkillBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.book_activity_skill_tv;
      TextView bookActivitySkillTv = ViewBindings.findChildViewById(rootView, id);
      if (bookActivitySkillTv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout passes the child lookup but fails here with a
      // ClassCastException, not with the missing-view message.
      return new AdatperItemActivitySkillBinding((FrameLayout) rootView, bookActivitySkillTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
