/*
 * Binds the user_login_forgot_password_activity layout: an email EditText, a send button and an
 * included toolbar under a ConstraintLayout root. bind resolves the three children in that order,
 * wraps the toolbar in a GlobalToolbarBinding and passes everything to the private constructor.
 * The first absent id ends the search with a NullPointerException naming it.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

public final class UserLoginForgotPasswordActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText loginForgotPasswordEmailEt;

  @NonNull
  public final Button loginForgotPasswordSendBtn;

  @NonNull
  public final GlobalToolbarBinding toolbarLayout;

  private UserLoginForgotPasswordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText loginForgotPasswordEmailEt, @NonNull Button loginForgotPasswordSendBtn,
      @NonNull GlobalToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.loginForgotPasswordEmailEt = loginForgotPasswordEmailEt;
    this.loginForgotPasswordSendBtn = loginForgotPasswordSendBtn;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLoginForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, so the caller installs the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLoginForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflate returns the layout root rather than the parent. A true
    // flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.user_login_forgot_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLoginForgotPasswordActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.login_forgot_password_email_et;
      EditText loginForgotPasswordEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPasswordEmailEt == null) {
        break missingId;
      }

      id = R.id.login_forgot_password_send_btn;
      Button loginForgotPasswordSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPasswordSendBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // An absent include is reported by id here before GlobalToolbarBinding.bind resolves the
      // toolbar's own children.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      GlobalToolbarBinding binding_toolbarLayout = GlobalToolbarBinding.bind(toolbarLayout);

      // The cast assumes the root is a ConstraintLayout; any other type throws ClassCastException
      // after all lookups have succeeded.
      return new UserLoginForgotPasswordActivityBinding((ConstraintLayout) rootView,
          loginForgotPasswordEmailEt, loginForgotPasswordSendBtn, binding_toolbarLayout);
    }
    // If only the send button is absent, id holds R.id.login_forgot_password_send_btn and the
    // message ends with package:id/login_forgot_password_send_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
