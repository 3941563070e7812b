/*
 * Binds the user_create_account_activity layout: username, email, password and confirm-password
 * inputs, a create-account button and an included toolbar, under a LoadContentLayout root. inflate
 * creates the tree and calls bind. bind resolves each input as both a TextInputLayout and a
 * TextInputEditText, then resolves the toolbar and wraps it in its own GlobalToolbarBinding. The
 * first id that cannot be found ends the search with a NullPointerException naming it. Otherwise
 * every reference goes into the private constructor, and callers use getRoot as the activity's
 * content view.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.readtokids.R;

public final class UserCreateAccountActivityBinding implements ViewBinding {
  @NonNull
  private final LoadContentLayout rootView;

  @NonNull
  public final Button createAccountBtn;

  @NonNull
  public final TextInputEditText createAccountConfirmPasswordEt;

  @NonNull
  public final TextInputLayout createAccountConfirmPasswordTil;

  @NonNull
  public final TextInputEditText createAccountEmailEt;

  @NonNull
  public final TextInputLayout createAccountEmailTil;

  @NonNull
  public final TextInputEditText createAccountPasswordEt;

  @NonNull
  public final TextInputLayout createAccountPasswordTil;

  @NonNull
  public final TextInputEditText createAccountUsernameEt;

  @NonNull
  public final TextInputLayout createAccountUsernameTil;

  /**
   * This is the same object as rootView, because bind casts the root view and stores it under both
   * names.
   */
  @NonNull
  public final LoadContentLayout loadContentLayout;

  /**
   * This is a nested binding rather than a plain view, so the toolbar's own children are reached
   * through it.
   */
  @NonNull
  public final GlobalToolbarBinding toolbarLayout;

  /**
   * Reached only from bind once every lookup has succeeded, so each field is non-null.
   */
  private UserCreateAccountActivityBinding(@NonNull LoadContentLayout rootView,
      @NonNull Button createAccountBtn, @NonNull TextInputEditText createAccountConfirmPasswordEt,
      @NonNull TextInputLayout createAccountConfirmPasswordTil,
      @NonNull TextInputEditText createAccountEmailEt,
      @NonNull TextInputLayout createAccountEmailTil,
      @NonNull TextInputEditText createAccountPasswordEt,
      @NonNull TextInputLayout createAccountPasswordTil,
      @NonNull TextInputEditText createAccountUsernameEt,
      @NonNull TextInputLayout createAccountUsernameTil,
      @NonNull LoadContentLayout loadContentLayout, @NonNull GlobalToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.createAccountBtn = createAccountBtn;
    this.createAccountConfirmPasswordEt = createAccountConfirmPasswordEt;
    this.createAccountConfirmPasswordTil = createAccountConfirmPasswordTil;
    this.createAccountEmailEt = createAccountEmailEt;
    this.createAccountEmailTil = createAccountEmailTil;
    this.createAccountPasswordEt = createAccountPasswordEt;
    this.createAccountPasswordTil = createAccountPasswordTil;
    this.createAccountUsernameEt = createAccountUsernameEt;
    this.createAccountUsernameTil = createAccountUsernameTil;
    this.loadContentLayout = loadContentLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LoadContentLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached, so the caller has to install the returned root, for
   * example with setContentView.
   */
  @NonNull
  public static UserCreateAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCreateAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root rather than the parent.
    // Adding the view by hand afterwards gives the same tree, but a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.user_create_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCreateAccountActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The checks run in the order below. When several ids are absent, only the first one reached
      // is reported, starting with create_account_btn.
      id = R.id.create_account_btn;
      Button createAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (createAccountBtn == null) {
        break missingId;
      }

      id = R.id.create_account_confirm_password_et;
      TextInputEditText createAccountConfirmPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (createAccountConfirmPasswordEt == null) {
        break missingId;
      }

      id = R.id.create_account_confirm_password_til;
      TextInputLayout createAccountConfirmPasswordTil = ViewBindings.findChildViewById(rootView, id);
      if (createAccountConfirmPasswordTil == null) {
        break missingId;
      }

      id = R.id.create_account_email_et;
      TextInputEditText createAccountEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (createAccountEmailEt == null) {
        break missingId;
      }

      id = R.id.create_account_email_til;
      TextInputLayout createAccountEmailTil = ViewBindings.findChildViewById(rootView, id);
      if (createAccountEmailTil == null) {
        break missingId;
      }

      id = R.id.create_account_password_et;
      TextInputEditText createAccountPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (createAccountPasswordEt == null) {
        break missingId;
      }

      id = R.id.create_account_password_til;
      TextInputLayout createAccountPasswordTil = ViewBindings.findChildViewById(rootView, id);
      if (createAccountPasswordTil == null) {
        break missingId;
      }

      id = R.id.create_account_username_et;
      TextInputEditText createAccountUsernameEt = ViewBindings.findChildViewById(rootView, id);
      if (createAccountUsernameEt == null) {
        break missingId;
      }

      id = R.id.create_account_username_til;
      TextInputLayout createAccountUsernameTil = ViewBindings.findChildViewById(rootView, id);
      if (createAccountUsernameTil == null) {
        break missingId;
      }

      // The root itself serves as the load-content layout rather than being found by id. A root of
      // another type throws ClassCastException here, before the toolbar is looked up.
      LoadContentLayout loadContentLayout = (LoadContentLayout) rootView;

      id = R.id.toolbar_layout;
      // The toolbar is first resolved as a plain View, so an absent include is reported by id like
      // any other child. Only then is it handed to GlobalToolbarBinding.bind to resolve its own
      // children.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      GlobalToolbarBinding binding_toolbarLayout = GlobalToolbarBinding.bind(toolbarLayout);

      return new UserCreateAccountActivityBinding((LoadContentLayout) rootView, createAccountBtn,
          createAccountConfirmPasswordEt, createAccountConfirmPasswordTil, createAccountEmailEt,
          createAccountEmailTil, createAccountPasswordEt, createAccountPasswordTil,
          createAccountUsernameEt, createAccountUsernameTil, loadContentLayout,
          binding_toolbarLayout);
    }
    // With create_account_email_til as the first absent view, id holds
    // R.id.create_account_email_til, and getResourceName turns it into a name of the form
    // package:id/create_account_email_til for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
