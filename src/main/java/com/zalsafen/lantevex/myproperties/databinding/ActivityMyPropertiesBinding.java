/*
 * Binds the activity_my_properties layout to typed fields for its coordinator, properties list,
 * error, no-data and not-logged views, plus two included layouts. inflate creates the tree and
 * calls bind, which resolves seven children by id in a fixed order and throws on the first absent
 * one. The progress bar and toolbar are includes, so they are kept as nested bindings built from
 * each include's root view. Callers go through those nested bindings to reach the inner views.
 */
package com.zalsafen.lantevex.myproperties.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.account.nologged.view.ui.NotLoggedComponent;
import com.zalsafen.lantevex.baseui.databinding.ProgressBarBinding;
import com.zalsafen.lantevex.baseui.databinding.ToolMaterialBarBinding;
import com.zalsafen.lantevex.error.ErrorViewComponent;
import com.zalsafen.lantevex.myproperties.R;
import com.zalsafen.lantevex.noresult.view.ui.NoResultsUiKitComponent;
import com.zalsafen.lantevex.uikit.PropertiesRecyclerView;

public final class ActivityMyPropertiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Nested binding of the included toolbar layout; its inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final ToolMaterialBarBinding myPropertiesToolBar;

  /**
   * Private, so only bind calls it, and only after every lookup has succeeded, so no argument is
   * null.
   */
  private ActivityMyPropertiesBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout bottomBarCoordinator,
      @NonNull PropertiesRecyclerView listMyProperties, @NonNull ErrorViewComponent myPropertiesError,
      @NonNull NoResultsUiKitComponent myPropertiesNoData,
      @NonNull NotLoggedComponent myPropertiesNoLogged,
      @NonNull ProgressBarBinding myPropertiesProgressBar,
      @NonNull ToolMaterialBarBinding myPropertiesToolBar) {
    this.rootView = rootView;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree with no parent to supply layout params.
   */
  @NonNull
  public static ActivityMyPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root rather than parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_my_properties, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPropertiesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Breaking out leaves id set to the lookup that failed. For example, if my_properties_no_data
    // is absent, the message names that id, and the progress bar and toolbar are never looked up.
    missingId: {
      id = R.id.bottomBarCoordinator;
      CoordinatorLayout bottomBarCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarCoordinator == null) {
        break missingId;
      }

      id = R.id.list_my_properties;
      PropertiesRecyclerView listMyProperties = ViewBindings.findChildViewById(rootView, id);
      if (listMyProperties == null) {
        break missingId;
      }

      id = R.id.my_properties_error;
      ErrorViewComponent myPropertiesError = ViewBindings.findChildViewById(rootView, id);
      if (myPropertiesError == null) {
        break missingId;
      }

      id = R.id.my_properties_no_data;
      NoResultsUiKitComponent myPropertiesNoData = ViewBindings.findChildViewById(rootView, id);
      if (myPropertiesNoData == null) {
        break missingId;
      }

      id = R.id.my_properties_no_logged;
      NotLoggedComponent myPropertiesNoLogged = ViewBindings.findChildViewById(rootView, id);
      if (myPropertiesNoLogged == null) {
        break missingId;
      }

      id = R.id.my_properties_progress_bar;
      View myPropertiesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (myPropertiesProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_myPropertiesProgressBar = ProgressBarBinding.bind(myPropertiesProgressBar);

      id = R.id.my_properties_tool_bar;
      View myPropertiesToolBar = ViewBindings.findChildViewById(rootView, id);
      if (myPropertiesToolBar == null) {
        break missingId;
      }
      // The included toolbar is found by the include's id and wrapped in its own binding, like the
      // progress bar above.
      ToolMaterialBarBinding binding_myPropertiesToolBar = ToolMaterialBarBinding.bind(myPropertiesToolBar);

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityMyPropertiesBinding((LinearLayout) rootView, bottomBarCoordinator,
          listMyProperties, myPropertiesError, myPropertiesNoData, myPropertiesNoLogged,
          binding_myPropertiesProgressBar, binding_myPropertiesToolBar);
    }
    // Converts the failing int id into its resource name, so the exception message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
