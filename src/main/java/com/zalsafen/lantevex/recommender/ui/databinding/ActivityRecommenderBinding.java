/*
 * Ties the recommender activity layout to typed fields: a ConstraintLayout root, six ComposeView
 * hosts, a CoordinatorLayout and a nested binding for a confirmation dialog child. Callers either
 * call inflate, which creates the view tree and passes its root to bind, or call bind on a root
 * they already have. bind resolves each child by identifier and stops at the first absent one with
 * a NullPointerException that names it. Otherwise it constructs an instance whose final fields
 * keep those references.
 */
package com.zalsafen.lantevex.recommender.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.base.ui.compose.databinding.ConfirmRemoveFavoriteDialogBinding;
import com.zalsafen.lantevex.recommender.ui.R;

public final class ActivityRecommenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView bannerFeedbackCompose;

  @NonNull
  public final CoordinatorLayout bottomBarCoordinator;

  @NonNull
  public final ComposeView listRecommenderCompose;

  @NonNull
  public final ComposeView listRecommenderDataError;

  /**
   * This is the same object as the root view, because bind casts the root a second time instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout listRecommenderLayout;

  @NonNull
  public final ComposeView recommenderLayoutNodata;

  @NonNull
  public final ComposeView recommenderProgressBar;

  @NonNull
  public final ComposeView recommenderToolBar;

  /**
   * Nested binding built from the child view found under removeConfirmationComposeDialog.
   */
  @NonNull
  public final ConfirmRemoveFavoriteDialogBinding removeConfirmationComposeDialog;

  private ActivityRecommenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bannerFeedbackCompose,
      @NonNull CoordinatorLayout bottomBarCoordinator,
      @NonNull ComposeView listRecommenderCompose,
      @NonNull ComposeView listRecommenderDataError,
      @NonNull ConstraintLayout listRecommenderLayout,
      @NonNull ComposeView recommenderLayoutNodata,
      @NonNull ComposeView recommenderProgressBar, @NonNull ComposeView recommenderToolBar,
      @NonNull ConfirmRemoveFavoriteDialogBinding removeConfirmationComposeDialog) {
    this.rootView = rootView;
    this.bannerFeedbackCompose = bannerFeedbackCompose;
    this.bottomBarCoordinator = bottomBarCoordinator;
    this.listRecommenderCompose = listRecommenderCompose;
    this.listRecommenderDataError = listRecommenderDataError;
    this.listRecommenderLayout = listRecommenderLayout;
    this.recommenderLayoutNodata = recommenderLayoutNodata;
    this.recommenderProgressBar = recommenderProgressBar;
    this.recommenderToolBar = recommenderToolBar;
    this.removeConfirmationComposeDialog = removeConfirmationComposeDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflated root gets no layout params from
   * a parent.
   */
  @NonNull
  public static ActivityRecommenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so that bind receives the inflated root; passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_recommender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommenderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup fills id before it searches, so leaving this block reports the first missing
    // child; the checks run in the order the fields are declared.
    missingId: {
      id = R.id.bannerFeedbackCompose;
      ComposeView bannerFeedbackCompose = ViewBindings.findChildViewById(rootView, id);
      if (bannerFeedbackCompose == null) {
        break missingId;
      }

      id = R.id.bottomBarCoordinator;
      CoordinatorLayout bottomBarCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarCoordinator == null) {
        break missingId;
      }

      id = R.id.listRecommenderCompose;
      ComposeView listRecommenderCompose = ViewBindings.findChildViewById(rootView, id);
      if (listRecommenderCompose == null) {
        break missingId;
      }

      id = R.id.listRecommenderDataError;
      ComposeView listRecommenderDataError = ViewBindings.findChildViewById(rootView, id);
      if (listRecommenderDataError == null) {
        break missingId;
      }

      // The root itself fills this field, so there is no lookup; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout listRecommenderLayout = (ConstraintLayout) rootView;

      id = R.id.recommender_layout_nodata;
      ComposeView recommenderLayoutNodata = ViewBindings.findChildViewById(rootView, id);
      if (recommenderLayoutNodata == null) {
        break missingId;
      }

      id = R.id.recommenderProgressBar;
      ComposeView recommenderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (recommenderProgressBar == null) {
        break missingId;
      }

      id = R.id.recommender_tool_bar;
      ComposeView recommenderToolBar = ViewBindings.findChildViewById(rootView, id);
      if (recommenderToolBar == null) {
        break missingId;
      }

      id = R.id.removeConfirmationComposeDialog;
      // The child is found as a plain View because it is handed to the nested binding's bind and
      // not used directly.
      View removeConfirmationComposeDialog = ViewBindings.findChildViewById(rootView, id);
      if (removeConfirmationComposeDialog == null) {
        break missingId;
      }
      // Any exception thrown while binding the nested layout leaves this method directly and does
      // not go through the missing-view path below.
      ConfirmRemoveFavoriteDialogBinding binding_removeConfirmationComposeDialog = ConfirmRemoveFavoriteDialogBinding.bind(removeConfirmationComposeDialog);

      return new ActivityRecommenderBinding((ConstraintLayout) rootView, bannerFeedbackCompose,
          bottomBarCoordinator, listRecommenderCompose, listRecommenderDataError,
          listRecommenderLayout, recommenderLayoutNodata, recommenderProgressBar,
          recommenderToolBar, binding_removeConfirmationComposeDialog);
    }
    // Reached only through a break, so id is the identifier whose lookup returned null, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
