/*
 * Maps an inflated view tree onto typed fields: bind searches below the given root for seven
 * required children, and only when every one is found does it build a holder whose getRoot returns
 * the root as a LinearLayout. Lookups run in a fixed order, and the first miss ends the search and
 * puts that view's resource name into a NullPointerException message. The private constructor
 * makes bind the only factory, and all fields are final, so a binding never changes after it is
 * built.
 */
package org.calvavex.reader.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.reader.android.R;

public final class BubbleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bubbleAcceptTv;

  @NonNull
  public final TextView bubbleCancelTv;

  @NonNull
  public final ConstraintLayout bubbleCl;

  @NonNull
  public final View bubbleDividerView;

  @NonNull
  public final TextView bubbleMessageTv;

  @NonNull
  public final TextView bubbleTitleTv;

  @NonNull
  public final Guideline centerGuideline;

  /**
   * Stores the references as given, with no checks; bind has already confirmed that each one is
   * non-null.
   */
  private BubbleViewBinding(@NonNull LinearLayout rootView, @NonNull TextView bubbleAcceptTv,
      @NonNull TextView bubbleCancelTv, @NonNull ConstraintLayout bubbleCl,
      @NonNull View bubbleDividerView, @NonNull TextView bubbleMessageTv,
      @NonNull TextView bubbleTitleTv, @NonNull Guideline centerGuideline) {
    this.rootView = rootView;
    this.bubbleAcceptTv = bubbleAcceptTv;
    this.bubbleCancelTv = bubbleCancelTv;
    this.bubbleCl = bubbleCl;
    this.bubbleDividerView = bubbleDividerView;
    this.bubbleMessageTv = bubbleMessageTv;
    this.bubbleTitleTv = bubbleTitleTv;
    this.centerGuideline = centerGuideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleViewBinding bind(@NonNull View rootView) {
    // The first missing child view aborts the lookup and its id is reported.
    int id;
    // Each failed lookup breaks out of this labelled block past the return, with id still holding
    // the failing id; if bubble_cl is absent, the two text views before it are found and the error
    // names bubble_cl.
    missingId: {
      id = R.id.bubble_accept_tv;
      TextView bubbleAcceptTv = ViewBindings.findChildViewById(rootView, id);
      if (bubbleAcceptTv == null) {
        break missingId;
      }

      id = R.id.bubble_cancel_tv;
      TextView bubbleCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (bubbleCancelTv == null) {
        break missingId;
      }

      id = R.id.bubble_cl;
      ConstraintLayout bubbleCl = ViewBindings.findChildViewById(rootView, id);
      if (bubbleCl == null) {
        break missingId;
      }

      id = R.id.bubble_divider_view;
      View bubbleDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleDividerView == null) {
        break missingId;
      }

      id = R.id.bubble_message_tv;
      TextView bubbleMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (bubbleMessageTv == null) {
        break missingId;
      }

      id = R.id.bubble_title_tv;
      TextView bubbleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTitleTv == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type fails with
      // ClassCastException after all seven lookups succeed.
      return new BubbleViewBinding((LinearLayout) rootView, bubbleAcceptTv, bubbleCancelTv,
          bubbleCl, bubbleDividerView, bubbleMessageTv, bubbleTitleTv, centerGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
