/*
 * Binds the age verification screen: a LoadContentLayout root with a title, a subtitle, a
 * switch_project_option text, four EditText fields named first to fourth inside input_age_layout,
 * and an included toolbar. The inflate overloads build the view tree from
 * age_verification_activity and hand it to bind. bind resolves every child in a fixed order and
 * wraps the included toolbar in its own GlobalToolbarBinding. Any missing child stops binding with
 * a NullPointerException naming its resource ID.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.readtokids.R;

public final class AgeVerificationActivityBinding implements ViewBinding {
  @NonNull
  private final LoadContentLayout rootView;

  @NonNull
  public final EditText firstNumber;

  @NonNull
  public final EditText fourthNumber;

  @NonNull
  public final LinearLayout inputAgeLayout;

  /**
   * Same object as the root: bind obtains it by casting rather than by lookup, so this field and
   * getRoot always return one view.
   */
  @NonNull
  public final LoadContentLayout loadContentLayout;

  @NonNull
  public final EditText secondNumber;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView switchProjectOption;

  @NonNull
  public final EditText thirdNumber;

  @NonNull
  public final TextView title;

  /**
   * Nested binding for the included toolbar layout, built from the child found under
   * toolbar_layout rather than from the screen root.
   */
  @NonNull
  public final GlobalToolbarBinding toolbarLayout;

  private AgeVerificationActivityBinding(@NonNull LoadContentLayout rootView,
      @NonNull EditText firstNumber, @NonNull EditText fourthNumber,
      @NonNull LinearLayout inputAgeLayout, @NonNull LoadContentLayout loadContentLayout,
      @NonNull EditText secondNumber, @NonNull TextView subtitle,
      @NonNull TextView switchProjectOption, @NonNull EditText thirdNumber, @NonNull TextView title,
      @NonNull GlobalToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.firstNumber = firstNumber;
    this.fourthNumber = fourthNumber;
    this.inputAgeLayout = inputAgeLayout;
    this.loadContentLayout = loadContentLayout;
    this.secondNumber = secondNumber;
    this.subtitle = subtitle;
    this.switchProjectOption = switchProjectOption;
    this.thirdNumber = thirdNumber;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LoadContentLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. With a null parent, the inflater does not apply the
   * layout root's layout params.
   */
  @NonNull
  public static AgeVerificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attach set to false lets the inflater build layout params
   * suited to the parent, while leaving the attach step to this method. When attachToParent is
   * true, parent must not be null or addView throws.
   */
  @NonNull
  public static AgeVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.age_verification_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgeVerificationActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the field names, not in layout order. If both
      // first_number and fourth_number are absent, the message names first_number.
      id = R.id.first_number;
      EditText firstNumber = ViewBindings.findChildViewById(rootView, id);
      if (firstNumber == null) {
        break missingId;
      }

      id = R.id.fourth_number;
      EditText fourthNumber = ViewBindings.findChildViewById(rootView, id);
      if (fourthNumber == null) {
        break missingId;
      }

      id = R.id.input_age_layout;
      LinearLayout inputAgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputAgeLayout == null) {
        break missingId;
      }

      // There is no lookup or null check here, so id is not updated. A root of the wrong type
      // fails with a ClassCastException instead of the missing-view message.
      LoadContentLayout loadContentLayout = (LoadContentLayout) rootView;

      id = R.id.second_number;
      EditText secondNumber = ViewBindings.findChildViewById(rootView, id);
      if (secondNumber == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.switch_project_option;
      TextView switchProjectOption = ViewBindings.findChildViewById(rootView, id);
      if (switchProjectOption == null) {
        break missingId;
      }

      id = R.id.third_number;
      EditText thirdNumber = ViewBindings.findChildViewById(rootView, id);
      if (thirdNumber == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The found toolbar child is passed to GlobalToolbarBinding.bind, so the nested binding is
      // rooted at that child and not at the screen root.
      GlobalToolbarBinding binding_toolbarLayout = GlobalToolbarBinding.bind(toolbarLayout);

      return new AgeVerificationActivityBinding((LoadContentLayout) rootView, firstNumber,
          fourthNumber, inputAgeLayout, loadContentLayout, secondNumber, subtitle,
          switchProjectOption, thirdNumber, title, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
