/*
 * Gives typed fields for the six controls of the player layout, looked up once from an inflated
 * root that must be a FrameLayout. bind finds each child by id and stops at the first one that is
 * absent. Only after all are found does it cast the root and build the instance through the
 * private constructor.
 */
package org.calvavex.reader.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.reader.android.R;

public final class PlayerViewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot can return it without a cast; bind does the cast once.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView optionsBtn;

  @NonNull
  public final ImageView playPauseBtn;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView volumeBtn;

  private PlayerViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView optionsBtn,
      @NonNull ImageView playPauseBtn, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull SeekBar seekBar, @NonNull TextView timeTv, @NonNull ImageView volumeBtn) {
    this.rootView = rootView;
    this.optionsBtn = optionsBtn;
    this.playPauseBtn = playPauseBtn;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.timeTv = timeTv;
    this.volumeBtn = volumeBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerViewBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view. For
    // example, if options_btn is found and play_pause_btn is not, id is R.id.play_pause_btn.
    missingId: {
      id = R.id.options_btn;
      ImageView optionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsBtn == null) {
        break missingId;
      }

      id = R.id.play_pause_btn;
      ImageView playPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (playPauseBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.volume_btn;
      ImageView volumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (volumeBtn == null) {
        break missingId;
      }

      // The cast comes only after every child is found. A root that is not a FrameLayout therefore
      // throws ClassCastException here rather than the missing-view error.
      return new PlayerViewBinding((FrameLayout) rootView, optionsBtn, playPauseBtn, progressBar,
          seekBar, timeTv, volumeBtn);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
