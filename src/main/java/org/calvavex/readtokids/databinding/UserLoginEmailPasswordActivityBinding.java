/*
 * Binds the user_login_email_password_activity layout under a LoadContentLayout root. It holds
 * email and password TextInputLayouts, a login button, forgot-password and create-account texts, a
 * title and a logo. inflate creates the tree and calls bind. bind casts the root first, then
 * resolves eight children by id in order, failing with a NullPointerException that names the first
 * absent one. No nested binding is involved, so every field is a plain view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.readtokids.R;

public final class UserLoginEmailPasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LoadContentLayout rootView;

  /**
   * This is the same object as rootView, taken from the cast in bind rather than looked up by id.
   */
  @NonNull
  public final LoadContentLayout loadContentLayout;

  @NonNull
  public final TextView loginCreateAccountTv;

  @NonNull
  public final TextView loginDontHaveAccountTv;

  /**
   * This holds the TextInputLayout wrapper, not the text field, so typed text is reached through
   * TextInputLayout.getEditText(), which can return null.
   */
  @NonNull
  public final TextInputLayout loginEmailTf;

  @NonNull
  public final TextView loginForgotPasswordTv;

  @NonNull
  public final TextInputLayout loginPasswordTf;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final Button loginUserPasswordBtn;

  @NonNull
  public final ImageView logoIv;

  /**
   * Only bind calls this, after all eight lookups have succeeded.
   */
  private UserLoginEmailPasswordActivityBinding(@NonNull LoadContentLayout rootView,
      @NonNull LoadContentLayout loadContentLayout, @NonNull TextView loginCreateAccountTv,
      @NonNull TextView loginDontHaveAccountTv, @NonNull TextInputLayout loginEmailTf,
      @NonNull TextView loginForgotPasswordTv, @NonNull TextInputLayout loginPasswordTf,
      @NonNull TextView loginTitle, @NonNull Button loginUserPasswordBtn,
      @NonNull ImageView logoIv) {
    this.rootView = rootView;
    this.loadContentLayout = loadContentLayout;
    this.loginCreateAccountTv = loginCreateAccountTv;
    this.loginDontHaveAccountTv = loginDontHaveAccountTv;
    this.loginEmailTf = loginEmailTf;
    this.loginForgotPasswordTv = loginForgotPasswordTv;
    this.loginPasswordTf = loginPasswordTf;
    this.loginTitle = loginTitle;
    this.loginUserPasswordBtn = loginUserPasswordBtn;
    this.logoIv = logoIv;
  }

  @Override
  @NonNull
  public LoadContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLoginEmailPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, so the caller sets the returned root as content view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLoginEmailPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflate returns the layout root for bind. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.user_login_email_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLoginEmailPasswordActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Because the cast comes before any lookup, a root of the wrong type throws
      // ClassCastException before any child id is checked.
      LoadContentLayout loadContentLayout = (LoadContentLayout) rootView;

      id = R.id.login_create_account_tv;
      TextView loginCreateAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (loginCreateAccountTv == null) {
        break missingId;
      }

      id = R.id.login_dont_have_account_tv;
      TextView loginDontHaveAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (loginDontHaveAccountTv == null) {
        break missingId;
      }

      id = R.id.login_email_tf;
      TextInputLayout loginEmailTf = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailTf == null) {
        break missingId;
      }

      id = R.id.login_forgot_password_tv;
      TextView loginForgotPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPasswordTv == null) {
        break missingId;
      }

      id = R.id.login_password_tf;
      TextInputLayout loginPasswordTf = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordTf == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_user_password_btn;
      Button loginUserPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginUserPasswordBtn == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      return new UserLoginEmailPasswordActivityBinding((LoadContentLayout) rootView,
          loadContentLayout, loginCreateAccountTv, loginDontHaveAccountTv, loginEmailTf,
          loginForgotPasswordTv, loginPasswordTf, loginTitle, loginUserPasswordBtn, logoIv);
    }
    // With login_password_tf as the first absent view, id holds R.id.login_password_tf, and the
    // message ends with a name of the form package:id/login_password_tf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
