/*
 * Binds a settings layout's children to typed fields. The static bind looks up each required child
 * by resource id under the given root and passes all nine, with the root, to the private
 * constructor. The children are a background color container and label, a brightness group with
 * icon, seek bar and label, and three checkable profile buttons. getRoot returns the view that was
 * passed in. If any child is absent, bind throws instead of returning a partly filled binding.
 */
package org.calvavex.reader.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.reader.android.R;
import org.calvavex.reader.android.view.CheckableImageButton;

public final class VisualSettingsViewBinding implements ViewBinding {
  /**
   * Stored as a plain View because bind accepts a root of any type without casting it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout backgroundColorContainerLl;

  @NonNull
  public final TextView backgroundColorTv;

  @NonNull
  public final Group brightnessGroup;

  @NonNull
  public final ImageView brightnessIconIv;

  @NonNull
  public final SeekBar brightnessSb;

  @NonNull
  public final TextView brightnessTv;

  @NonNull
  public final CheckableImageButton creamProfileBtn;

  @NonNull
  public final CheckableImageButton dayProfileBtn;

  @NonNull
  public final CheckableImageButton nightProfileBtn;

  /**
   * Private, so bind is the only way to build an instance, and bind checks every view argument for
   * null first.
   */
  private VisualSettingsViewBinding(@NonNull View rootView,
      @NonNull LinearLayout backgroundColorContainerLl, @NonNull TextView backgroundColorTv,
      @NonNull Group brightnessGroup, @NonNull ImageView brightnessIconIv,
      @NonNull SeekBar brightnessSb, @NonNull TextView brightnessTv,
      @NonNull CheckableImageButton creamProfileBtn, @NonNull CheckableImageButton dayProfileBtn,
      @NonNull CheckableImageButton nightProfileBtn) {
    this.rootView = rootView;
    this.backgroundColorContainerLl = backgroundColorContainerLl;
    this.backgroundColorTv = backgroundColorTv;
    this.brightnessGroup = brightnessGroup;
    this.brightnessIconIv = brightnessIconIv;
    this.brightnessSb = brightnessSb;
    this.brightnessTv = brightnessTv;
    this.creamProfileBtn = creamProfileBtn;
    this.dayProfileBtn = dayProfileBtn;
    this.nightProfileBtn = nightProfileBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VisualSettingsViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on failure, it still holds the id of the view that was not
    // found.
    int id;
    // A null lookup breaks out of this labeled block, skips the return and falls through to the
    // error path below. Lookups run in field order, so when several views are missing only the
    // first one checked is reported.
    missingId: {
      id = R.id.background_color_container_ll;
      LinearLayout backgroundColorContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorContainerLl == null) {
        break missingId;
      }

      id = R.id.background_color_tv;
      TextView backgroundColorTv = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorTv == null) {
        break missingId;
      }

      id = R.id.brightness_group;
      Group brightnessGroup = ViewBindings.findChildViewById(rootView, id);
      if (brightnessGroup == null) {
        break missingId;
      }

      id = R.id.brightness_icon_iv;
      ImageView brightnessIconIv = ViewBindings.findChildViewById(rootView, id);
      if (brightnessIconIv == null) {
        break missingId;
      }

      id = R.id.brightness_sb;
      SeekBar brightnessSb = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSb == null) {
        break missingId;
      }

      id = R.id.brightness_tv;
      TextView brightnessTv = ViewBindings.findChildViewById(rootView, id);
      if (brightnessTv == null) {
        break missingId;
      }

      id = R.id.cream_profile_btn;
      CheckableImageButton creamProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (creamProfileBtn == null) {
        break missingId;
      }

      id = R.id.day_profile_btn;
      CheckableImageButton dayProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (dayProfileBtn == null) {
        break missingId;
      }

      id = R.id.night_profile_btn;
      CheckableImageButton nightProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (nightProfileBtn == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new VisualSettingsViewBinding(rootView, backgroundColorContainerLl, backgroundColorTv,
          brightnessGroup, brightnessIconIv, brightnessSb, brightnessTv, creamProfileBtn,
          dayProfileBtn, nightProfileBtn);
    }
    // Converts the failing id to its resource name, so the message shows a readable name rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An inflated layout that lacks one of these ids therefore fails at bind time with a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
