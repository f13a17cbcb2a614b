/*
 * Holds typed references to the child views of the fragment_properties layout, so callers need not
 * look each one up by id. An instance comes either from inflate, which creates the layout and then
 * delegates to bind, or from bind directly on a tree that is already inflated. bind resolves every
 * required child id in a fixed order and throws at the first one it cannot find; otherwise it
 * passes all found views to the private constructor. Every field is final and set once, and
 * getRoot returns the LinearLayout that the lookups started from.
 */
package com.zalsafen.lantevex.properties.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.demands.view.ui.RecommendedSuggestionsComponent;
import com.zalsafen.lantevex.properties.R;
import com.zalsafen.lantevex.viewcomponents.banner.BannerViewComponent;

/**
 * Implements ViewBinding so code that only knows that interface can call getRoot; the public
 * fields expose the concrete views.
 */
public final class FragmentPropertiesBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; bind casts the incoming view to LinearLayout, so a layout
   * whose top element is another ViewGroup fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null once construction succeeds, because bind throws before
   * reaching the constructor if any lookup returns null, so callers need no null checks.
   */
  @NonNull
  public final MaterialTextView adjacentResultsHeader;

  @NonNull
  public final LinearLayoutCompat adjacentResultsLayout;

  @NonNull
  public final ComposeView authWallComposeView;

  @NonNull
  public final ComposeView bannerFeedbackCompose;

  @NonNull
  public final ComposeView bottomSheetComposeView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ComposeView dialogComposeView;

  @NonNull
  public final ComposeView filtersBar;

  /**
   * A Guideline is a zero-size positioning helper, but it is bound like any other view, so
   * removing it from the layout makes bind throw even though nothing draws it.
   */
  @NonNull
  public final Guideline hiddenSavedSearchButtonGuideline;

  @NonNull
  public final ComposeView iconCreateAlertComponent;

  @NonNull
  public final ComposeView layoutPropertiesZeroResultCompose;

  @NonNull
  public final NestedScrollView layoutPropertiesZeroResultContainer;

  @NonNull
  public final ComposeView listAdjacentPropertiesCompose;

  @NonNull
  public final ComposeView moduleAdjacentZonesCompose;

  /**
   * Custom types such as this one and BannerViewComponent are checked only through the inferred
   * return type of findChildViewById; a layout element of another class surfaces as a
   * ClassCastException at the assignment in bind, not as a null.
   */
  @NonNull
  public final RecommendedSuggestionsComponent noResultsRecommendedSuggestions;

  @NonNull
  public final ComposeView oneClickLeadLegalComplianceModal;

  @NonNull
  public final ComposeView oneClickLeadMessageSendSuccessModal;

  @NonNull
  public final ComposeView oneClickLeadRequireInfoModal;

  @NonNull
  public final AppBarLayout propertiesAppBarLayout;

  @NonNull
  public final CoordinatorLayout propertiesLayout;

  @NonNull
  public final ComposeView propertiesListError;

  @NonNull
  public final ComposeView propertiesProgressBar;

  @NonNull
  public final ComposeView propertiesScreen;

  @NonNull
  public final BannerViewComponent savedSearchFeedbackBanner;

  @NonNull
  public final ComposeView searchToolbar;

  @NonNull
  public final ComposeView sortingPropertiesView;

  /**
   * Typed as plain View, so any element carrying this id satisfies the lookup.
   */
  @NonNull
  public final View toolbarBottomLine;

  @NonNull
  public final ComposeView zeroResultsCreateAlert;

  /**
   * Only bind calls this, after every lookup succeeded. Parameter order must match the argument
   * order at that call exactly, because many neighbouring parameters share the ComposeView type
   * and a swap would still compile.
   */
  private FragmentPropertiesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView adjacentResultsHeader,
      @NonNull LinearLayoutCompat adjacentResultsLayout, @NonNull ComposeView authWallComposeView,
      @NonNull ComposeView bannerFeedbackCompose, @NonNull ComposeView bottomSheetComposeView,
      @NonNull ImageView closeButton, @NonNull ComposeView dialogComposeView,
      @NonNull ComposeView filtersBar, @NonNull Guideline hiddenSavedSearchButtonGuideline,
      @NonNull ComposeView iconCreateAlertComponent,
      @NonNull ComposeView layoutPropertiesZeroResultCompose,
      @NonNull NestedScrollView layoutPropertiesZeroResultContainer,
      @NonNull ComposeView listAdjacentPropertiesCompose,
      @NonNull ComposeView moduleAdjacentZonesCompose,
      @NonNull RecommendedSuggestionsComponent noResultsRecommendedSuggestions,
      @NonNull ComposeView oneClickLeadLegalComplianceModal,
      @NonNull ComposeView oneClickLeadMessageSendSuccessModal,
      @NonNull ComposeView oneClickLeadRequireInfoModal, @NonNull AppBarLayout propertiesAppBarLayout,
      @NonNull CoordinatorLayout propertiesLayout, @NonNull ComposeView propertiesListError,
      @NonNull ComposeView propertiesProgressBar, @NonNull ComposeView propertiesScreen,
      @NonNull BannerViewComponent savedSearchFeedbackBanner, @NonNull ComposeView searchToolbar,
      @NonNull ComposeView sortingPropertiesView, @NonNull View toolbarBottomLine,
      @NonNull ComposeView zeroResultsCreateAlert) {
    this.rootView = rootView;
    this.adjacentResultsHeader = adjacentResultsHeader;
    this.adjacentResultsLayout = adjacentResultsLayout;
    this.authWallComposeView = authWallComposeView;
    this.bannerFeedbackCompose = bannerFeedbackCompose;
    this.bottomSheetComposeView = bottomSheetComposeView;
    this.closeButton = closeButton;
    this.dialogComposeView = dialogComposeView;
    this.filtersBar = filtersBar;
    this.hiddenSavedSearchButtonGuideline = hiddenSavedSearchButtonGuideline;
    this.iconCreateAlertComponent = iconCreateAlertComponent;
    this.layoutPropertiesZeroResultCompose = layoutPropertiesZeroResultCompose;
    this.layoutPropertiesZeroResultContainer = layoutPropertiesZeroResultContainer;
    this.listAdjacentPropertiesCompose = listAdjacentPropertiesCompose;
    this.moduleAdjacentZonesCompose = moduleAdjacentZonesCompose;
    this.noResultsRecommendedSuggestions = noResultsRecommendedSuggestions;
    this.oneClickLeadLegalComplianceModal = oneClickLeadLegalComplianceModal;
    this.oneClickLeadMessageSendSuccessModal = oneClickLeadMessageSendSuccessModal;
    this.oneClickLeadRequireInfoModal = oneClickLeadRequireInfoModal;
    this.propertiesAppBarLayout = propertiesAppBarLayout;
    this.propertiesLayout = propertiesLayout;
    this.propertiesListError = propertiesListError;
    this.propertiesProgressBar = propertiesProgressBar;
    this.propertiesScreen = propertiesScreen;
    this.savedSearchFeedbackBanner = savedSearchFeedbackBanner;
    this.searchToolbar = searchToolbar;
    this.sortingPropertiesView = sortingPropertiesView;
    this.toolbarBottomLine = toolbarBottomLine;
    this.zeroResultsCreateAlert = zeroResultsCreateAlert;
  }

  /**
   * Returns the same object that was passed to bind, narrowed to LinearLayout, not a child found
   * by id.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since the true branch calls
   * parent.addView on it.
   */
  @NonNull
  public static FragmentPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the inflated layout itself rather than
    // parent; parent still supplies the layout-params type, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing id throws with the view already attached to
    // parent.
    return bind(root);
  }

  /**
   * Resolves each required child id under rootView; rootView itself is not looked up by id and
   * must be a LinearLayout.
   */
  @NonNull
  public static FragmentPropertiesBinding bind(@NonNull View rootView) {
    // Always holds the id tried most recently, so when the block is left early it identifies the
    // view that was not found.
    int id;
    // Labeled block used as an early exit: break skips the constructor call and falls through to
    // the throw after the block, so reaching the return means all 28 lookups succeeded.
    missingId: {
      // Lookups run in field order and only the first absent id is reported; if both closeButton
      // and filtersBar were missing, the message would name closeButton and filtersBar would never
      // be checked.
      id = R.id.adjacentResultsHeader;
      MaterialTextView adjacentResultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (adjacentResultsHeader == null) {
        break missingId;
      }

      id = R.id.adjacentResultsLayout;
      LinearLayoutCompat adjacentResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adjacentResultsLayout == null) {
        break missingId;
      }

      id = R.id.authWallComposeView;
      ComposeView authWallComposeView = ViewBindings.findChildViewById(rootView, id);
      if (authWallComposeView == null) {
        break missingId;
      }

      id = R.id.bannerFeedbackCompose;
      ComposeView bannerFeedbackCompose = ViewBindings.findChildViewById(rootView, id);
      if (bannerFeedbackCompose == null) {
        break missingId;
      }

      // Some ids are snake_case while the field is camelCase, so search the layout for
      // bottom_sheet_compose_view, not the field name; the same holds for dialog_compose_view,
      // properties_app_bar_layout, properties_layout and toolbar_bottom_line.
      id = R.id.bottom_sheet_compose_view;
      ComposeView bottomSheetComposeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetComposeView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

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

      id = R.id.hiddenSavedSearchButtonGuideline;
      Guideline hiddenSavedSearchButtonGuideline = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSavedSearchButtonGuideline == null) {
        break missingId;
      }

      id = R.id.iconCreateAlertComponent;
      ComposeView iconCreateAlertComponent = ViewBindings.findChildViewById(rootView, id);
      if (iconCreateAlertComponent == null) {
        break missingId;
      }

      id = R.id.layoutPropertiesZeroResultCompose;
      ComposeView layoutPropertiesZeroResultCompose = ViewBindings.findChildViewById(rootView, id);
      if (layoutPropertiesZeroResultCompose == null) {
        break missingId;
      }

      id = R.id.layoutPropertiesZeroResultContainer;
      NestedScrollView layoutPropertiesZeroResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPropertiesZeroResultContainer == null) {
        break missingId;
      }

      id = R.id.listAdjacentPropertiesCompose;
      ComposeView listAdjacentPropertiesCompose = ViewBindings.findChildViewById(rootView, id);
      if (listAdjacentPropertiesCompose == null) {
        break missingId;
      }

      id = R.id.moduleAdjacentZonesCompose;
      ComposeView moduleAdjacentZonesCompose = ViewBindings.findChildViewById(rootView, id);
      if (moduleAdjacentZonesCompose == null) {
        break missingId;
      }

      id = R.id.noResultsRecommendedSuggestions;
      RecommendedSuggestionsComponent noResultsRecommendedSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (noResultsRecommendedSuggestions == null) {
        break missingId;
      }

      id = R.id.oneClickLeadLegalComplianceModal;
      ComposeView oneClickLeadLegalComplianceModal = ViewBindings.findChildViewById(rootView, id);
      if (oneClickLeadLegalComplianceModal == null) {
        break missingId;
      }

      id = R.id.oneClickLeadMessageSendSuccessModal;
      ComposeView oneClickLeadMessageSendSuccessModal = ViewBindings.findChildViewById(rootView, id);
      if (oneClickLeadMessageSendSuccessModal == null) {
        break missingId;
      }

      id = R.id.oneClickLeadRequireInfoModal;
      ComposeView oneClickLeadRequireInfoModal = ViewBindings.findChildViewById(rootView, id);
      if (oneClickLeadRequireInfoModal == null) {
        break missingId;
      }

      id = R.id.properties_app_bar_layout;
      AppBarLayout propertiesAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (propertiesAppBarLayout == null) {
        break missingId;
      }

      id = R.id.properties_layout;
      CoordinatorLayout propertiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (propertiesLayout == null) {
        break missingId;
      }

      id = R.id.propertiesListError;
      ComposeView propertiesListError = ViewBindings.findChildViewById(rootView, id);
      if (propertiesListError == null) {
        break missingId;
      }

      id = R.id.propertiesProgressBar;
      ComposeView propertiesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (propertiesProgressBar == null) {
        break missingId;
      }

      id = R.id.propertiesScreen;
      ComposeView propertiesScreen = ViewBindings.findChildViewById(rootView, id);
      if (propertiesScreen == null) {
        break missingId;
      }

      id = R.id.savedSearchFeedbackBanner;
      BannerViewComponent savedSearchFeedbackBanner = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchFeedbackBanner == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      ComposeView searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.sortingPropertiesView;
      ComposeView sortingPropertiesView = ViewBindings.findChildViewById(rootView, id);
      if (sortingPropertiesView == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_line;
      View toolbarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomLine == null) {
        break missingId;
      }

      id = R.id.zeroResultsCreateAlert;
      ComposeView zeroResultsCreateAlert = ViewBindings.findChildViewById(rootView, id);
      if (zeroResultsCreateAlert == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found, so a wrong root type throws
      // ClassCastException rather than the missing-view exception.
      return new FragmentPropertiesBinding((LinearLayout) rootView, adjacentResultsHeader,
          adjacentResultsLayout, authWallComposeView, bannerFeedbackCompose, bottomSheetComposeView,
          closeButton, dialogComposeView, filtersBar, hiddenSavedSearchButtonGuideline,
          iconCreateAlertComponent, layoutPropertiesZeroResultCompose,
          layoutPropertiesZeroResultContainer, listAdjacentPropertiesCompose,
          moduleAdjacentZonesCompose, noResultsRecommendedSuggestions,
          oneClickLeadLegalComplianceModal, oneClickLeadMessageSendSuccessModal,
          oneClickLeadRequireInfoModal, propertiesAppBarLayout, propertiesLayout,
          propertiesListError, propertiesProgressBar, propertiesScreen, savedSearchFeedbackBanner,
          searchToolbar, sortingPropertiesView, toolbarBottomLine, zeroResultsCreateAlert);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // itself throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException even though nothing was dereferenced;
    // the resource name in the message is the only thing identifying which view it was.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
