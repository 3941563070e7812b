/*
 * Binds the message row, giving typed access to its message text and retry button under a
 * LinearLayout root. bind finds the message first and then the button, and throws on the first one
 * absent, naming its resource.
 */
package org.calvavex.readtokids.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class AdapterItemMainMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final Button retryBtn;

  private AdapterItemMainMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageTv, @NonNull Button retryBtn) {
    this.rootView = rootView;
    this.messageTv = messageTv;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If message_tv is present but retry_btn is missing, id has already moved on to R.id.retry_btn,
   * so the error names the button.
   */
  @NonNull
  public static AdapterItemMainMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AdapterItemMainMessageBinding((LinearLayout) rootView, messageTv, retryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
