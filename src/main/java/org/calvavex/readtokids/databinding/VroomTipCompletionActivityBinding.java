/*
 * Binds the views of the vroom_tip_completion_activity layout into one object whose public fields
 * hold each required view, so callers reach them without their own lookups. Both inflate overloads
 * end in bind, and bind can also be handed a root that was inflated elsewhere. bind either returns
 * an object with every field filled or throws, so a returned binding never holds a null view.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.readtokids.R;

/**
 * The root must be a LoadContentLayout, and rootView and loadContentLayout end up as the same
 * object because bind passes the cast root for both.
 */
public final class VroomTipCompletionActivityBinding implements ViewBinding {
  @NonNull
  private final LoadContentLayout rootView;

  @NonNull
  public final ConstraintLayout blockCl;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final EpoxyRecyclerView epoxyRv;

  @NonNull
  public final LoadContentLayout loadContentLayout;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final Button seemoreBtn;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  private VroomTipCompletionActivityBinding(@NonNull LoadContentLayout rootView,
      @NonNull ConstraintLayout blockCl, @NonNull ImageView closeImage,
      @NonNull EpoxyRecyclerView epoxyRv, @NonNull LoadContentLayout loadContentLayout,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull Button seemoreBtn,
      @NonNull TextView subtitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.blockCl = blockCl;
    this.closeImage = closeImage;
    this.epoxyRv = epoxyRv;
    this.loadContentLayout = loadContentLayout;
    this.lottieAnimationView = lottieAnimationView;
    this.seemoreBtn = seemoreBtn;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LoadContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VroomTipCompletionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VroomTipCompletionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still supplies the root's layout
    // params, and the addView below attaches it. This way the view passed to bind is the inflated
    // layout itself, not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.vroom_tip_completion_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VroomTipCompletionActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the search, so a break leaves the id of the first missing
    // view and the later views are never looked up. For example, if block_cl is found but
    // close_image is not, the block exits with id equal to R.id.close_image.
    missingId: {
      id = R.id.block_cl;
      ConstraintLayout blockCl = ViewBindings.findChildViewById(rootView, id);
      if (blockCl == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.epoxy_rv;
      EpoxyRecyclerView epoxyRv = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRv == null) {
        break missingId;
      }

      // There is no lookup and no id update here, because the root itself fills this field; the
      // cast throws ClassCastException if the root is another view type.
      LoadContentLayout loadContentLayout = (LoadContentLayout) rootView;

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.seemore_btn;
      Button seemoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (seemoreBtn == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new VroomTipCompletionActivityBinding((LoadContentLayout) rootView, blockCl, closeImage,
          epoxyRv, loadContentLayout, lottieAnimationView, seemoreBtn, subtitleTv, titleTv);
    }
    // This is reached only through a break. getResourceName turns the id into its full name, in
    // the form package:id/close_image for the example above, and the message then carries that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
