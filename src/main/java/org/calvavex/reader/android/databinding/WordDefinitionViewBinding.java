/*
 * Wraps a word definition layout whose root is itself a LinearLayout. bind casts the root, looks
 * up the definition and title text views by id, and returns the holder, or throws naming the first
 * missing id.
 */
package org.calvavex.reader.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.reader.android.R;

public final class WordDefinitionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout wordTypeContainer;

  @NonNull
  public final TextView wordTypeDefinitionTv;

  @NonNull
  public final TextView wordTypeTitleTv;

  private WordDefinitionViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wordTypeContainer, @NonNull TextView wordTypeDefinitionTv,
      @NonNull TextView wordTypeTitleTv) {
    this.rootView = rootView;
    this.wordTypeContainer = wordTypeContainer;
    this.wordTypeDefinitionTv = wordTypeDefinitionTv;
    this.wordTypeTitleTv = wordTypeTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordDefinitionViewBinding bind(@NonNull View rootView) {
    // The root doubles as the word type container, so getRoot and wordTypeContainer return the
    // same view. A root of any other type fails here with a ClassCastException before any lookup
    // runs.
    LinearLayout wordTypeContainer = (LinearLayout) rootView;

    int id;
    // A null lookup breaks out of this block, and the error below reports the id that was assigned
    // last.
    missingId: {
      id = R.id.word_type_definition_tv;
      TextView wordTypeDefinitionTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTypeDefinitionTv == null) {
        break missingId;
      }

      id = R.id.word_type_title_tv;
      TextView wordTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTypeTitleTv == null) {
        break missingId;
      }

      return new WordDefinitionViewBinding((LinearLayout) rootView, wordTypeContainer,
          wordTypeDefinitionTv, wordTypeTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
