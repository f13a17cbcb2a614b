/*
 * Gathers the favorites screen's inflated view tree into one object that holds a typed reference
 * to each required child. Either inflate overload loads R.layout.activity_favorites, attaches it
 * to a parent if asked, and passes the root to bind. bind looks up seven children by ID, wraps the
 * two included layouts in their own bindings, and returns the instance. If a child is missing, the
 * lookup stops and throws an exception that names that ID.
 */
package com.pelvoria.lantevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvoria.lantevex.lantevex.R;
import com.zalsafen.lantevex.account.nologged.view.ui.NotLoggedComponent;
import com.zalsafen.lantevex.baseui.databinding.ProgressBarBinding;
import com.zalsafen.lantevex.bottombar.databinding.ViewBottomBarBinding;
import com.zalsafen.lantevex.error.ErrorViewComponent;
import com.zalsafen.lantevex.noresult.view.ui.NoResultsUiKitComponent;
import com.zalsafen.lantevex.uikit.PropertiesRecyclerView;

public final class ActivityFavoritesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a view: bind passes the view found under R.id.bottomBar to
   * ViewBottomBarBinding.bind, so the included layout's children are reached through this object.
   */
  public final ViewBottomBarBinding bottomBar;

  public final CoordinatorLayout bottomBarCoordinator;

  public final PropertiesRecyclerView favoriteList;

  public final ErrorViewComponent favoriteListError;

  public final NoResultsUiKitComponent favoritePropertiesLayoutNodata;

  public final NotLoggedComponent favoritePropertiesLayoutNotlogged;

  public final ProgressBarBinding favoritesProgressBar;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ActivityFavoritesBinding(ConstraintLayout rootView, ViewBottomBarBinding bottomBar,
      CoordinatorLayout bottomBarCoordinator, PropertiesRecyclerView favoriteList,
      ErrorViewComponent favoriteListError, NoResultsUiKitComponent favoritePropertiesLayoutNodata,
      NotLoggedComponent favoritePropertiesLayoutNotlogged,
      ProgressBarBinding favoritesProgressBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomBarCoordinator = bottomBarCoordinator;
    this.favoriteList = favoriteList;
    this.favoriteListError = favoriteListError;
    this.favoritePropertiesLayoutNodata = favoritePropertiesLayoutNodata;
    this.favoritePropertiesLayoutNotlogged = favoritePropertiesLayoutNotlogged;
    this.favoritesProgressBar = favoritesProgressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Nothing is attached here, so the caller must still place getRoot() in a container or hand it
   * to setContentView.
   */
  public static ActivityFavoritesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives addView.
   */
  public static ActivityFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFavoritesBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the error code below, with id still
    // holding the ID just tried. The only normal exit is the return at the block's end.
    missingId: {
      id = R.id.bottomBar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      ViewBottomBarBinding bindingBottomBar = ViewBottomBarBinding.bind(bottomBar);

      id = R.id.bottomBarCoordinator;
      CoordinatorLayout bottomBarCoordinator = rootView.findViewById(id);
      if (bottomBarCoordinator == null) {
        break missingId;
      }

      id = R.id.favorite_list;
      PropertiesRecyclerView favoriteList = rootView.findViewById(id);
      if (favoriteList == null) {
        break missingId;
      }

      id = R.id.favorite_list_error;
      ErrorViewComponent favoriteListError = rootView.findViewById(id);
      if (favoriteListError == null) {
        break missingId;
      }

      id = R.id.favorite_properties_layout_nodata;
      NoResultsUiKitComponent favoritePropertiesLayoutNodata = rootView.findViewById(id);
      if (favoritePropertiesLayoutNodata == null) {
        break missingId;
      }

      id = R.id.favorite_properties_layout_notlogged;
      NotLoggedComponent favoritePropertiesLayoutNotlogged = rootView.findViewById(id);
      if (favoritePropertiesLayoutNotlogged == null) {
        break missingId;
      }

      id = R.id.favoritesProgressBar;
      View favoritesProgressBar = rootView.findViewById(id);
      if (favoritesProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding bindingFavoritesProgressBar = ProgressBarBinding.bind(favoritesProgressBar);

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // once all seven children have been found.
      return new ActivityFavoritesBinding((ConstraintLayout) rootView, bindingBottomBar,
          bottomBarCoordinator, favoriteList, favoriteListError, favoritePropertiesLayoutNodata,
          favoritePropertiesLayoutNotlogged, bindingFavoritesProgressBar);
    }
    // Suppose favorite_list is absent: id holds R.id.favorite_list at the break, getResourceName
    // turns it into "<package>:id/favorite_list", and the message ends with that name. Only the
    // first missing ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
