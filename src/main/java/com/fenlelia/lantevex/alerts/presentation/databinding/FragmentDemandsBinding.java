/*
 * Wraps the demands fragment's view tree so callers reach its nine identified child views through
 * typed final fields instead of repeated lookups. Both inflate overloads lead into bind, and a
 * caller may also hand an existing root straight to bind. bind looks up each required child in a
 * fixed order and constructs the binding only when all of them are present. The first absent view
 * ends the search with an exception naming that view's resource. The root has to be a FrameLayout,
 * because bind casts it to one.
 */
package com.fenlelia.lantevex.alerts.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.lantevex.alerts.presentation.R;

/**
 * ViewBinding for {@code fragment_demands.xml}.
 *
 * <p>Provides direct access to every view that has an {@code android:id}
 * and performs all findViewById calls for you.</p>
 */
public final class FragmentDemandsBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, so callers reach the root only through that accessor.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout authContent;

  @NonNull
  public final CoordinatorLayout bottomBarCoordinator;

  /**
   * Each ComposeView field is a host for Compose content, and all of them are non-null once bind
   * has returned.
   */
  @NonNull
  public final ComposeView demandsBannerFeedback;

  @NonNull
  public final ComposeView demandsLayoutNodata;

  @NonNull
  public final ComposeView demandsList;

  @NonNull
  public final ComposeView dialogComposeView;

  @NonNull
  public final ComposeView listDemandDataError;

  @NonNull
  public final ComposeView loader;

  @NonNull
  public final ComposeView title;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument was
   * found; the constructor itself stores references and checks nothing.
   */
  private FragmentDemandsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout authContent,
      @NonNull CoordinatorLayout bottomBarCoordinator,
      @NonNull ComposeView demandsBannerFeedback, @NonNull ComposeView demandsLayoutNodata,
      @NonNull ComposeView demandsList, @NonNull ComposeView dialogComposeView,
      @NonNull ComposeView listDemandDataError, @NonNull ComposeView loader,
      @NonNull ComposeView title) {
    this.rootView = rootView;
    this.authContent = authContent;
    this.bottomBarCoordinator = bottomBarCoordinator;
    this.demandsBannerFeedback = demandsBannerFeedback;
    this.demandsLayoutNodata = demandsLayoutNodata;
    this.demandsList = demandsList;
    this.dialogComposeView = dialogComposeView;
    this.listDemandDataError = listDemandDataError;
    this.loader = loader;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemandsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params from one, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards; parent still lets the inflater build
    // matching layout params, but with attachToParent true a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_demands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemandsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies which view was
    // missing.
    int id;
    // Every lookup that returns null breaks out of this labeled block, skipping the constructor
    // and landing on the error path below; since the order is fixed, only the first of several
    // missing views is reported.
    missingId: {
      id = R.id.authContent;
      // The lookup searches beneath rootView, and the generic result is cast to the declared type,
      // so a view of another class carrying this id fails with ClassCastException.
      FrameLayout authContent = ViewBindings.findChildViewById(rootView, id);
      if (authContent == null) {
        break missingId;
      }

      id = R.id.bottomBarCoordinator;
      CoordinatorLayout bottomBarCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarCoordinator == null) {
        break missingId;
      }

      id = R.id.demands_banner_feedback;
      ComposeView demandsBannerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (demandsBannerFeedback == null) {
        break missingId;
      }

      id = R.id.demands_layout_nodata;
      ComposeView demandsLayoutNodata = ViewBindings.findChildViewById(rootView, id);
      if (demandsLayoutNodata == null) {
        break missingId;
      }

      id = R.id.demandsList;
      ComposeView demandsList = ViewBindings.findChildViewById(rootView, id);
      if (demandsList == null) {
        break missingId;
      }

      id = R.id.dialog_compose_view;
      ComposeView dialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (dialogComposeView == null) {
        break missingId;
      }

      id = R.id.listDemandDataError;
      ComposeView listDemandDataError = ViewBindings.findChildViewById(rootView, id);
      if (listDemandDataError == null) {
        break missingId;
      }

      id = R.id.loader;
      ComposeView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.title;
      ComposeView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that passes every lookup but is not a FrameLayout still fails here with
      // ClassCastException.
      return new FragmentDemandsBinding((FrameLayout) rootView, authContent, bottomBarCoordinator,
          demandsBannerFeedback, demandsLayoutNodata, demandsList, dialogComposeView,
          listDemandDataError, loader, title);
    }
    // Reached only after a break; getResourceName turns the numeric id into its qualified resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so every public field can stay
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
