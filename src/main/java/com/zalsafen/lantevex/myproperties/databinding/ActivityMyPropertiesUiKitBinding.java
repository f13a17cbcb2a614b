/*
 * Inflates and binds the my-properties screen layout. Its ConstraintLayout root holds a properties
 * list, error, no-data and not-logged views, a bottom-bar coordinator, and three included layouts.
 * bind finds every child in a fixed order and wraps the bottom bar, progress bar and toolbar in
 * their own bindings. It then either returns one object holding them all or throws, naming the
 * first missing id.
 */
package com.zalsafen.lantevex.myproperties.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.account.nologged.view.ui.NotLoggedComponent;
import com.zalsafen.lantevex.baseui.databinding.ProgressBarBinding;
import com.zalsafen.lantevex.baseui.databinding.ToolMaterialBarBinding;
import com.zalsafen.lantevex.bottombar.databinding.ViewBottomBarBinding;
import com.zalsafen.lantevex.error.ErrorViewComponent;
import com.zalsafen.lantevex.myproperties.R;
import com.zalsafen.lantevex.noresult.view.ui.NoResultsUiKitComponent;
import com.zalsafen.lantevex.uikit.PropertiesRecyclerView;

public final class ActivityMyPropertiesUiKitBinding implements ViewBinding {
  /**
   * Returned by getRoot. The root is never looked up, only cast, so a root that is not a
   * ConstraintLayout fails with ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included bottom bar layout, not its raw view; the progress bar and
   * toolbar fields work the same way.
   */
  @NonNull
  public final ViewBottomBarBinding bottomBar;

  @NonNull
  public final CoordinatorLayout bottomBarCoordinator;

  @NonNull
  public final PropertiesRecyclerView listMyProperties;

  @NonNull
  public final ErrorViewComponent myPropertiesError;

  @NonNull
  public final NoResultsUiKitComponent myPropertiesNoData;

  @NonNull
  public final NotLoggedComponent myPropertiesNoLogged;

  @NonNull
  public final ProgressBarBinding myPropertiesProgressBar;

  @NonNull
  public final ToolMaterialBarBinding myPropertiesToolBar;

  private ActivityMyPropertiesUiKitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewBottomBarBinding bottomBar, @NonNull CoordinatorLayout bottomBarCoordinator,
      @NonNull PropertiesRecyclerView listMyProperties, @NonNull ErrorViewComponent myPropertiesError,
      @NonNull NoResultsUiKitComponent myPropertiesNoData,
      @NonNull NotLoggedComponent myPropertiesNoLogged,
      @NonNull ProgressBarBinding myPropertiesProgressBar,
      @NonNull ToolMaterialBarBinding myPropertiesToolBar) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPropertiesUiKitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned hierarchy is detached, and the caller must add
    // the root to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPropertiesUiKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root rather than the parent; a
    // requested attach is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_properties_ui_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPropertiesUiKitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view. Steps run
    // in a fixed order and stop at the first gap, leaving later views unchecked.
    missingId: {
      id = R.id.bottomBar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // The found view is passed to the included layout's own bind, and the resulting binding, not
      // the view, is what gets stored.
      ViewBottomBarBinding binding_bottomBar = ViewBottomBarBinding.bind(bottomBar);

      id = R.id.bottomBarCoordinator;
      CoordinatorLayout bottomBarCoordinator = rootView.findViewById(id);
      if (bottomBarCoordinator == null) {
        break missingId;
      }

      id = R.id.list_my_properties;
      PropertiesRecyclerView listMyProperties = rootView.findViewById(id);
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
      // Looked up as a plain View because only the included layout's binding, created just below,
      // is kept.
      View myPropertiesProgressBar = rootView.findViewById(id);
      if (myPropertiesProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_myPropertiesProgressBar =
          ProgressBarBinding.bind(myPropertiesProgressBar);

      id = R.id.my_properties_tool_bar;
      View myPropertiesToolBar = rootView.findViewById(id);
      if (myPropertiesToolBar == null) {
        break missingId;
      }
      ToolMaterialBarBinding binding_myPropertiesToolBar =
          ToolMaterialBarBinding.bind(myPropertiesToolBar);

      // Reached only when all eight lookups succeeded; the root cast happens here, after every
      // child was found.
      return new ActivityMyPropertiesUiKitBinding((ConstraintLayout) rootView, binding_bottomBar,
          bottomBarCoordinator, listMyProperties, myPropertiesError, myPropertiesNoData,
          myPropertiesNoLogged, binding_myPropertiesProgressBar, binding_myPropertiesToolBar);
    }
    // For example, if my_properties_error is missing, the lookups stop there, id holds
    // R.id.my_properties_error, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
