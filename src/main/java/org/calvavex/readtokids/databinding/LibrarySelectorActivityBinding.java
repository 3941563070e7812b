/*
 * Gives typed access to the library list and to the included toolbar, itself wrapped as a
 * GlobalToolbarBinding. inflate builds the tree and passes it to bind. bind finds the list, then
 * the toolbar's root, then hands that root to GlobalToolbarBinding.bind, so the returned object
 * nests both bindings.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import org.calvavex.readtokids.R;

/**
 * Binds the library selector: the library list and an included toolbar, under a LinearLayout root.
 */
public final class LibrarySelectorActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRv;

  @NonNull
  public final GlobalToolbarBinding toolbarLayout;

  private LibrarySelectorActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EpoxyRecyclerView epoxyRv, @NonNull GlobalToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.epoxyRv = epoxyRv;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibrarySelectorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibrarySelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_selector_activity, parent, false);
    // A true flag needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibrarySelectorActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.epoxy_rv;
      EpoxyRecyclerView epoxyRv = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRv == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Held as a plain View because only its id is checked here; its AppBarLayout type is checked
      // by the nested bind.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // A missing title or Toolbar inside the toolbar makes this call throw its own exception,
      // which leaves this method directly rather than through the message below.
      GlobalToolbarBinding binding_toolbarLayout = GlobalToolbarBinding.bind(toolbarLayout);

      return new LibrarySelectorActivityBinding((LinearLayout) rootView, epoxyRv,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
