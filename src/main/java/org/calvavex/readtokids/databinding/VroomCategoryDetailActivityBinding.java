/*
 * Binds the vroom_category_detail_activity layout. bind looks up an image, title and description
 * texts, a RecyclerView, a tip-count row, a tips text and an included toolbar, and treats the root
 * itself as the LoadContentLayout. inflate creates the tree and defers to bind, and getRoot
 * returns the root. The toolbar is wrapped in its own GlobalToolbarBinding, and that object is
 * what toolbarLayout holds. Any required id not found ends the lookups with a NullPointerException
 * naming it.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.readtokids.R;

public final class VroomCategoryDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LoadContentLayout rootView;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final LoadContentLayout loadContentLayout;

  @NonNull
  public final TextView mainDescriptionTv;

  @NonNull
  public final TextView mainTitleTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout tipCountLl;

  @NonNull
  public final TextView tipsTv;

  /**
   * A binding object for the toolbar view rather than the view itself, built by
   * GlobalToolbarBinding.bind from the view with id toolbar_layout.
   */
  @NonNull
  public final GlobalToolbarBinding toolbarLayout;

  private VroomCategoryDetailActivityBinding(@NonNull LoadContentLayout rootView,
      @NonNull ImageView imageIv, @NonNull LoadContentLayout loadContentLayout,
      @NonNull TextView mainDescriptionTv, @NonNull TextView mainTitleTv,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout tipCountLl, @NonNull TextView tipsTv,
      @NonNull GlobalToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.loadContentLayout = loadContentLayout;
    this.mainDescriptionTv = mainDescriptionTv;
    this.mainTitleTv = mainTitleTv;
    this.recyclerView = recyclerView;
    this.tipCountLl = tipCountLl;
    this.tipsTv = tipsTv;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LoadContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VroomCategoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is left for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VroomCategoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vroom_category_detail_activity, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VroomCategoryDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      // The root view itself is the load content layout
      LoadContentLayout loadContentLayout = (LoadContentLayout) rootView;

      // The root cast comes after the image_iv lookup, so a layout missing image_iv reports that
      // id even if its root is also the wrong type.
      id = R.id.main_description_tv;
      TextView mainDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (mainDescriptionTv == null) {
        break missingId;
      }

      id = R.id.main_title_tv;
      TextView mainTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tip_count_ll;
      LinearLayout tipCountLl = ViewBindings.findChildViewById(rootView, id);
      if (tipCountLl == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Looked up as a plain View, because its children are bound separately in the next step.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any checks GlobalToolbarBinding.bind makes on the toolbar's own children happen here,
      // after every other view of this layout has been found.
      GlobalToolbarBinding binding_toolbarLayout = GlobalToolbarBinding.bind(toolbarLayout);

      // Every local is non-null here, since each failed lookup broke out of the block earlier.
      return new VroomCategoryDetailActivityBinding(loadContentLayout, imageIv,
          loadContentLayout, mainDescriptionTv, mainTitleTv, recyclerView, tipCountLl, tipsTv,
          binding_toolbarLayout);
    }
    // id still holds the last id tried, so a missing toolbar_layout yields a message ending in
    // :id/toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
