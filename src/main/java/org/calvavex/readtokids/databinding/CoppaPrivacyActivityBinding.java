/*
 * Turns the coppa_privacy_activity layout into typed view references. inflate creates the layout
 * unattached and passes it to bind, which finds each required child by id in a fixed order and
 * throws for the first one missing. The included toolbar becomes its own GlobalToolbarBinding, so
 * its children are reached through toolbarLayout.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.readtokids.R;

/**
 * Binds the COPPA privacy screen: the terms web view, the acceptance check box with its text, the
 * continue button and an included toolbar. Here the LoadContentLayout is a child of the
 * LinearLayout root, found by id.
 */
public final class CoppaPrivacyActivityBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acceptTextView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final LoadContentLayout loadContentLayout;

  /**
   * A nested binding, not a view; its root is the view carrying the toolbar_layout id.
   */
  @NonNull
  public final GlobalToolbarBinding toolbarLayout;

  @NonNull
  public final WebView webview;

  /**
   * Private, so every instance comes from bind after all six children were found.
   */
  private CoppaPrivacyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceptTextView, @NonNull CheckBox checkBox, @NonNull Button continueBtn,
      @NonNull LoadContentLayout loadContentLayout, @NonNull GlobalToolbarBinding toolbarLayout,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.acceptTextView = acceptTextView;
    this.checkBox = checkBox;
    this.continueBtn = continueBtn;
    this.loadContentLayout = loadContentLayout;
    this.toolbarLayout = toolbarLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoppaPrivacyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoppaPrivacyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached, so the parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.coppa_privacy_activity, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoppaPrivacyActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The checks run in this order, so when several views are missing the error names the first
      // of them, accept_text_view before the rest.
      id = R.id.accept_text_view;
      TextView acceptTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptTextView == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // LoadContentLayout is looked up like any platform view; findChildViewById only needs the
      // type to be a View.
      id = R.id.load_content_layout;
      LoadContentLayout loadContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadContentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar's own views are bound here, before the webview lookup.
      GlobalToolbarBinding binding_toolbarLayout = GlobalToolbarBinding.bind(toolbarLayout);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout.
      return new CoppaPrivacyActivityBinding((LinearLayout) rootView, acceptTextView, checkBox,
          continueBtn, loadContentLayout, binding_toolbarLayout, webview);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
