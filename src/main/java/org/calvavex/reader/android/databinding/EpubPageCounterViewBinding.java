/*
 * Wraps a view tree whose only required descendant is an EPubWebView found by epub_webview below
 * the root; bind either returns a holder with that view and the uncast root, or throws a
 * NullPointerException naming epub_webview.
 */
package org.calvavex.reader.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.reader.android.R;
import org.calvavex.reader.android.content.EPubWebView;

public final class EpubPageCounterViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EPubWebView epubWebview;

  private EpubPageCounterViewBinding(@NonNull View rootView, @NonNull EPubWebView epubWebview) {
    this.rootView = rootView;
    this.epubWebview = epubWebview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubPageCounterViewBinding bind(@NonNull View rootView) {
    // A missing child view aborts the lookup and its id is reported.
    int id;
    // The labelled block holds a single lookup; a null result skips the constructor and falls
    // through to the error below.
    missingId: {
      id = R.id.epub_webview;
      EPubWebView epubWebview = ViewBindings.findChildViewById(rootView, id);
      if (epubWebview == null) {
        break missingId;
      }

      return new EpubPageCounterViewBinding(rootView, epubWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
