/*
 * Binds the discarded-properties layout to typed fields. inflate loads
 * R.layout.activity_user_discarded_properties, optionally adds it to a parent, and passes the root
 * to bind. bind finds eight children in the same order as the constructor's parameters, wrapping
 * the bottom bar, progress bar and toolbar in nested bindings. The first absent ID stops binding
 * with a NullPointerException that carries its resource name.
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

public final class ActivityUserDiscardedPropertiesBinding implements ViewBinding {
  /**
   * Root of the tree, cast from the bound view in bind, and the value getRoot returns.
   */
  private final ConstraintLayout rootView;

  public final ViewBottomBarBinding bottomBar;

  public final CoordinatorLayout bottomBarCoordinator;

  public final ErrorViewComponent discardedError;

  /**
   * A ProgressBarBinding built from the view under R.id.discarded_progress_bar, not a bare view.
   */
  public final ProgressBarBinding discardedProgressBar;

  public final NoResultsUiKitComponent discardedPropertiesLayoutNodata;

  public final NotLoggedComponent discardedPropertiesLayoutNotlogged;

  /**
   * A plain RecyclerView, where the favorites screen's list is a PropertiesRecyclerView.
   */
  public final RecyclerView discardedPropertiesRecyclerview;

  public final ToolMaterialBarBinding discardedToolBar;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so none of the final
   * fields is ever null.
   */
  private ActivityUserDiscardedPropertiesBinding(ConstraintLayout rootView,
      ViewBottomBarBinding bottomBar, CoordinatorLayout bottomBarCoordinator,
      ErrorViewComponent discardedError, ProgressBarBinding discardedProgressBar,
      NoResultsUiKitComponent discardedPropertiesLayoutNodata,
      NotLoggedComponent discardedPropertiesLayoutNotlogged,
      RecyclerView discardedPropertiesRecyclerview, ToolMaterialBarBinding discardedToolBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomBarCoordinator = bottomBarCoordinator;
    this.discardedError = discardedError;
    this.discardedProgressBar = discardedProgressBar;
    this.discardedPropertiesLayoutNodata = discardedPropertiesLayoutNodata;
    this.discardedPropertiesLayoutNotlogged = discardedPropertiesLayoutNotlogged;
    this.discardedPropertiesRecyclerview = discardedPropertiesRecyclerview;
    this.discardedToolBar = discardedToolBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and without attaching. The caller is responsible for
   * placing getRoot() in the hierarchy.
   */
  public static ActivityUserDiscardedPropertiesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUserDiscardedPropertiesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attach is false so that the decision to add
    // stays with attachToParent below.
    View root = inflater.inflate(R.layout.activity_user_discarded_properties, parent, false);
    // Passing true with a null parent fails at addView, before any child lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses findViewById on rootView, so a child may sit at any depth. The first one
   * found for an ID is used.
   */
  public static ActivityUserDiscardedPropertiesBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to the ID just tried, skipping every
    // later lookup and the return.
    missingId: {
      id = R.id.bottomBar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, before later IDs are checked. Its
      // result is used only if the whole block completes.
      ViewBottomBarBinding bindingBottomBar = ViewBottomBarBinding.bind(bottomBar);

      id = R.id.bottomBarCoordinator;
      CoordinatorLayout bottomBarCoordinator = rootView.findViewById(id);
      if (bottomBarCoordinator == null) {
        break missingId;
      }

      id = R.id.discardedError;
      ErrorViewComponent discardedError = rootView.findViewById(id);
      if (discardedError == null) {
        break missingId;
      }

      id = R.id.discarded_progress_bar;
      View discardedProgressBar = rootView.findViewById(id);
      if (discardedProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding bindingDiscardedProgressBar = ProgressBarBinding.bind(discardedProgressBar);

      id = R.id.discarded_properties_layout_nodata;
      NoResultsUiKitComponent discardedPropertiesLayoutNodata = rootView.findViewById(id);
      if (discardedPropertiesLayoutNodata == null) {
        break missingId;
      }

      id = R.id.discarded_properties_layout_notlogged;
      NotLoggedComponent discardedPropertiesLayoutNotlogged = rootView.findViewById(id);
      if (discardedPropertiesLayoutNotlogged == null) {
        break missingId;
      }

      // This is the seventh of the eight lookups. If it and discarded_tool_bar were both missing,
      // only discarded_properties_recyclerview would be reported.
      id = R.id.discarded_properties_recyclerview;
      RecyclerView discardedPropertiesRecyclerview = rootView.findViewById(id);
      if (discardedPropertiesRecyclerview == null) {
        break missingId;
      }

      id = R.id.discarded_tool_bar;
      View discardedToolBar = rootView.findViewById(id);
      if (discardedToolBar == null) {
        break missingId;
      }
      ToolMaterialBarBinding bindingDiscardedToolBar = ToolMaterialBarBinding.bind(discardedToolBar);

      // The ConstraintLayout cast runs last, so a root of another type raises ClassCastException
      // only after all eight children were found.
      return new ActivityUserDiscardedPropertiesBinding((ConstraintLayout) rootView, bindingBottomBar,
          bottomBarCoordinator, discardedError, bindingDiscardedProgressBar,
          discardedPropertiesLayoutNodata, discardedPropertiesLayoutNotlogged,
          discardedPropertiesRecyclerview, bindingDiscardedToolBar);
    }
    // For example, a missing discardedError gives the message "Missing required view with ID:
    // <package>:id/discardedError", using the name getResourceName returns for the stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
