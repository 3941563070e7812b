/*
 * Gives the reader screen typed access to twelve child views plus its root. It can inflate the
 * reader_activity layout or bind to a root that already exists. Both inflate overloads end in
 * bind, which looks up each child by id in a fixed order and throws on the first one absent, so a
 * returned binding has every field set. The root must be a RelativeLayout. It is held twice: as
 * the private rootView returned by getRoot and as the public field root.
 */
package org.calvavex.reader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.calvavex.reader.android.R;
import org.calvavex.reader.android.view.DefinitionView;
import org.calvavex.reader.android.view.DrawableTextView;
import org.calvavex.reader.android.view.FontSettingsView;
import org.calvavex.reader.android.view.FullScreenImageView;
import org.calvavex.reader.android.view.NavigationView;
import org.calvavex.reader.android.view.PlayerView;
import org.calvavex.reader.android.view.VisualSettingsView;

public final class ReaderActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView backToLibrary;

  @NonNull
  public final FrameLayout epubViewContainer;

  @NonNull
  public final FontSettingsView fontSettingsView;

  @NonNull
  public final FullScreenImageView fullScreenIv;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final DrawableTextView readerOptionsTv;

  /**
   * Same object as rootView, since bind passes the cast root for both parameters. This field is
   * the public way to reach the root with its RelativeLayout type.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout settingsLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VisualSettingsView visualSettingsView;

  @NonNull
  public final DefinitionView wordDefinitionView;

  private ReaderActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull TextView backToLibrary,
      @NonNull FrameLayout epubViewContainer, @NonNull FontSettingsView fontSettingsView,
      @NonNull FullScreenImageView fullScreenIv, @NonNull NavigationView navigationView,
      @NonNull PlayerView playerView, @NonNull DrawableTextView readerOptionsTv,
      @NonNull RelativeLayout root, @NonNull FrameLayout settingsLayout, @NonNull Toolbar toolbar,
      @NonNull VisualSettingsView visualSettingsView, @NonNull DefinitionView wordDefinitionView) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.backToLibrary = backToLibrary;
    this.epubViewContainer = epubViewContainer;
    this.fontSettingsView = fontSettingsView;
    this.fullScreenIv = fullScreenIv;
    this.navigationView = navigationView;
    this.playerView = playerView;
    this.readerOptionsTv = readerOptionsTv;
    this.root = root;
    this.settingsLayout = settingsLayout;
    this.toolbar = toolbar;
    this.visualSettingsView = visualSettingsView;
    this.wordDefinitionView = wordDefinitionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that fit
    // parent, while adding the view is left to the step below. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.reader_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the newly inflated root whether or not it was attached. A layout lacking any
    // required id therefore fails here with a NullPointerException.
    return bind(root);
  }

  @NonNull
  public static ReaderActivityBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // id holds the id of the lookup in progress. A break on null leaves it pointing at the missing
    // view for the message below.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.back_to_library;
      TextView backToLibrary = ViewBindings.findChildViewById(rootView, id);
      if (backToLibrary == null) {
        break missingId;
      }

      id = R.id.epub_view_container;
      FrameLayout epubViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (epubViewContainer == null) {
        break missingId;
      }

      id = R.id.font_settings_view;
      FontSettingsView fontSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (fontSettingsView == null) {
        break missingId;
      }

      id = R.id.full_screen_iv;
      FullScreenImageView fullScreenIv = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenIv == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.reader_options_tv;
      DrawableTextView readerOptionsTv = ViewBindings.findChildViewById(rootView, id);
      if (readerOptionsTv == null) {
        break missingId;
      }

      // The root is cast here, between two lookups. A root that is not a RelativeLayout throws
      // ClassCastException at this point, even if a later child such as settings_layout is also
      // missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.settings_layout;
      FrameLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.visual_settings_view;
      VisualSettingsView visualSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (visualSettingsView == null) {
        break missingId;
      }

      id = R.id.word_definition_view;
      DefinitionView wordDefinitionView = ViewBindings.findChildViewById(rootView, id);
      if (wordDefinitionView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root is cast again and passed both as
      // rootView and as root.
      return new ReaderActivityBinding((RelativeLayout) rootView, appbarLayout, backToLibrary,
          epubViewContainer, fontSettingsView, fullScreenIv, navigationView, playerView,
          readerOptionsTv, root, settingsLayout, toolbar, visualSettingsView, wordDefinitionView);
    }
    // Example: if every view up to navigation_view is found but player_view is absent, id is
    // R.id.player_view. The message then names it in the form package:id/player_view, as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
