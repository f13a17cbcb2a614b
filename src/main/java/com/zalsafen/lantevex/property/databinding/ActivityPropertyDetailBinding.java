/*
 * Wraps the views of the activity_property_detail layout in one object, so callers reach each one
 * through a typed final field instead of repeated id lookups. inflate builds the view tree from
 * the layout and hands its root to bind. bind finds every required descendant by id in a fixed
 * order, then either returns a binding holding all of them or throws, naming the first id it could
 * not find. The view under removeConfirmationComposeDialog is wrapped in a nested binding of its
 * own rather than kept as a plain view, and the private constructor sets every reference once.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zalsafen.lantevex.base.ui.compose.databinding.ConfirmRemoveFavoriteDialogBinding;
import com.zalsafen.lantevex.property.R;
import com.zalsafen.lantevex.property.ui.screen.modules.DetailPhotoViewComponent;
import com.zalsafen.lantevex.viewcomponents.banner.BannerViewComponent;

/**
 * Instances come only from inflate or bind, since the constructor is private, and hold nothing but
 * the view references set at construction.
 */
public final class ActivityPropertyDetailBinding implements ViewBinding {
  /**
   * Kept private and typed FrameLayout; bind casts the bound view to FrameLayout, so the layout
   * root must be a FrameLayout or a subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView agencyLeadAfterFavoriteBottomSheet;

  @NonNull
  public final ComposeView bannerFeedbackCompose;

  @NonNull
  public final ComposeView bottomFeedback;

  @NonNull
  public final RecyclerView detailItems;

  @NonNull
  public final ComposeView detailPropertyContactBar;

  @NonNull
  public final CoordinatorLayout detalle;

  @NonNull
  public final ComposeView dialogModalCompose;

  /**
   * Typed BannerViewComponent, so the element under R.id.framelayout_detail_discard must be that
   * class or a subclass; findChildViewById is generic, and the implied cast in bind throws
   * ClassCastException otherwise.
   */
  @NonNull
  public final BannerViewComponent framelayoutDetailDiscard;

  @NonNull
  public final ComposeView leadMessageSentModal;

  @NonNull
  public final ComposeView linearProgressBar;

  @NonNull
  public final ComposeView oneClickContactModalFeedback;

  @NonNull
  public final ComposeView oneClickContactMoreInfo;

  @NonNull
  public final ComposeView oneClickLeadLegalComplianceModal;

  /**
   * Typed as a plain View, so bind accepts a view of any class under this id, and callers get only
   * the View API unless they cast.
   */
  @NonNull
  public final View photoDetailBottomRounded;

  @NonNull
  public final AppBarLayout propertyAppBar;

  @NonNull
  public final CollapsingToolbarLayout propertyCollapsingToolbarLayout;

  @NonNull
  public final ComposeView propertyDetailError;

  @NonNull
  public final DetailPhotoViewComponent propertyDetailPhotoView;

  @NonNull
  public final ComposeView propertyDetailProgressBar;

  /**
   * Not a view but a binding of its own, built in bind from the view under
   * R.id.removeConfirmationComposeDialog; reach that part of the tree through this object's
   * fields.
   */
  @NonNull
  public final ConfirmRemoveFavoriteDialogBinding removeConfirmationComposeDialog;

  @NonNull
  public final ComposeView showActivatePushesAfterDeeplinkBottomSheet;

  @NonNull
  public final ComposeView showActivatePushesAfterFavoriteBottomSheet;

  @NonNull
  public final MaterialToolbar toolbarWidget;

  /**
   * Only stores the references; every lookup and check happens in bind, its only caller.
   */
  private ActivityPropertyDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView agencyLeadAfterFavoriteBottomSheet,
      @NonNull ComposeView bannerFeedbackCompose, @NonNull ComposeView bottomFeedback,
      @NonNull RecyclerView detailItems, @NonNull ComposeView detailPropertyContactBar,
      @NonNull CoordinatorLayout detalle, @NonNull ComposeView dialogModalCompose,
      @NonNull BannerViewComponent framelayoutDetailDiscard,
      @NonNull ComposeView leadMessageSentModal, @NonNull ComposeView linearProgressBar,
      @NonNull ComposeView oneClickContactModalFeedback,
      @NonNull ComposeView oneClickContactMoreInfo,
      @NonNull ComposeView oneClickLeadLegalComplianceModal, @NonNull View photoDetailBottomRounded,
      @NonNull AppBarLayout propertyAppBar,
      @NonNull CollapsingToolbarLayout propertyCollapsingToolbarLayout,
      @NonNull ComposeView propertyDetailError,
      @NonNull DetailPhotoViewComponent propertyDetailPhotoView,
      @NonNull ComposeView propertyDetailProgressBar,
      @NonNull ConfirmRemoveFavoriteDialogBinding removeConfirmationComposeDialog,
      @NonNull ComposeView showActivatePushesAfterDeeplinkBottomSheet,
      @NonNull ComposeView showActivatePushesAfterFavoriteBottomSheet,
      @NonNull MaterialToolbar toolbarWidget) {
    this.rootView = rootView;
    this.agencyLeadAfterFavoriteBottomSheet = agencyLeadAfterFavoriteBottomSheet;
    this.bannerFeedbackCompose = bannerFeedbackCompose;
    this.bottomFeedback = bottomFeedback;
    this.detailItems = detailItems;
    this.detailPropertyContactBar = detailPropertyContactBar;
    this.detalle = detalle;
    this.dialogModalCompose = dialogModalCompose;
    this.framelayoutDetailDiscard = framelayoutDetailDiscard;
    this.leadMessageSentModal = leadMessageSentModal;
    this.linearProgressBar = linearProgressBar;
    this.oneClickContactModalFeedback = oneClickContactModalFeedback;
    this.oneClickContactMoreInfo = oneClickContactMoreInfo;
    this.oneClickLeadLegalComplianceModal = oneClickLeadLegalComplianceModal;
    this.photoDetailBottomRounded = photoDetailBottomRounded;
    this.propertyAppBar = propertyAppBar;
    this.propertyCollapsingToolbarLayout = propertyCollapsingToolbarLayout;
    this.propertyDetailError = propertyDetailError;
    this.propertyDetailPhotoView = propertyDetailPhotoView;
    this.propertyDetailProgressBar = propertyDetailProgressBar;
    this.removeConfirmationComposeDialog = removeConfirmationComposeDialog;
    this.showActivatePushesAfterDeeplinkBottomSheet = showActivatePushesAfterDeeplinkBottomSheet;
    this.showActivatePushesAfterFavoriteBottomSheet = showActivatePushesAfterFavoriteBottomSheet;
    this.toolbarWidget = toolbarWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that was passed to bind, typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPropertyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes are not turned into layout
    // params and nothing is attached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the returned root is
    // the layout's own root view, while a non-null parent still lets the inflater build layout
    // params for it.
    View root = inflater.inflate(R.layout.activity_property_detail, parent, false);
    // Precondition: attachToParent true needs a non-null parent; addView runs before bind, so the
    // view is already attached if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropertyDetailBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after any break id holds exactly the id whose view
      // was null; reaching the return means every lookup succeeded.
      id = R.id.agencyLeadAfterFavoriteBottomSheet;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches; its result is cast to the local's type, so a view of another class under
      // this id throws ClassCastException instead of breaking.
      ComposeView agencyLeadAfterFavoriteBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (agencyLeadAfterFavoriteBottomSheet == null) {
        break missingId;
      }

      id = R.id.bannerFeedbackCompose;
      ComposeView bannerFeedbackCompose = ViewBindings.findChildViewById(rootView, id);
      if (bannerFeedbackCompose == null) {
        break missingId;
      }

      id = R.id.bottomFeedback;
      ComposeView bottomFeedback = ViewBindings.findChildViewById(rootView, id);
      if (bottomFeedback == null) {
        break missingId;
      }

      id = R.id.detail_items;
      RecyclerView detailItems = ViewBindings.findChildViewById(rootView, id);
      if (detailItems == null) {
        break missingId;
      }

      id = R.id.detail_property_contact_bar;
      ComposeView detailPropertyContactBar = ViewBindings.findChildViewById(rootView, id);
      if (detailPropertyContactBar == null) {
        break missingId;
      }

      id = R.id.detalle;
      // Example: if no view carries R.id.detalle, this check breaks with id already set to
      // R.id.detalle, and the message below ends with its resource name, package:id/detalle.
      CoordinatorLayout detalle = ViewBindings.findChildViewById(rootView, id);
      if (detalle == null) {
        break missingId;
      }

      id = R.id.dialogModalCompose;
      ComposeView dialogModalCompose = ViewBindings.findChildViewById(rootView, id);
      if (dialogModalCompose == null) {
        break missingId;
      }

      id = R.id.framelayout_detail_discard;
      BannerViewComponent framelayoutDetailDiscard = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutDetailDiscard == null) {
        break missingId;
      }

      id = R.id.lead_message_sent_modal;
      ComposeView leadMessageSentModal = ViewBindings.findChildViewById(rootView, id);
      if (leadMessageSentModal == null) {
        break missingId;
      }

      id = R.id.linearProgressBar;
      ComposeView linearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBar == null) {
        break missingId;
      }

      id = R.id.one_click_contact_modal_feedback;
      ComposeView oneClickContactModalFeedback = ViewBindings.findChildViewById(rootView, id);
      if (oneClickContactModalFeedback == null) {
        break missingId;
      }

      id = R.id.one_click_contact_more_info;
      ComposeView oneClickContactMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (oneClickContactMoreInfo == null) {
        break missingId;
      }

      id = R.id.one_click_lead_legal_compliance_modal;
      ComposeView oneClickLeadLegalComplianceModal = ViewBindings.findChildViewById(rootView, id);
      if (oneClickLeadLegalComplianceModal == null) {
        break missingId;
      }

      id = R.id.photo_detail_bottom_rounded;
      View photoDetailBottomRounded = ViewBindings.findChildViewById(rootView, id);
      if (photoDetailBottomRounded == null) {
        break missingId;
      }

      id = R.id.property_app_bar;
      AppBarLayout propertyAppBar = ViewBindings.findChildViewById(rootView, id);
      if (propertyAppBar == null) {
        break missingId;
      }

      id = R.id.property_collapsing_toolbar_layout;
      CollapsingToolbarLayout propertyCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (propertyCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.property_detail_error;
      ComposeView propertyDetailError = ViewBindings.findChildViewById(rootView, id);
      if (propertyDetailError == null) {
        break missingId;
      }

      id = R.id.property_detail_photo_view;
      DetailPhotoViewComponent propertyDetailPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (propertyDetailPhotoView == null) {
        break missingId;
      }

      id = R.id.property_detail_progress_bar;
      ComposeView propertyDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (propertyDetailProgressBar == null) {
        break missingId;
      }

      id = R.id.removeConfirmationComposeDialog;
      // Looked up as a plain View because it is only the root handed to the nested binding below
      // and is not stored itself.
      View removeConfirmationComposeDialog = ViewBindings.findChildViewById(rootView, id);
      if (removeConfirmationComposeDialog == null) {
        break missingId;
      }
      // The nested bind runs mid-sequence, so if it throws, that surfaces before the remaining ids
      // are checked; the returned binding, not the view, is what gets stored.
      ConfirmRemoveFavoriteDialogBinding binding_removeConfirmationComposeDialog = ConfirmRemoveFavoriteDialogBinding.bind(removeConfirmationComposeDialog);

      id = R.id.showActivatePushesAfterDeeplinkBottomSheet;
      ComposeView showActivatePushesAfterDeeplinkBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (showActivatePushesAfterDeeplinkBottomSheet == null) {
        break missingId;
      }

      id = R.id.showActivatePushesAfterFavoriteBottomSheet;
      ComposeView showActivatePushesAfterFavoriteBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (showActivatePushesAfterFavoriteBottomSheet == null) {
        break missingId;
      }

      id = R.id.toolbar_widget;
      MaterialToolbar toolbarWidget = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWidget == null) {
        break missingId;
      }

      // The cast makes the root's class a precondition: a root that is not a FrameLayout throws
      // ClassCastException even when every child was found.
      return new ActivityPropertyDetailBinding((FrameLayout) rootView,
          agencyLeadAfterFavoriteBottomSheet, bannerFeedbackCompose, bottomFeedback, detailItems,
          detailPropertyContactBar, detalle, dialogModalCompose, framelayoutDetailDiscard,
          leadMessageSentModal, linearProgressBar, oneClickContactModalFeedback,
          oneClickContactMoreInfo, oneClickLeadLegalComplianceModal, photoDetailBottomRounded,
          propertyAppBar, propertyCollapsingToolbarLayout, propertyDetailError,
          propertyDetailPhotoView, propertyDetailProgressBar, binding_removeConfirmationComposeDialog,
          showActivatePushesAfterDeeplinkBottomSheet, showActivatePushesAfterFavoriteBottomSheet,
          toolbarWidget);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
