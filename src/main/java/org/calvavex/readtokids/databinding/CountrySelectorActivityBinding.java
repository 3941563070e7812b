/*
 * Turns the country_selector_activity layout into typed view references. inflate creates the
 * layout unattached and passes it to bind, which finds the code field, the button and the included
 * toolbar by id and throws for the first one missing; the toolbar is wrapped in its own
 * GlobalToolbarBinding.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.readtokids.R;

/**
 * Binds the country selector: the country code field, its accept button and an included toolbar,
 * under a LinearLayout root.
 */
public final class CountrySelectorActivityBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText countryCodeEt;

  @NonNull
  public final Button selectCountryBtn;

  @NonNull
  public final GlobalToolbarBinding toolbarLayout;

  /**
   * Private, so every instance comes from bind after all three children were found.
   */
  private CountrySelectorActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText countryCodeEt, @NonNull Button selectCountryBtn,
      @NonNull GlobalToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.countryCodeEt = countryCodeEt;
    this.selectCountryBtn = selectCountryBtn;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySelectorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached, so the parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.country_selector_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySelectorActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.country_code_et;
      EditText countryCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeEt == null) {
        break missingId;
      }

      id = R.id.select_country_btn;
      Button selectCountryBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included layout's root is the view with the toolbar_layout id; its own views are bound
      // from it here.
      GlobalToolbarBinding binding_toolbarLayout = GlobalToolbarBinding.bind(toolbarLayout);

      // The cast needs the root itself to be a LinearLayout.
      return new CountrySelectorActivityBinding((LinearLayout) rootView, countryCodeEt,
          selectCountryBtn, binding_toolbarLayout);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
