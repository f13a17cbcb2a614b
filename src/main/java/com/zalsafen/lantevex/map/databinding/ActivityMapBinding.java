/*
 * Maps the map activity layout onto typed fields for the views and included layouts the screen
 * uses. inflate loads the layout and hands its root to bind, which looks up each required ID in a
 * fixed order and checks it for null. Included layouts are wrapped in their own bindings as soon
 * as they are found. The first missing ID stops the process with a NullPointerException that names
 * it. A binding is therefore either complete, with every field non-null, or never made.
 */
package com.zalsafen.lantevex.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.lantevex.bottombar.databinding.ViewBottomBarBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalsafen.lantevex.base.ui.compose.databinding.ConfirmRemoveFavoriteDialogBinding;
import com.zalsafen.lantevex.map.R;
import com.zalsafen.lantevex.map.view.bottom.ui.BottomMapViewComponent;
import com.zalsafen.lantevex.map.view.ui.LantevexMap;
import com.zalsafen.lantevex.uikit.Badge;
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent;

public final class ActivityMapBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as the public root field, because bind passes the
   * cast rootView into both slots.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included bottom bar, built in bind from the view under
   * R.id.bottomBar, not the raw view itself.
   */
  @NonNull
  public final ViewBottomBarBinding bottomBar;

  @NonNull
  public final ComposeView dialogComposeView;

  @NonNull
  public final ComposeView filtersBar;

  @NonNull
  public final LantevexMap lantevexMapContainer;

  @NonNull
  public final ComposeView lantevexMapContainerCompose;

  @NonNull
  public final ComposeView mapBannerFeedback;

  @NonNull
  public final ComposeView mapBannerFeedbackCompose;

  @NonNull
  public final ComposeView mapBottomSheetCompose;

  @NonNull
  public final BottomMapViewComponent mapBottomView;

  @NonNull
  public final FloatingActionButton mapButtonDrawPolygon;

  @NonNull
  public final FloatingActionButton mapButtonMyPosition;

  @NonNull
  public final FloatingActionButton mapButtonPrices;

  @NonNull
  public final ComposeView mapCommutingTimeFlow;

  @NonNull
  public final HintViewComponent mapHintFeedback;

  @NonNull
  public final ComposeView mapIconCreateAlert;

  @NonNull
  public final ProgressBar mapLinearProgressBar;

  /**
   * Also a nested binding: PricesRangeViewBinding.bind runs as soon as this view is found, before
   * the IDs after it are checked.
   */
  @NonNull
  public final PricesRangeViewBinding mapPricesRangeView;

  @NonNull
  public final ComposeView mapProgressBar;

  @NonNull
  public final Badge mapResultCountBadge;

  /**
   * Kept as plain View, like toolbarBottomLine; neither needs a subtype here.
   */
  @NonNull
  public final View mapTooltipDraw;

  /**
   * Nested binding for the included confirm-remove dialog layout, built from the view under
   * removeConfirmationComposeDialog.
   */
  @NonNull
  public final ConfirmRemoveFavoriteDialogBinding removeConfirmationComposeDialog;

  /**
   * Public alias of rootView; it is not looked up by ID but cast from the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ComposeView searchToolbar;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @NonNull
  public final View toolbarBottomLine;

  private ActivityMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewBottomBarBinding bottomBar, @NonNull ComposeView dialogComposeView,
      @NonNull ComposeView filtersBar, @NonNull LantevexMap lantevexMapContainer,
      @NonNull ComposeView lantevexMapContainerCompose, @NonNull ComposeView mapBannerFeedback,
      @NonNull ComposeView mapBannerFeedbackCompose, @NonNull ComposeView mapBottomSheetCompose,
      @NonNull BottomMapViewComponent mapBottomView,
      @NonNull FloatingActionButton mapButtonDrawPolygon,
      @NonNull FloatingActionButton mapButtonMyPosition,
      @NonNull FloatingActionButton mapButtonPrices, @NonNull ComposeView mapCommutingTimeFlow,
      @NonNull HintViewComponent mapHintFeedback, @NonNull ComposeView mapIconCreateAlert,
      @NonNull ProgressBar mapLinearProgressBar, @NonNull PricesRangeViewBinding mapPricesRangeView,
      @NonNull ComposeView mapProgressBar, @NonNull Badge mapResultCountBadge,
      @NonNull View mapTooltipDraw,
      @NonNull ConfirmRemoveFavoriteDialogBinding removeConfirmationComposeDialog,
      @NonNull ConstraintLayout root, @NonNull ComposeView searchToolbar,
      @NonNull CoordinatorLayout snackbarContainer, @NonNull View toolbarBottomLine) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.dialogComposeView = dialogComposeView;
    this.filtersBar = filtersBar;
    this.lantevexMapContainer = lantevexMapContainer;
    this.lantevexMapContainerCompose = lantevexMapContainerCompose;
    this.mapBannerFeedback = mapBannerFeedback;
    this.mapBannerFeedbackCompose = mapBannerFeedbackCompose;
    this.mapBottomSheetCompose = mapBottomSheetCompose;
    this.mapBottomView = mapBottomView;
    this.mapButtonDrawPolygon = mapButtonDrawPolygon;
    this.mapButtonMyPosition = mapButtonMyPosition;
    this.mapButtonPrices = mapButtonPrices;
    this.mapCommutingTimeFlow = mapCommutingTimeFlow;
    this.mapHintFeedback = mapHintFeedback;
    this.mapIconCreateAlert = mapIconCreateAlert;
    this.mapLinearProgressBar = mapLinearProgressBar;
    this.mapPricesRangeView = mapPricesRangeView;
    this.mapProgressBar = mapProgressBar;
    this.mapResultCountBadge = mapResultCountBadge;
    this.mapTooltipDraw = mapTooltipDraw;
    this.removeConfirmationComposeDialog = removeConfirmationComposeDialog;
    this.root = root;
    this.searchToolbar = searchToolbar;
    this.snackbarContainer = snackbarContainer;
    this.toolbarBottomLine = toolbarBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attach, the inflated root receives no LayoutParams from a parent
   * during inflation.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards makes bind always see the layout's own root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when control breaks out it still holds the ID that failed,
    // and the message below names that view.
    int id;
    // Every successful path returns inside this block; breaking out of missingId is the only way
    // to reach the throw.
    missingId: {
      id = R.id.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested binding is made at once, so any failure inside ViewBottomBarBinding.bind
      // surfaces here, before dialog_compose_view or later IDs are checked.
      ViewBottomBarBinding bindingBottomBar = ViewBottomBarBinding.bind(bottomBar);

      id = R.id.dialog_compose_view;
      ComposeView dialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (dialogComposeView == null) {
        break missingId;
      }

      id = R.id.filtersBar;
      ComposeView filtersBar = ViewBindings.findChildViewById(rootView, id);
      if (filtersBar == null) {
        break missingId;
      }

      id = R.id.lantevex_map_container;
      // findChildViewById is generic, so the result is cast to the declared type at the
      // assignment; a view of another class under this ID fails with ClassCastException, not with
      // the missing-view error.
      LantevexMap lantevexMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (lantevexMapContainer == null) {
        break missingId;
      }

      id = R.id.lantevex_map_container_compose;
      ComposeView lantevexMapContainerCompose = ViewBindings.findChildViewById(rootView, id);
      if (lantevexMapContainerCompose == null) {
        break missingId;
      }

      id = R.id.mapBannerFeedback;
      ComposeView mapBannerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (mapBannerFeedback == null) {
        break missingId;
      }

      id = R.id.mapBannerFeedbackCompose;
      ComposeView mapBannerFeedbackCompose = ViewBindings.findChildViewById(rootView, id);
      if (mapBannerFeedbackCompose == null) {
        break missingId;
      }

      id = R.id.mapBottomSheetCompose;
      ComposeView mapBottomSheetCompose = ViewBindings.findChildViewById(rootView, id);
      if (mapBottomSheetCompose == null) {
        break missingId;
      }

      id = R.id.map_bottom_view;
      BottomMapViewComponent mapBottomView = ViewBindings.findChildViewById(rootView, id);
      if (mapBottomView == null) {
        break missingId;
      }

      id = R.id.map_button_draw_polygon;
      FloatingActionButton mapButtonDrawPolygon = ViewBindings.findChildViewById(rootView, id);
      if (mapButtonDrawPolygon == null) {
        break missingId;
      }

      id = R.id.map_button_my_position;
      FloatingActionButton mapButtonMyPosition = ViewBindings.findChildViewById(rootView, id);
      if (mapButtonMyPosition == null) {
        break missingId;
      }

      id = R.id.map_button_prices;
      FloatingActionButton mapButtonPrices = ViewBindings.findChildViewById(rootView, id);
      if (mapButtonPrices == null) {
        break missingId;
      }

      id = R.id.map_commuting_time_flow;
      ComposeView mapCommutingTimeFlow = ViewBindings.findChildViewById(rootView, id);
      if (mapCommutingTimeFlow == null) {
        break missingId;
      }

      id = R.id.mapHintFeedback;
      HintViewComponent mapHintFeedback = ViewBindings.findChildViewById(rootView, id);
      if (mapHintFeedback == null) {
        break missingId;
      }

      id = R.id.map_icon_create_alert;
      ComposeView mapIconCreateAlert = ViewBindings.findChildViewById(rootView, id);
      if (mapIconCreateAlert == null) {
        break missingId;
      }

      id = R.id.map_linear_progress_bar;
      ProgressBar mapLinearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mapLinearProgressBar == null) {
        break missingId;
      }

      id = R.id.map_prices_range_view;
      View mapPricesRangeView = ViewBindings.findChildViewById(rootView, id);
      if (mapPricesRangeView == null) {
        break missingId;
      }
      PricesRangeViewBinding bindingPricesRangeView = PricesRangeViewBinding.bind(mapPricesRangeView);

      id = R.id.map_progress_bar;
      ComposeView mapProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mapProgressBar == null) {
        break missingId;
      }

      id = R.id.map_result_count_badge;
      Badge mapResultCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (mapResultCountBadge == null) {
        break missingId;
      }

      id = R.id.map_tooltip_draw;
      View mapTooltipDraw = ViewBindings.findChildViewById(rootView, id);
      if (mapTooltipDraw == null) {
        break missingId;
      }

      id = R.id.removeConfirmationComposeDialog;
      View removeConfirmationComposeDialog = ViewBindings.findChildViewById(rootView, id);
      if (removeConfirmationComposeDialog == null) {
        break missingId;
      }
      // As with the bottom bar and prices range, the included dialog's own bind runs mid-sequence,
      // and a failure there stops the remaining lookups.
      ConfirmRemoveFavoriteDialogBinding bindingRemoveConfirmationComposeDialog = ConfirmRemoveFavoriteDialogBinding.bind(removeConfirmationComposeDialog);

      // The cast happens here, between lookups: if rootView is not a ConstraintLayout,
      // ClassCastException is thrown before searchToolbar, snackbar_container and
      // toolbar_bottom_line are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.searchToolbar;
      ComposeView searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_line;
      View toolbarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomLine == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many share the type
      // ComposeView, so swapping two would still compile but bind the wrong views.
      return new ActivityMapBinding((ConstraintLayout) rootView, bindingBottomBar, dialogComposeView,
          filtersBar, lantevexMapContainer, lantevexMapContainerCompose, mapBannerFeedback,
          mapBannerFeedbackCompose, mapBottomSheetCompose, mapBottomView, mapButtonDrawPolygon,
          mapButtonMyPosition, mapButtonPrices, mapCommutingTimeFlow, mapHintFeedback,
          mapIconCreateAlert, mapLinearProgressBar, bindingPricesRangeView, mapProgressBar,
          mapResultCountBadge, mapTooltipDraw, bindingRemoveConfirmationComposeDialog, root,
          searchToolbar, snackbarContainer, toolbarBottomLine);
    }
    // Example: if only map_button_prices is absent, every lookup up to map_button_my_position
    // succeeds, mapButtonPrices is null, and the break leaves id as R.id.map_button_prices.
    // getResourceName then yields a name of the form package:id/map_button_prices.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers handling binding failures
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
