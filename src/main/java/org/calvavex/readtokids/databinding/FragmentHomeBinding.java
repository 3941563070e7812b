/*
 * Wraps the fragment_home layout so its list is reached as a typed field instead of by lookups at
 * each use. Both inflate overloads build the tree detached and hand it to bind, the one place
 * views are looked up; bind alone fits a tree that already exists.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import org.calvavex.readtokids.R;

/**
 * Binding for the home tab: a FrameLayout root holding only the EpoxyRecyclerView.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRv;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull EpoxyRecyclerView epoxyRv) {
    this.rootView = rootView;
    this.epoxyRv = epoxyRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A fragment passes its container only for layout params; the fragment manager attaches the
    // view itself.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Passing true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup skip the return and reach the throw with id still
    // holding the view searched for; a layout without epoxy_rv gets a message whose resource name
    // ends in id/epoxy_rv. The root itself is not matched by findChildViewById, only views beneath
    // it.
    missingId: {
      id = R.id.epoxy_rv;
      EpoxyRecyclerView epoxyRv = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRv == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentHomeBinding((FrameLayout) rootView, epoxyRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
