/*
 * Gives typed access to the list in the fragment_my_books layout. The inflate overloads create the
 * tree without attaching it, optionally add it to the parent, then pass it to bind, which either
 * returns a binding whose list is present or throws.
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
 * Binding for the my books tab: a FrameLayout root holding only the EpoxyRecyclerView.
 */
public final class FragmentMyBooksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRv;

  private FragmentMyBooksBinding(@NonNull FrameLayout rootView, @NonNull EpoxyRecyclerView epoxyRv) {
    this.rootView = rootView;
    this.epoxyRv = epoxyRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A fragment passes its container only for layout params; the fragment manager attaches the
    // view itself.
    View root = inflater.inflate(R.layout.fragment_my_books, parent, false);
    // With true, parent must not be null, as addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBooksBinding bind(@NonNull View rootView) {
    int id;
    // A missing list breaks out of this block to the throw below, with id left on epoxy_rv so the
    // message can name it through getResourceName, in the package:type/entry form such as one
    // ending in id/epoxy_rv.
    missingId: {
      id = R.id.epoxy_rv;
      EpoxyRecyclerView epoxyRv = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRv == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's top view is of
      // another type.
      return new FragmentMyBooksBinding((FrameLayout) rootView, epoxyRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
