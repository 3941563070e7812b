/*
 * Binds the user_login_activity layout under a LoadContentLayout root. It holds three sign-in
 * options (email, Facebook, Google), each a ConstraintLayout paired with a TextView, plus a header
 * text, a continue-without-account text, three image views and an included toolbar. inflate builds
 * the tree and hands it to bind. bind resolves the children in a fixed order and exits at the
 * first one it cannot find, naming that id in a NullPointerException. Otherwise it wraps the
 * toolbar in a GlobalToolbarBinding and fills the private constructor. getRoot gives the
 * LoadContentLayout to install as the activity's content view.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.readtokids.R;

public final class UserLoginActivityBinding implements ViewBinding {
  @NonNull
  private final LoadContentLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  /**
   * This is the same object as rootView: bind casts the root and stores it under both names.
   */
  @NonNull
  public final LoadContentLayout loadContentLayout;

  @NonNull
  public final TextView loginBtnHeaderTv;

  @NonNull
  public final TextView loginContinueWithoutAccountTv;

  /**
   * Each sign-in option is held as a ConstraintLayout container field with a separate TextView
   * field beside it, for example signInEmailBtn with signInEmailTv.
   */
  @NonNull
  public final ConstraintLayout signInEmailBtn;

  @NonNull
  public final TextView signInEmailTv;

  @NonNull
  public final ConstraintLayout signInFacebookBtn;

  @NonNull
  public final TextView signInFacebookTv;

  @NonNull
  public final ConstraintLayout signInGoogleBtn;

  @NonNull
  public final TextView signInGoogleTv;

  /**
   * A nested binding, so the toolbar's children are reached through toolbarLayout rather than
   * through this class.
   */
  @NonNull
  public final GlobalToolbarBinding toolbarLayout;

  /**
   * Called only from bind after every lookup has returned non-null, so all fourteen fields are
   * set.
   */
  private UserLoginActivityBinding(@NonNull LoadContentLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2,
      @NonNull AppCompatImageView appCompatImageView3,
      @NonNull AppCompatImageView appCompatImageView4,
      @NonNull LoadContentLayout loadContentLayout, @NonNull TextView loginBtnHeaderTv,
      @NonNull TextView loginContinueWithoutAccountTv,
      @NonNull ConstraintLayout signInEmailBtn, @NonNull TextView signInEmailTv,
      @NonNull ConstraintLayout signInFacebookBtn, @NonNull TextView signInFacebookTv,
      @NonNull ConstraintLayout signInGoogleBtn, @NonNull TextView signInGoogleTv,
      @NonNull GlobalToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.appCompatImageView3 = appCompatImageView3;
    this.appCompatImageView4 = appCompatImageView4;
    this.loadContentLayout = loadContentLayout;
    this.loginBtnHeaderTv = loginBtnHeaderTv;
    this.loginContinueWithoutAccountTv = loginContinueWithoutAccountTv;
    this.signInEmailBtn = signInEmailBtn;
    this.signInEmailTv = signInEmailTv;
    this.signInFacebookBtn = signInFacebookBtn;
    this.signInFacebookTv = signInFacebookTv;
    this.signInGoogleBtn = signInGoogleBtn;
    this.signInGoogleTv = signInGoogleTv;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LoadContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and nothing attached, the caller installs the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflate returns the layout root, which bind casts, instead of
    // the parent. A true flag requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.user_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLoginActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first reached,
      // starting with appCompatImageView2, is reported.
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView4;
      AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      // The root is cast only after the three image views are found. A root that is not a
      // LoadContentLayout throws ClassCastException here and never reaches the remaining lookups.
      LoadContentLayout loadContentLayout = (LoadContentLayout) rootView;

      id = R.id.login_btn_header_tv;
      TextView loginBtnHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnHeaderTv == null) {
        break missingId;
      }

      id = R.id.login_continue_without_account_tv;
      TextView loginContinueWithoutAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (loginContinueWithoutAccountTv == null) {
        break missingId;
      }

      id = R.id.sign_in_email_btn;
      ConstraintLayout signInEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInEmailBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_email_tv;
      TextView signInEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (signInEmailTv == null) {
        break missingId;
      }

      id = R.id.sign_in_facebook_btn;
      ConstraintLayout signInFacebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInFacebookBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_facebook_tv;
      TextView signInFacebookTv = ViewBindings.findChildViewById(rootView, id);
      if (signInFacebookTv == null) {
        break missingId;
      }

      id = R.id.sign_in_google_btn;
      ConstraintLayout signInGoogleBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInGoogleBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_google_tv;
      TextView signInGoogleTv = ViewBindings.findChildViewById(rootView, id);
      if (signInGoogleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // An absent include is caught by id here before GlobalToolbarBinding.bind resolves the
      // toolbar's own children.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      GlobalToolbarBinding binding_toolbarLayout = GlobalToolbarBinding.bind(toolbarLayout);

      return new UserLoginActivityBinding((LoadContentLayout) rootView, appCompatImageView2,
          appCompatImageView3, appCompatImageView4, loadContentLayout, loginBtnHeaderTv,
          loginContinueWithoutAccountTv, signInEmailBtn, signInEmailTv, signInFacebookBtn,
          signInFacebookTv, signInGoogleBtn, signInGoogleTv, binding_toolbarLayout);
    }
    // If sign_in_facebook_tv is the first absent view, id holds R.id.sign_in_facebook_tv, and the
    // message reads "Missing required view with ID: " followed by a name of the form
    // package:id/sign_in_facebook_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
