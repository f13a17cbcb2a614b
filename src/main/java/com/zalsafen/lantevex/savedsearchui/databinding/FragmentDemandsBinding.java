/*
 * Binds the demands fragment layout, exposing ten child views found under a FrameLayout root:
 * error, not-logged, guest, no-data and banner components, the demands list, a ComposeView for
 * dialogs, a title and two containers. Only bind is offered, so the caller supplies a view tree it
 * has already inflated. bind looks the children up in a fixed order and throws on the first that
 * is absent.
 */
package com.zalsafen.lantevex.savedsearchui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.account.nologged.view.ui.NotLoggedComponent;
import com.zalsafen.lantevex.demands.guest.view.ui.DemandsGuestNotLoggedComponent;
import com.zalsafen.lantevex.error.ErrorViewComponent;
import com.zalsafen.lantevex.noresult.view.ui.NoResultsUiKitComponent;
import com.zalsafen.lantevex.savedsearchui.R;
import com.zalsafen.lantevex.viewcomponents.banner.BannerViewComponent;

public final class FragmentDemandsBinding implements ViewBinding {
  /**
   * Holds the root returned by getRoot. bind casts it to FrameLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ErrorViewComponent ListDemandDataError;

  @NonNull
  public final FrameLayout authContent;

  @NonNull
  public final CoordinatorLayout bottomBarCoordinator;

  @NonNull
  public final BannerViewComponent demandsBannerFeedback;

  @NonNull
  public final DemandsGuestNotLoggedComponent demandsGuestNotLoggedComponent;

  @NonNull
  public final NoResultsUiKitComponent demandsLayoutNodata;

  @NonNull
  public final NotLoggedComponent demandsLayoutNotlogged;

  @NonNull
  public final RecyclerView demandsList;

  /**
   * A ComposeView that lets Compose content, here dialogs, be hosted inside this view-based
   * layout.
   */
  @NonNull
  public final ComposeView dialogComposeView;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, which guarantees all ten children were found.
   */
  private FragmentDemandsBinding(@NonNull FrameLayout rootView,
      @NonNull ErrorViewComponent ListDemandDataError, @NonNull FrameLayout authContent,
      @NonNull CoordinatorLayout bottomBarCoordinator,
      @NonNull BannerViewComponent demandsBannerFeedback,
      @NonNull DemandsGuestNotLoggedComponent demandsGuestNotLoggedComponent,
      @NonNull NoResultsUiKitComponent demandsLayoutNodata,
      @NonNull NotLoggedComponent demandsLayoutNotlogged, @NonNull RecyclerView demandsList,
      @NonNull ComposeView dialogComposeView, @NonNull TextView title) {
    this.rootView = rootView;
    this.ListDemandDataError = ListDemandDataError;
    this.authContent = authContent;
    this.bottomBarCoordinator = bottomBarCoordinator;
    this.demandsBannerFeedback = demandsBannerFeedback;
    this.demandsGuestNotLoggedComponent = demandsGuestNotLoggedComponent;
    this.demandsLayoutNodata = demandsLayoutNodata;
    this.demandsLayoutNotlogged = demandsLayoutNotlogged;
    this.demandsList = demandsList;
    this.dialogComposeView = dialogComposeView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup searches the whole subtree under rootView by ID. The found view is returned as
   * the declared field type, so a view with the right ID but a different class fails with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public static FragmentDemandsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the listed order, and id keeps the last ID tried. If, say, authContent
    // and title are both absent, only authContent is reported, because the block exits at the
    // first failure.
    missingId: {
      id = R.id.ListDemandDataError;
      ErrorViewComponent ListDemandDataError = ViewBindings.findChildViewById(rootView, id);
      if (ListDemandDataError == null) {
        break missingId;
      }

      id = R.id.authContent;
      FrameLayout authContent = ViewBindings.findChildViewById(rootView, id);
      if (authContent == null) {
        break missingId;
      }

      id = R.id.bottomBarCoordinator;
      CoordinatorLayout bottomBarCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarCoordinator == null) {
        break missingId;
      }

      // IDs mix camel case and underscores, and each field name is the camel-case form of its ID.
      id = R.id.demands_banner_feedback;
      BannerViewComponent demandsBannerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (demandsBannerFeedback == null) {
        break missingId;
      }

      id = R.id.demandsGuestNotLoggedComponent;
      DemandsGuestNotLoggedComponent demandsGuestNotLoggedComponent = ViewBindings.findChildViewById(rootView, id);
      if (demandsGuestNotLoggedComponent == null) {
        break missingId;
      }

      id = R.id.demands_layout_nodata;
      NoResultsUiKitComponent demandsLayoutNodata = ViewBindings.findChildViewById(rootView, id);
      if (demandsLayoutNodata == null) {
        break missingId;
      }

      id = R.id.demands_layout_notlogged;
      NotLoggedComponent demandsLayoutNotlogged = ViewBindings.findChildViewById(rootView, id);
      if (demandsLayoutNotlogged == null) {
        break missingId;
      }

      // The list is only looked up here; setting its adapter and layout manager is left to the
      // caller.
      id = R.id.demandsList;
      RecyclerView demandsList = ViewBindings.findChildViewById(rootView, id);
      if (demandsList == null) {
        break missingId;
      }

      id = R.id.dialog_compose_view;
      ComposeView dialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (dialogComposeView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is reached only after all ten lookups succeed, so no field of the binding is ever
      // null.
      return new FragmentDemandsBinding((FrameLayout) rootView, ListDemandDataError, authContent,
          bottomBarCoordinator, demandsBannerFeedback, demandsGuestNotLoggedComponent,
          demandsLayoutNodata, demandsLayoutNotlogged, demandsList, dialogComposeView, title);
    }
    // Turns the numeric ID of the first missing view into its resource name so the failure names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
