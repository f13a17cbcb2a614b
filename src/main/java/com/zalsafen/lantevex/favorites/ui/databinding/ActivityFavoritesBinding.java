/*
 * Wraps the activity_favorites layout so callers reach its views through typed fields instead of
 * repeated id lookups. Either inflate overload creates the layout root and passes it to bind. bind
 * resolves twelve child views by id, stops at the first absent one, and hands them to the private
 * constructor. Callers that already hold an inflated view can call bind directly. The progress bar
 * slot is an included layout, so it is stored as its own ProgressBarBinding rather than as a plain
 * view.
 */
package com.zalsafen.lantevex.favorites.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zalsafen.lantevex.account.nologged.view.ui.NotLoggedComponent;
import com.zalsafen.lantevex.baseui.databinding.ProgressBarBinding;
import com.zalsafen.lantevex.error.ErrorViewComponent;
import com.zalsafen.lantevex.favorites.ui.R;
import com.zalsafen.lantevex.noresult.view.ui.NoResultsUiKitComponent;
import com.zalsafen.lantevex.properties.secondarybar.view.SecondaryBarViewComponent;
import com.zalsafen.lantevex.uikit.PropertiesRecyclerView;

public final class ActivityFavoritesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the inflated root to this type, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout bottomBarCoordinator;

  @NonNull
  public final PropertiesRecyclerView favoriteList;

  @NonNull
  public final ErrorViewComponent favoriteListError;

  @NonNull
  public final NoResultsUiKitComponent favoritePropertiesLayoutNodata;

  @NonNull
  public final NotLoggedComponent favoritePropertiesLayoutNotlogged;

  @NonNull
  public final NestedScrollView favoriteRenderLayout;

  @NonNull
  public final SecondaryBarViewComponent favoriteSecondaryBar;

  @NonNull
  public final AppBarLayout favoritesAppBarLayout;

  /**
   * Not a view but the nested binding of the included progress bar layout, built in bind from the
   * include's root view.
   */
  @NonNull
  public final ProgressBarBinding favoritesProgressBar;

  @NonNull
  public final ComposeView favoritesSortButton;

  @NonNull
  public final AppCompatTextView favoritesTitle;

  @NonNull
  public final View toolbarBottomLine;

  /**
   * Private, so instances come only from bind, which passes every argument only after its lookup
   * has succeeded.
   */
  private ActivityFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout bottomBarCoordinator, @NonNull PropertiesRecyclerView favoriteList,
      @NonNull ErrorViewComponent favoriteListError,
      @NonNull NoResultsUiKitComponent favoritePropertiesLayoutNodata,
      @NonNull NotLoggedComponent favoritePropertiesLayoutNotlogged,
      @NonNull NestedScrollView favoriteRenderLayout,
      @NonNull SecondaryBarViewComponent favoriteSecondaryBar,
      @NonNull AppBarLayout favoritesAppBarLayout, @NonNull ProgressBarBinding favoritesProgressBar,
      @NonNull ComposeView favoritesSortButton, @NonNull AppCompatTextView favoritesTitle,
      @NonNull View toolbarBottomLine) {
    this.rootView = rootView;
    this.bottomBarCoordinator = bottomBarCoordinator;
    this.favoriteList = favoriteList;
    this.favoriteListError = favoriteListError;
    this.favoritePropertiesLayoutNodata = favoritePropertiesLayoutNodata;
    this.favoritePropertiesLayoutNotlogged = favoritePropertiesLayoutNotlogged;
    this.favoriteRenderLayout = favoriteRenderLayout;
    this.favoriteSecondaryBar = favoriteSecondaryBar;
    this.favoritesAppBarLayout = favoritesAppBarLayout;
    this.favoritesProgressBar = favoritesProgressBar;
    this.favoritesSortButton = favoritesSortButton;
    this.favoritesTitle = favoritesTitle;
    this.toolbarBottomLine = toolbarBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root takes no layout params from a parent and
   * is attached nowhere.
   */
  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return parent
    // instead of the inflated layout, and bind needs the layout's own root. The parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_favorites, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by id in a fixed order under rootView. When every view is present
   * it builds the binding; otherwise it throws a NullPointerException naming the first id not
   * found.
   */
  @NonNull
  public static ActivityFavoritesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id being
    // searched for, so the code after the block knows which view was absent. For example, if
    // favorite_list is missing, id equals R.id.favorite_list and the later lookups never run.
    missingId: {
      id = R.id.bottomBarCoordinator;
      CoordinatorLayout bottomBarCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarCoordinator == null) {
        break missingId;
      }

      id = R.id.favorite_list;
      PropertiesRecyclerView favoriteList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteList == null) {
        break missingId;
      }

      id = R.id.favorite_list_error;
      ErrorViewComponent favoriteListError = ViewBindings.findChildViewById(rootView, id);
      if (favoriteListError == null) {
        break missingId;
      }

      id = R.id.favorite_properties_layout_nodata;
      NoResultsUiKitComponent favoritePropertiesLayoutNodata = ViewBindings.findChildViewById(rootView, id);
      if (favoritePropertiesLayoutNodata == null) {
        break missingId;
      }

      id = R.id.favorite_properties_layout_notlogged;
      NotLoggedComponent favoritePropertiesLayoutNotlogged = ViewBindings.findChildViewById(rootView, id);
      if (favoritePropertiesLayoutNotlogged == null) {
        break missingId;
      }

      id = R.id.favorite_render_layout;
      NestedScrollView favoriteRenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRenderLayout == null) {
        break missingId;
      }

      id = R.id.favorite_secondary_bar;
      SecondaryBarViewComponent favoriteSecondaryBar = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSecondaryBar == null) {
        break missingId;
      }

      id = R.id.favorites_app_bar_layout;
      AppBarLayout favoritesAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesAppBarLayout == null) {
        break missingId;
      }

      // Looked up as a plain View because it is the root of an included layout; its children are
      // reached through the ProgressBarBinding built below.
      id = R.id.favoritesProgressBar;
      View favoritesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (favoritesProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_favoritesProgressBar = ProgressBarBinding.bind(favoritesProgressBar);

      id = R.id.favorites_sort_button;
      ComposeView favoritesSortButton = ViewBindings.findChildViewById(rootView, id);
      if (favoritesSortButton == null) {
        break missingId;
      }

      id = R.id.favorites_title;
      AppCompatTextView favoritesTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoritesTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_line;
      View toolbarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomLine == null) {
        break missingId;
      }

      return new ActivityFavoritesBinding((LinearLayout) rootView, bottomBarCoordinator,
          favoriteList, favoriteListError, favoritePropertiesLayoutNodata,
          favoritePropertiesLayoutNotlogged, favoriteRenderLayout, favoriteSecondaryBar,
          favoritesAppBarLayout, binding_favoritesProgressBar, favoritesSortButton, favoritesTitle,
          toolbarBottomLine);
    }
    // Turns the int id into a readable name of the form package:type/entry for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
