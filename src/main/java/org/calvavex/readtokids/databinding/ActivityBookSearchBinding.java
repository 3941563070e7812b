/*
 * Holds references to the views of the activity_book_search layout and creates them through
 * inflate or bind. Only the EpoxyRecyclerView is required. The text field and toolbar are looked
 * up but may be absent, so their fields are nullable and callers must check them before use. A
 * missing recycler view makes bind throw with its resource name.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textfield.TextInputLayout;

import org.calvavex.readtokids.R;

public final class ActivityBookSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRv;

  @Nullable
  public final TextInputLayout tfBookSearch;

  @Nullable
  public final Toolbar toolbar;

  private ActivityBookSearchBinding(@NonNull View rootView, @NonNull EpoxyRecyclerView epoxyRv,
      @Nullable TextInputLayout tfBookSearch, @Nullable Toolbar toolbar) {
    this.rootView = rootView;
    this.epoxyRv = epoxyRv;
    this.tfBookSearch = tfBookSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_book_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.epoxy_rv;
      EpoxyRecyclerView epoxyRv = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRv == null) {
        break missingId;
      }

      // There is no null check here or for the toolbar, so a layout without these views still
      // binds and leaves the fields null.
      TextInputLayout tfBookSearch = ViewBindings.findChildViewById(rootView, R.id.tf_book_search);

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);

      return new ActivityBookSearchBinding(rootView, epoxyRv, tfBookSearch, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
