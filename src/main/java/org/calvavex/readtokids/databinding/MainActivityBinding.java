/*
 * Inflates or wraps the main_activity layout and holds typed references to its views. Both inflate
 * overloads end in bind, which looks up each view by id under the root. The view pager, the
 * loading LinearLayout and the LoadContentLayout must exist or bind throws. The other six views
 * are looked up without a check and stored even when null. The root must be a CoordinatorLayout,
 * since bind casts it.
 */
package org.calvavex.readtokids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.melreria.kotlin.android.ui.widget.LoadContentLayout;

import org.calvavex.readtokids.R;
import org.calvavex.readtokids.application.ui.widget.NonSwipeableViewPager;
import org.calvavex.readtokids.application.ui.widget.TVNavigationMenu;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NonSwipeableViewPager containerVp;

  @NonNull
  public final LinearLayout findingYourBooksLoading;

  @NonNull
  public final LoadContentLayout loadContentLayout;

  /**
   * This and the following nullable fields are null whenever the inflated layout has no view with
   * the matching id, so callers must check them before use.
   */
  @Nullable
  public final BottomNavigationView navigationBnv;

  @Nullable
  public final MaterialButton searchBtn;

  @Nullable
  public final MaterialButton shareWhatsappBtn;

  @Nullable
  public final Toolbar toolbar;

  @Nullable
  public final TextView toolbarTitleTv;

  @Nullable
  public final TVNavigationMenu tvNavigationMenu;

  private MainActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NonSwipeableViewPager containerVp, @NonNull LinearLayout findingYourBooksLoading,
      @NonNull LoadContentLayout loadContentLayout, @Nullable BottomNavigationView navigationBnv,
      @Nullable MaterialButton searchBtn, @Nullable MaterialButton shareWhatsappBtn,
      @Nullable Toolbar toolbar, @Nullable TextView toolbarTitleTv,
      @Nullable TVNavigationMenu tvNavigationMenu) {
    this.rootView = rootView;
    this.containerVp = containerVp;
    this.findingYourBooksLoading = findingYourBooksLoading;
    this.loadContentLayout = loadContentLayout;
    this.navigationBnv = navigationBnv;
    this.searchBtn = searchBtn;
    this.shareWhatsappBtn = shareWhatsappBtn;
    this.toolbar = toolbar;
    this.toolbarTitleTv = toolbarTitleTv;
    this.tvNavigationMenu = tvNavigationMenu;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; adding is done just below, and attachToParent true with a null
    // parent fails at parent.addView.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each required lookup first assigns id, so if container_vp is found but
    // finding_your_books_loading is not, id equals R.id.finding_your_books_loading at the break; a
    // successful run returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.container_vp;
      NonSwipeableViewPager containerVp = ViewBindings.findChildViewById(rootView, id);
      if (containerVp == null) {
        break missingId;
      }

      id = R.id.finding_your_books_loading;
      LinearLayout findingYourBooksLoading = ViewBindings.findChildViewById(rootView, id);
      if (findingYourBooksLoading == null) {
        break missingId;
      }

      id = R.id.load_content_layout;
      LoadContentLayout loadContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadContentLayout == null) {
        break missingId;
      }

      // Optional views are fetched with no check and without assigning id, so a missing one never
      // reaches the error path.
      BottomNavigationView navigationBnv = ViewBindings.findChildViewById(rootView, R.id.navigation_bnv);

      MaterialButton searchBtn = ViewBindings.findChildViewById(rootView, R.id.search_btn);

      MaterialButton shareWhatsappBtn = ViewBindings.findChildViewById(rootView, R.id.share_whatsapp_btn);

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);

      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, R.id.toolbar_title_tv);

      TVNavigationMenu tvNavigationMenu = ViewBindings.findChildViewById(rootView, R.id.tv_navigation_menu);

      return new MainActivityBinding((CoordinatorLayout) rootView, containerVp,
          findingYourBooksLoading, loadContentLayout, navigationBnv, searchBtn, shareWhatsappBtn,
          toolbar, toolbarTitleTv, tvNavigationMenu);
    }
    // getResourceName turns the int id into its full resource name for the message, of the form
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
