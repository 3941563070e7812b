/*
 * Collects six required descendants of a given root into final public fields: a close button, a
 * LoadContentLayout, a no-results text view, a meaning container, a scroll view and a title text
 * view. bind checks them in declaration order and reports the first missing one by resource name
 * through a NullPointerException. The root is kept as a plain View with no cast;
 * ViewBindings.findChildViewById searches only a ViewGroup's children, so a root that is not a
 * ViewGroup fails on close_btn, the first id checked.
 */
package org.calvavex.reader.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.reader.android.R;

public final class DefinitionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final LoadContentLayout loadContentLayout;

  @NonNull
  public final TextView noResultsTv;

  @NonNull
  public final LinearLayout wordDefinitionMeaningContainer;

  @NonNull
  public final ScrollView wordDefinitionsSv;

  @NonNull
  public final TextView worldTitleTv;

  /**
   * Private, so instances come only from bind, which passes views it has already null-checked.
   */
  private DefinitionViewBinding(@NonNull View rootView, @NonNull ImageButton closeBtn,
      @NonNull LoadContentLayout loadContentLayout, @NonNull TextView noResultsTv,
      @NonNull LinearLayout wordDefinitionMeaningContainer, @NonNull ScrollView wordDefinitionsSv,
      @NonNull TextView worldTitleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.loadContentLayout = loadContentLayout;
    this.noResultsTv = noResultsTv;
    this.wordDefinitionMeaningContainer = wordDefinitionMeaningContainer;
    this.wordDefinitionsSv = wordDefinitionsSv;
    this.worldTitleTv = worldTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DefinitionViewBinding bind(@NonNull View rootView) {
    // The first missing child view aborts the lookup and its id is reported.
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that was not
    // found; the views found before it are dropped.
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.load_content_layout;
      LoadContentLayout loadContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadContentLayout == null) {
        break missingId;
      }

      id = R.id.no_results_tv;
      TextView noResultsTv = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTv == null) {
        break missingId;
      }

      id = R.id.word_definition_meaning_container;
      LinearLayout wordDefinitionMeaningContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordDefinitionMeaningContainer == null) {
        break missingId;
      }

      id = R.id.word_definitions_sv;
      ScrollView wordDefinitionsSv = ViewBindings.findChildViewById(rootView, id);
      if (wordDefinitionsSv == null) {
        break missingId;
      }

      id = R.id.world_title_tv;
      TextView worldTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (worldTitleTv == null) {
        break missingId;
      }

      return new DefinitionViewBinding(rootView, closeBtn, loadContentLayout, noResultsTv,
          wordDefinitionMeaningContainer, wordDefinitionsSv, worldTitleTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the error shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
