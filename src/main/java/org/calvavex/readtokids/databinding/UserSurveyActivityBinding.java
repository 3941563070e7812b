/*
 * Holds direct references to the views of the user_survey_activity layout, so callers need no
 * lookups of their own. inflate builds the tree and bind finds content_fl below the root. bind
 * then casts the root itself to LoadContentLayout and stores both, and getRoot hands back that
 * same root. If content_fl is absent, bind throws instead of returning a half-filled object.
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

import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.readtokids.R;

public final class UserSurveyActivityBinding implements ViewBinding {
  @NonNull
  private final LoadContentLayout rootView;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final LoadContentLayout loadContentLayout;

  private UserSurveyActivityBinding(@NonNull LoadContentLayout rootView,
      @NonNull FrameLayout contentFl, @NonNull LoadContentLayout loadContentLayout) {
    this.rootView = rootView;
    this.contentFl = contentFl;
    this.loadContentLayout = loadContentLayout;
  }

  @Override
  @NonNull
  public LoadContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSurveyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSurveyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, and bind needs
    // that root; attaching, when asked, happens just below.
    View root = inflater.inflate(R.layout.user_survey_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSurveyActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_fl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      // The root view itself is the load content layout
      LoadContentLayout loadContentLayout = (LoadContentLayout) rootView;

      return new UserSurveyActivityBinding((LoadContentLayout) rootView, contentFl,
          loadContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
