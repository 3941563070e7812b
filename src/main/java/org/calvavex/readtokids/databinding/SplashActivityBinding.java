/*
 * Inflates or wraps the splash_activity layout and exposes its LoadContentLayout root plus a
 * Lottie animation view. With a single required child, bind uses a plain null check instead of a
 * labeled block.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.readtokids.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final LoadContentLayout rootView;

  /**
   * Refers to the same object as the root, as bind assigns both from one cast.
   */
  @NonNull
  public final LoadContentLayout loadContentLayout;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  private SplashActivityBinding(@NonNull LoadContentLayout rootView,
      @NonNull LoadContentLayout loadContentLayout,
      @NonNull LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.loadContentLayout = loadContentLayout;
    this.lottieAnimationView = lottieAnimationView;
  }

  @Override
  @NonNull
  public LoadContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflation so the parent only supplies layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // before the Lottie view is checked.
    LoadContentLayout loadContentLayout = (LoadContentLayout) rootView;

    int id = R.id.lottie_animation_view;
    LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
    // A missing lottie_animation_view throws NullPointerException whose message carries the full
    // resource name from getResourceName.
    if (lottieAnimationView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SplashActivityBinding((LoadContentLayout) rootView, loadContentLayout,
        lottieAnimationView);
  }
}
