/*
 * Gives typed, final fields for the seven child views of the navigation layout, so callers do not
 * have to look them up again. The static bind method takes a root view that is already inflated
 * and finds each required child by id in a fixed order. Only when every child is found does it
 * pass them to the private constructor. The instance keeps the root for getRoot and holds no other
 * state.
 */
package org.calvavex.reader.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calvavex.reader.android.R;

public final class NavigationViewBinding implements ViewBinding {
  /**
   * Used only by getRoot. It is typed as plain View because bind accepts any View as the root and
   * never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton arrowLeftIv;

  @NonNull
  public final ImageButton arrowRightIv;

  @NonNull
  public final TextView bookTitleTv;

  @NonNull
  public final TextView chapterProgressPagesTv;

  @NonNull
  public final SeekBar chapterProgressSb;

  @NonNull
  public final TextView chapterTitleProgressSeparator;

  @NonNull
  public final TextView chapterTitleTv;

  /**
   * Private, so instances come only from bind, after every child has been found. Each field is
   * assigned once and never changes.
   */
  private NavigationViewBinding(@NonNull View rootView, @NonNull ImageButton arrowLeftIv,
      @NonNull ImageButton arrowRightIv, @NonNull TextView bookTitleTv,
      @NonNull TextView chapterProgressPagesTv, @NonNull SeekBar chapterProgressSb,
      @NonNull TextView chapterTitleProgressSeparator, @NonNull TextView chapterTitleTv) {
    this.rootView = rootView;
    this.arrowLeftIv = arrowLeftIv;
    this.arrowRightIv = arrowRightIv;
    this.bookTitleTv = bookTitleTv;
    this.chapterProgressPagesTv = chapterProgressPagesTv;
    this.chapterProgressSb = chapterProgressSb;
    this.chapterTitleProgressSeparator = chapterTitleProgressSeparator;
    this.chapterTitleTv = chapterTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and jump to the error
    // path below. At that point id still holds the id that failed.
    missingId: {
      // Lookups run in alphabetical order of id, so when several views are missing, only the first
      // of them in that order is reported.
      id = R.id.arrow_left_iv;
      ImageButton arrowLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeftIv == null) {
        break missingId;
      }

      id = R.id.arrow_right_iv;
      ImageButton arrowRightIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightIv == null) {
        break missingId;
      }

      id = R.id.book_title_tv;
      TextView bookTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bookTitleTv == null) {
        break missingId;
      }

      id = R.id.chapter_progress_pages_tv;
      TextView chapterProgressPagesTv = ViewBindings.findChildViewById(rootView, id);
      if (chapterProgressPagesTv == null) {
        break missingId;
      }

      id = R.id.chapter_progress_sb;
      SeekBar chapterProgressSb = ViewBindings.findChildViewById(rootView, id);
      if (chapterProgressSb == null) {
        break missingId;
      }

      id = R.id.chapter_title_progress_separator;
      TextView chapterTitleProgressSeparator = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitleProgressSeparator == null) {
        break missingId;
      }

      id = R.id.chapter_title_tv;
      TextView chapterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitleTv == null) {
        break missingId;
      }

      return new NavigationViewBinding(rootView, arrowLeftIv, arrowRightIv, bookTitleTv,
          chapterProgressPagesTv, chapterProgressSb, chapterTitleProgressSeparator,
          chapterTitleTv);
    }
    // Example: if arrow_left_iv is found but arrow_right_iv is not, id is R.id.arrow_right_iv
    // here. The message then ends with its full resource name in the form
    // package:id/arrow_right_iv. Callers get a NullPointerException, never a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
