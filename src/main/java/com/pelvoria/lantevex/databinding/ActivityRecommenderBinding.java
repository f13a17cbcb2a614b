/*
 * Binds the recommender layout to typed fields. inflate loads R.layout.activity_recommender and
 * passes its root to bind, which looks up seven children by ID and reuses the root itself as
 * listRecommenderLayout. The bottom bar, progress bar and toolbar become nested bindings. As soon
 * as one required ID is not found, binding stops with a NullPointerException naming it.
 */
package com.pelvoria.lantevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvoria.lantevex.lantevex.R;
import com.zalsafen.lantevex.baseui.databinding.ProgressBarBinding;
import com.zalsafen.lantevex.baseui.databinding.ToolMaterialBarBinding;
import com.zalsafen.lantevex.bottombar.databinding.ViewBottomBarBinding;
import com.zalsafen.lantevex.error.ErrorViewComponent;
import com.zalsafen.lantevex.noresult.view.ui.NoResultsComponent;
import com.zalsafen.lantevex.uikit.PropertiesRecyclerView;

public final class ActivityRecommenderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ViewBottomBarBinding bottomBar;

  public final CoordinatorLayout bottomBarCoordinator;

  public final PropertiesRecyclerView listRecommender;

  public final ErrorViewComponent listRecommenderDataError;

  /**
   * This is the same object as rootView, not a separate child. getRoot() and this field return one
   * instance.
   */
  public final ConstraintLayout listRecommenderLayout;

  /**
   * Typed as NoResultsComponent, not the NoResultsUiKitComponent used by the other screens'
   * no-data views.
   */
  public final NoResultsComponent recommenderLayoutNodata;

  public final ProgressBarBinding recommenderProgressBar;

  public final ToolMaterialBarBinding recommenderToolBar;

  private ActivityRecommenderBinding(ConstraintLayout rootView, ViewBottomBarBinding bottomBar,
      CoordinatorLayout bottomBarCoordinator, PropertiesRecyclerView listRecommender,
      ErrorViewComponent listRecommenderDataError, ConstraintLayout listRecommenderLayout,
      NoResultsComponent recommenderLayoutNodata, ProgressBarBinding recommenderProgressBar,
      ToolMaterialBarBinding recommenderToolBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomBarCoordinator = bottomBarCoordinator;
    this.listRecommender = listRecommender;
    this.listRecommenderDataError = listRecommenderDataError;
    this.listRecommenderLayout = listRecommenderLayout;
    this.recommenderLayoutNodata = recommenderLayoutNodata;
    this.recommenderProgressBar = recommenderProgressBar;
    this.recommenderToolBar = recommenderToolBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so nothing is attached and no parent is
   * touched.
   */
  public static ActivityRecommenderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRecommenderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives parent only for layout params; when attachToParent is true, the view
    // is added afterwards by addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recommender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked one after another in a fixed order, and the first null result decides
   * which ID the exception names.
   */
  public static ActivityRecommenderBinding bind(View rootView) {
    int id;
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

      id = R.id.listRecommender;
      PropertiesRecyclerView listRecommender = rootView.findViewById(id);
      if (listRecommender == null) {
        break missingId;
      }

      id = R.id.listRecommenderDataError;
      ErrorViewComponent listRecommenderDataError = rootView.findViewById(id);
      if (listRecommenderDataError == null) {
        break missingId;
      }

      // The root view itself is the recommender list layout
      ConstraintLayout listRecommenderLayout = (ConstraintLayout) rootView;

      // The root cast just above has already run. A root that is not a ConstraintLayout throws
      // ClassCastException here, before this and the later IDs are checked.
      id = R.id.recommender_layout_nodata;
      NoResultsComponent recommenderLayoutNodata = rootView.findViewById(id);
      if (recommenderLayoutNodata == null) {
        break missingId;
      }

      id = R.id.recommenderProgressBar;
      View recommenderProgressBar = rootView.findViewById(id);
      if (recommenderProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding bindingRecommenderProgressBar = ProgressBarBinding.bind(recommenderProgressBar);

      // This is the last lookup. For example, if only recommender_tool_bar is missing, the six
      // earlier lookups succeed and the exception still names recommender_tool_bar.
      id = R.id.recommender_tool_bar;
      View recommenderToolBar = rootView.findViewById(id);
      if (recommenderToolBar == null) {
        break missingId;
      }
      ToolMaterialBarBinding bindingRecommenderToolBar = ToolMaterialBarBinding.bind(recommenderToolBar);

      // listRecommenderLayout is passed twice, once as the root and once as the field, so both
      // fields point to the same ConstraintLayout.
      return new ActivityRecommenderBinding(listRecommenderLayout, bindingBottomBar,
          bottomBarCoordinator, listRecommender, listRecommenderDataError, listRecommenderLayout,
          recommenderLayoutNodata, bindingRecommenderProgressBar, bindingRecommenderToolBar);
    }
    // id still holds the ID of the failed lookup. getResourceName gives its full
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
