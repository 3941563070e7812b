/*
 * Binds a view tree holding an EPubWebView, a nested loading layout and an OverScrollView, checked
 * in that order. The loading view is handed to LoadingLayoutBinding.bind, so this binding exposes
 * a child binding instead of the raw view, and that child's getRoot is the loading view itself.
 */
package org.calvavex.reader.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.reader.android.R;
import org.calvavex.reader.android.content.EPubWebView;
import org.calvavex.reader.android.view.OverScrollView;

public final class EpubViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EPubWebView epubWebview;

  @NonNull
  public final LoadingLayoutBinding loading;

  @NonNull
  public final OverScrollView overscroll;

  private EpubViewBinding(@NonNull View rootView, @NonNull EPubWebView epubWebview,
      @NonNull LoadingLayoutBinding loading, @NonNull OverScrollView overscroll) {
    this.rootView = rootView;
    this.epubWebview = epubWebview;
    this.loading = loading;
    this.overscroll = overscroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubViewBinding bind(@NonNull View rootView) {
    // The first missing child view aborts the lookup and its id is reported.
    int id;
    missingId: {
      id = R.id.epub_webview;
      EPubWebView epubWebview = ViewBindings.findChildViewById(rootView, id);
      if (epubWebview == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested bind runs before overscroll is looked up; it casts the loading view to
      // FrameLayout and throws its own NullPointerException naming loading_progress_bar if that
      // child is absent, so this method can fail here without reaching overscroll.
      LoadingLayoutBinding binding_loading = LoadingLayoutBinding.bind(loading);

      id = R.id.overscroll;
      OverScrollView overscroll = ViewBindings.findChildViewById(rootView, id);
      if (overscroll == null) {
        break missingId;
      }

      return new EpubViewBinding(rootView, epubWebview, binding_loading, overscroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
