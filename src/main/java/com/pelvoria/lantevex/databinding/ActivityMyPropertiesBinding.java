/*
 * Binds the "my properties" layout to typed fields. inflate loads R.layout.activity_my_properties
 * and hands the root to bind. bind finds eight required children in a fixed order, and three of
 * them (bottom bar, progress bar, toolbar) are wrapped in their own nested bindings rather than
 * stored as views. The first missing ID aborts binding with a NullPointerException. When it
 * succeeds, the private constructor stores every reference in a final field, so the set of views
 * never changes after binding.
 */
package com.pelvoria.lantevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvoria.lantevex.lantevex.R;
import com.zalsafen.lantevex.account.nologged.view.ui.NotLoggedComponent;
import com.zalsafen.lantevex.baseui.databinding.ProgressBarBinding;
import com.zalsafen.lantevex.baseui.databinding.ToolMaterialBarBinding;
import com.zalsafen.lantevex.bottombar.databinding.ViewBottomBarBinding;
import com.zalsafen.lantevex.error.ErrorViewComponent;
import com.zalsafen.lantevex.noresult.view.ui.NoResultsUiKitComponent;

public final class ActivityMyPropertiesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ViewBottomBarBinding bottomBar;

  public final CoordinatorLayout bottomBarCoordinator;

  public final RecyclerView listMyProperties;

  public final ErrorViewComponent myPropertiesError;

  public final NoResultsUiKitComponent myPropertiesNoData;

  public final NotLoggedComponent myPropertiesNoLogged;

  /**
   * This holds a ProgressBarBinding built from the view under R.id.my_properties_progress_bar, not
   * that view itself.
   */
  public final ProgressBarBinding myPropertiesProgressBar;

  /**
   * Like the progress bar, this toolbar is reached through a nested ToolMaterialBarBinding.
   */
  public final ToolMaterialBarBinding myPropertiesToolBar;

  private ActivityMyPropertiesBinding(ConstraintLayout rootView, ViewBottomBarBinding bottomBar,
      CoordinatorLayout bottomBarCoordinator, RecyclerView listMyProperties,
      ErrorViewComponent myPropertiesError, NoResultsUiKitComponent myPropertiesNoData,
      NotLoggedComponent myPropertiesNoLogged, ProgressBarBinding myPropertiesProgressBar,
      ToolMaterialBarBinding myPropertiesToolBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomBarCoordinator = bottomBarCoordinator;
    this.listMyProperties = listMyProperties;
    this.myPropertiesError = myPropertiesError;
    this.myPropertiesNoData = myPropertiesNoData;
    this.myPropertiesNoLogged = myPropertiesNoLogged;
    this.myPropertiesProgressBar = myPropertiesProgressBar;
    this.myPropertiesToolBar = myPropertiesToolBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). Without a parent, the root gets no layout params
   * from a container until it is added somewhere.
   */
  public static ActivityMyPropertiesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyPropertiesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can derive layout params from
    // it. Adding the view is left to the explicit addView below, and only when asked.
    View root = inflater.inflate(R.layout.activity_my_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so an ID only has to exist somewhere
   * in the tree. A duplicate ID yields whichever match the search meets first.
   */
  public static ActivityMyPropertiesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomBar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind is called right after its view is found. Its result is kept in a local and
      // used only if every later lookup also succeeds.
      ViewBottomBarBinding bindingBottomBar = ViewBottomBarBinding.bind(bottomBar);

      id = R.id.bottomBarCoordinator;
      CoordinatorLayout bottomBarCoordinator = rootView.findViewById(id);
      if (bottomBarCoordinator == null) {
        break missingId;
      }

      id = R.id.list_my_properties;
      RecyclerView listMyProperties = rootView.findViewById(id);
      if (listMyProperties == null) {
        break missingId;
      }

      id = R.id.my_properties_error;
      ErrorViewComponent myPropertiesError = rootView.findViewById(id);
      if (myPropertiesError == null) {
        break missingId;
      }

      id = R.id.my_properties_no_data;
      NoResultsUiKitComponent myPropertiesNoData = rootView.findViewById(id);
      if (myPropertiesNoData == null) {
        break missingId;
      }

      id = R.id.my_properties_no_logged;
      NotLoggedComponent myPropertiesNoLogged = rootView.findViewById(id);
      if (myPropertiesNoLogged == null) {
        break missingId;
      }

      id = R.id.my_properties_progress_bar;
      View myPropertiesProgressBar = rootView.findViewById(id);
      if (myPropertiesProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding bindingMyPropertiesProgressBar = ProgressBarBinding.bind(myPropertiesProgressBar);

      // This is the last of the eight lookups. If both list_my_properties and
      // my_properties_tool_bar were absent, the message would name list_my_properties, because it
      // is checked earlier.
      id = R.id.my_properties_tool_bar;
      View myPropertiesToolBar = rootView.findViewById(id);
      if (myPropertiesToolBar == null) {
        break missingId;
      }
      ToolMaterialBarBinding bindingMyPropertiesToolBar = ToolMaterialBarBinding.bind(myPropertiesToolBar);

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException rather than the missing-view message.
      return new ActivityMyPropertiesBinding((ConstraintLayout) rootView, bindingBottomBar,
          bottomBarCoordinator, listMyProperties, myPropertiesError, myPropertiesNoData,
          myPropertiesNoLogged, bindingMyPropertiesProgressBar, bindingMyPropertiesToolBar);
    }
    // getResourceName maps the int ID back to its "package:type/entry" name, for example
    // "<package>:id/my_properties_no_data", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
