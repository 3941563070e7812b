/*
 * Binds the views of the vroom_tip_detail_activity layout into one object, so a screen can reach
 * about twenty views and an included toolbar through fields instead of lookups. The inflate
 * overloads load the layout and pass its root to bind; bind also accepts a root inflated
 * elsewhere. bind checks every required id in a fixed order and returns only when all are found,
 * otherwise it throws. The toolbar is not a plain view field but its own nested
 * GlobalToolbarBinding built from the included view.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.readtokids.R;

/**
 * rootView and loadContentLayout refer to the same LoadContentLayout, since bind casts the root
 * once for each; toolbarLayout holds a binding object, not a View.
 */
public final class VroomTipDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LoadContentLayout rootView;

  @NonNull
  public final ConstraintLayout brainyContent;

  @NonNull
  public final TextView brainyDescriptionTv;

  @NonNull
  public final TextView brainyTitleTv;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final Button completedBtn;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final EpoxyRecyclerView epoxyRv;

  @NonNull
  public final ConstraintLayout imageCl;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final ImageView imageVroomIv;

  @NonNull
  public final LoadContentLayout loadContentLayout;

  @NonNull
  public final RecyclerView skillListRv;

  @NonNull
  public final ImageView speakerIconIv;

  @NonNull
  public final Button stretchBtn;

  @NonNull
  public final ConstraintLayout stretchContent;

  @NonNull
  public final TextView stretchDescriptionTv;

  @NonNull
  public final ImageView stretchImageIv;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * This holds the nested binding for the included toolbar, so its views are reached as
   * toolbarLayout plus a field of that binding rather than through this class.
   */
  @NonNull
  public final GlobalToolbarBinding toolbarLayout;

  private VroomTipDetailActivityBinding(@NonNull LoadContentLayout rootView,
      @NonNull ConstraintLayout brainyContent, @NonNull TextView brainyDescriptionTv,
      @NonNull TextView brainyTitleTv, @NonNull ImageView checkIv, @NonNull Button completedBtn,
      @NonNull TextView descriptionTv, @NonNull Button doneBtn, @NonNull EpoxyRecyclerView epoxyRv,
      @NonNull ConstraintLayout imageCl, @NonNull ImageView imageIv,
      @NonNull ImageView imageVroomIv, @NonNull LoadContentLayout loadContentLayout,
      @NonNull RecyclerView skillListRv, @NonNull ImageView speakerIconIv, @NonNull Button stretchBtn,
      @NonNull ConstraintLayout stretchContent, @NonNull TextView stretchDescriptionTv,
      @NonNull ImageView stretchImageIv, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleTv, @NonNull GlobalToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.brainyContent = brainyContent;
    this.brainyDescriptionTv = brainyDescriptionTv;
    this.brainyTitleTv = brainyTitleTv;
    this.checkIv = checkIv;
    this.completedBtn = completedBtn;
    this.descriptionTv = descriptionTv;
    this.doneBtn = doneBtn;
    this.epoxyRv = epoxyRv;
    this.imageCl = imageCl;
    this.imageIv = imageIv;
    this.imageVroomIv = imageVroomIv;
    this.loadContentLayout = loadContentLayout;
    this.skillListRv = skillListRv;
    this.speakerIconIv = speakerIconIv;
    this.stretchBtn = stretchBtn;
    this.stretchContent = stretchContent;
    this.stretchDescriptionTv = stretchDescriptionTv;
    this.stretchImageIv = stretchImageIv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LoadContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VroomTipDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VroomTipDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating always uses attachToRoot false so that the returned view is the layout root and
    // not the parent. A given parent still provides layout params. When attachToParent is true,
    // addView attaches the root afterwards, and bind then receives the root it expects.
    View root = inflater.inflate(R.layout.vroom_tip_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VroomTipDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in field order, and each writes its id before the search, so breaking out
    // keeps the id of the first view that is absent. For example, if everything up to done_btn
    // exists but epoxy_rv does not, id is R.id.epoxy_rv and none of the later ids are checked.
    missingId: {
      id = R.id.brainy_content;
      ConstraintLayout brainyContent = ViewBindings.findChildViewById(rootView, id);
      if (brainyContent == null) {
        break missingId;
      }

      id = R.id.brainy_description_tv;
      TextView brainyDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (brainyDescriptionTv == null) {
        break missingId;
      }

      id = R.id.brainy_title_tv;
      TextView brainyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (brainyTitleTv == null) {
        break missingId;
      }

      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.completed_btn;
      Button completedBtn = ViewBindings.findChildViewById(rootView, id);
      if (completedBtn == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.done_btn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.epoxy_rv;
      EpoxyRecyclerView epoxyRv = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRv == null) {
        break missingId;
      }

      id = R.id.image_cl;
      ConstraintLayout imageCl = ViewBindings.findChildViewById(rootView, id);
      if (imageCl == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.image_vroom_iv;
      ImageView imageVroomIv = ViewBindings.findChildViewById(rootView, id);
      if (imageVroomIv == null) {
        break missingId;
      }

      // The root fills this field directly, so no id is written and nothing can be missing at this
      // step. A root that is not a LoadContentLayout makes the cast throw ClassCastException
      // rather than reach the missing-id message.
      LoadContentLayout loadContentLayout = (LoadContentLayout) rootView;

      id = R.id.skill_list_rv;
      RecyclerView skillListRv = ViewBindings.findChildViewById(rootView, id);
      if (skillListRv == null) {
        break missingId;
      }

      id = R.id.speaker_icon_iv;
      ImageView speakerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (speakerIconIv == null) {
        break missingId;
      }

      id = R.id.stretch_btn;
      Button stretchBtn = ViewBindings.findChildViewById(rootView, id);
      if (stretchBtn == null) {
        break missingId;
      }

      id = R.id.stretch_content;
      ConstraintLayout stretchContent = ViewBindings.findChildViewById(rootView, id);
      if (stretchContent == null) {
        break missingId;
      }

      id = R.id.stretch_description_tv;
      TextView stretchDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (stretchDescriptionTv == null) {
        break missingId;
      }

      id = R.id.stretch_image_iv;
      ImageView stretchImageIv = ViewBindings.findChildViewById(rootView, id);
      if (stretchImageIv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Only the included view is found here, as a plain View. Its own children are bound by the
      // next step, so a missing toolbar_layout is reported by this class, while anything wrong
      // inside it is left to GlobalToolbarBinding.bind.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested binding is built before the constructor call, so it exists before the outer
      // binding does.
      GlobalToolbarBinding binding_toolbarLayout = GlobalToolbarBinding.bind(toolbarLayout);

      return new VroomTipDetailActivityBinding((LoadContentLayout) rootView, brainyContent,
          brainyDescriptionTv, brainyTitleTv, checkIv, completedBtn, descriptionTv, doneBtn,
          epoxyRv, imageCl, imageIv, imageVroomIv, loadContentLayout, skillListRv, speakerIconIv,
          stretchBtn, stretchContent, stretchDescriptionTv, stretchImageIv, titleLayout, titleTv,
          binding_toolbarLayout);
    }
    // This runs only after a break, with id still holding the first missing view. getResourceName
    // gives its full name, such as package:id/epoxy_rv in the example above, and the
    // NullPointerException message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
