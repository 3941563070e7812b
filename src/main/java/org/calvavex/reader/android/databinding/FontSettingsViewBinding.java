/*
 * Binds twelve required descendants: two text views, a LinearLayout container, a RadioGroup, three
 * RadioButtons and five AppCompatCheckedTextViews. bind looks them up one by one from the root,
 * stops at the first missing id and throws a NullPointerException naming it; otherwise it builds a
 * holder with all twelve in final public fields. Each search starts at the root, not at fontsRg or
 * fontSizesContainerLl, so it finds the buttons and size views at any depth, though nothing checks
 * that they sit inside those containers.
 */
package org.calvavex.reader.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.reader.android.R;

public final class FontSettingsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView fontSizeTv;

  @NonNull
  public final LinearLayout fontSizesContainerLl;

  @NonNull
  public final TextView fontTv;

  @NonNull
  public final RadioGroup fontsRg;

  @NonNull
  public final RadioButton loraRb;

  @NonNull
  public final RadioButton openSansRb;

  @NonNull
  public final RadioButton poppinsRb;

  @NonNull
  public final AppCompatCheckedTextView size1;

  @NonNull
  public final AppCompatCheckedTextView size2;

  @NonNull
  public final AppCompatCheckedTextView size3;

  @NonNull
  public final AppCompatCheckedTextView size4;

  @NonNull
  public final AppCompatCheckedTextView size5;

  /**
   * Private and unchecked; bind is its only caller and passes only views it has found.
   */
  private FontSettingsViewBinding(@NonNull View rootView, @NonNull TextView fontSizeTv,
      @NonNull LinearLayout fontSizesContainerLl, @NonNull TextView fontTv,
      @NonNull RadioGroup fontsRg, @NonNull RadioButton loraRb, @NonNull RadioButton openSansRb,
      @NonNull RadioButton poppinsRb, @NonNull AppCompatCheckedTextView size1,
      @NonNull AppCompatCheckedTextView size2, @NonNull AppCompatCheckedTextView size3,
      @NonNull AppCompatCheckedTextView size4, @NonNull AppCompatCheckedTextView size5) {
    this.rootView = rootView;
    this.fontSizeTv = fontSizeTv;
    this.fontSizesContainerLl = fontSizesContainerLl;
    this.fontTv = fontTv;
    this.fontsRg = fontsRg;
    this.loraRb = loraRb;
    this.openSansRb = openSansRb;
    this.poppinsRb = poppinsRb;
    this.size1 = size1;
    this.size2 = size2;
    this.size3 = size3;
    this.size4 = size4;
    this.size5 = size5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSettingsViewBinding bind(@NonNull View rootView) {
    // The first missing child view aborts the lookup and its id is reported.
    int id;
    // If size_3 is missing, the nine lookups before it succeed, id then holds R.id.size_3, and the
    // break skips size_4, size_5 and the constructor, so the error names size_3 only.
    missingId: {
      id = R.id.font_size_tv;
      TextView fontSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeTv == null) {
        break missingId;
      }

      id = R.id.font_sizes_container_ll;
      LinearLayout fontSizesContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (fontSizesContainerLl == null) {
        break missingId;
      }

      id = R.id.font_tv;
      TextView fontTv = ViewBindings.findChildViewById(rootView, id);
      if (fontTv == null) {
        break missingId;
      }

      // Only the group's presence is checked; which radio button is selected is left to the
      // caller.
      id = R.id.fonts_rg;
      RadioGroup fontsRg = ViewBindings.findChildViewById(rootView, id);
      if (fontsRg == null) {
        break missingId;
      }

      id = R.id.lora_rb;
      RadioButton loraRb = ViewBindings.findChildViewById(rootView, id);
      if (loraRb == null) {
        break missingId;
      }

      id = R.id.open_sans_rb;
      RadioButton openSansRb = ViewBindings.findChildViewById(rootView, id);
      if (openSansRb == null) {
        break missingId;
      }

      id = R.id.poppins_rb;
      RadioButton poppinsRb = ViewBindings.findChildViewById(rootView, id);
      if (poppinsRb == null) {
        break missingId;
      }

      // The five size views are checked in numeric order, so a layout missing several of them
      // reports the lowest-numbered one.
      id = R.id.size_1;
      AppCompatCheckedTextView size1 = ViewBindings.findChildViewById(rootView, id);
      if (size1 == null) {
        break missingId;
      }

      id = R.id.size_2;
      AppCompatCheckedTextView size2 = ViewBindings.findChildViewById(rootView, id);
      if (size2 == null) {
        break missingId;
      }

      id = R.id.size_3;
      AppCompatCheckedTextView size3 = ViewBindings.findChildViewById(rootView, id);
      if (size3 == null) {
        break missingId;
      }

      id = R.id.size_4;
      AppCompatCheckedTextView size4 = ViewBindings.findChildViewById(rootView, id);
      if (size4 == null) {
        break missingId;
      }

      id = R.id.size_5;
      AppCompatCheckedTextView size5 = ViewBindings.findChildViewById(rootView, id);
      if (size5 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, since several
      // parameters share a type and a swap would still compile.
      return new FontSettingsViewBinding(rootView, fontSizeTv, fontSizesContainerLl, fontTv,
          fontsRg, loraRb, openSansRb, poppinsRb, size1, size2, size3, size4, size5);
    }
    // getResourceName maps the int id back to its resource name, and concat appends that name to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
