/*
 * Holds typed references to the views of the conversation screen layout, so callers reach them
 * without repeated id lookups. Callers either inflate the layout resource through inflate, which
 * hands the new view tree to bind, or pass an existing tree to bind directly. bind finds each
 * child by id and wraps three included sub-layouts in their own binding objects. It then either
 * builds an instance or throws, naming the first required view it could not find. Every reference
 * is final and set once in the constructor.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.view.KeyboardAwareConstraintLayout;
import com.oblera.domain.messaging.ui.conversation.CustomAreaRecyclerView;

public final class McConversationFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as
   * mcConversationFragmentKeyboardAwareConstraintLayout, since bind casts rootView into both.
   */
  @NonNull
  private final KeyboardAwareConstraintLayout rootView;

  @NonNull
  public final AppBarLayout mcAppBarTop;

  @NonNull
  public final FrameLayout mcConversationAlertContainer;

  /**
   * Binding for the included alert sub-layout, made by McConversationAlertBinding.bind from the
   * child found under mc_conversation_alert_layout.
   */
  @NonNull
  public final McConversationAlertBinding mcConversationAlertLayout;

  @NonNull
  public final CustomAreaRecyclerView mcConversationAreaBottomFirst;

  @NonNull
  public final CustomAreaRecyclerView mcConversationAreaBottomSecond;

  @NonNull
  public final CustomAreaRecyclerView mcConversationAreaTopFirst;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and getRoot refer to
   * one view.
   */
  @NonNull
  public final KeyboardAwareConstraintLayout mcConversationFragmentKeyboardAwareConstraintLayout;

  /**
   * Nullable because bind looks this up without any check, so it is null when the inflated layout
   * has no mc_conversation_item_bar_container; test it before use.
   */
  @Nullable
  public final AppBarLayout mcConversationItemBarContainer;

  /**
   * Same as the field above: null whenever mc_conversation_item_container is absent from the
   * inflated layout.
   */
  @Nullable
  public final AppBarLayout mcConversationItemContainer;

  /**
   * Wraps the included header; that binding's bind casts the child to ConversationItemView, so a
   * child of another type fails with ClassCastException.
   */
  @NonNull
  public final McConversationItemViewHeaderBinding mcConversationItemHeader;

  /**
   * Wraps the included login-required child, which that binding's bind casts to FullScreenAlert.
   */
  @NonNull
  public final McConversationLoginRequiredViewBinding mcConversationLoginRequiredView;

  @NonNull
  public final FragmentContainerView mcConversationReplyBarView;

  @NonNull
  public final Group mcConversationViewGroup;

  @NonNull
  public final CoordinatorLayout mcCoordinator;

  @NonNull
  public final MaterialToolbar mcInboxToolbar;

  @NonNull
  public final RecyclerView mcRecyclerViewMessages;

  /**
   * Private, so instances come only from bind, which has already null-checked every required
   * argument; the constructor only stores the references.
   */
  private McConversationFragmentBinding(@NonNull KeyboardAwareConstraintLayout rootView,
      @NonNull AppBarLayout mcAppBarTop, @NonNull FrameLayout mcConversationAlertContainer,
      @NonNull McConversationAlertBinding mcConversationAlertLayout,
      @NonNull CustomAreaRecyclerView mcConversationAreaBottomFirst,
      @NonNull CustomAreaRecyclerView mcConversationAreaBottomSecond,
      @NonNull CustomAreaRecyclerView mcConversationAreaTopFirst,
      @NonNull KeyboardAwareConstraintLayout mcConversationFragmentKeyboardAwareConstraintLayout,
      @Nullable AppBarLayout mcConversationItemBarContainer,
      @Nullable AppBarLayout mcConversationItemContainer,
      @NonNull McConversationItemViewHeaderBinding mcConversationItemHeader,
      @NonNull McConversationLoginRequiredViewBinding mcConversationLoginRequiredView,
      @NonNull FragmentContainerView mcConversationReplyBarView,
      @NonNull Group mcConversationViewGroup, @NonNull CoordinatorLayout mcCoordinator,
      @NonNull MaterialToolbar mcInboxToolbar, @NonNull RecyclerView mcRecyclerViewMessages) {
    this.rootView = rootView;
    this.mcAppBarTop = mcAppBarTop;
    this.mcConversationAlertContainer = mcConversationAlertContainer;
    this.mcConversationAlertLayout = mcConversationAlertLayout;
    this.mcConversationAreaBottomFirst = mcConversationAreaBottomFirst;
    this.mcConversationAreaBottomSecond = mcConversationAreaBottomSecond;
    this.mcConversationAreaTopFirst = mcConversationAreaTopFirst;
    this.mcConversationFragmentKeyboardAwareConstraintLayout = mcConversationFragmentKeyboardAwareConstraintLayout;
    this.mcConversationItemBarContainer = mcConversationItemBarContainer;
    this.mcConversationItemContainer = mcConversationItemContainer;
    this.mcConversationItemHeader = mcConversationItemHeader;
    this.mcConversationLoginRequiredView = mcConversationLoginRequiredView;
    this.mcConversationReplyBarView = mcConversationReplyBarView;
    this.mcConversationViewGroup = mcConversationViewGroup;
    this.mcCoordinator = mcCoordinator;
    this.mcInboxToolbar = mcInboxToolbar;
    this.mcRecyclerViewMessages = mcRecyclerViewMessages;
  }

  /**
   * Narrows the ViewBinding return type to the root's concrete class, so callers need no cast.
   */
  @Override
  @NonNull
  public KeyboardAwareConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static McConversationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attachment is left false so that inflate returns
    // the root itself; with true, LayoutInflater would return the parent, and bind would search
    // the wrong tree.
    View root = inflater.inflate(R.layout.mc_conversation_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Each required lookup assigns id before searching, so after a break id holds the view that
      // was missing. The check order therefore decides which id is reported: with both
      // mc_coordinator and mc_inbox_toolbar absent, the error names mc_coordinator.
      id = R.id.mc_app_bar_top;
      // findChildViewById searches only the children of rootView, not rootView itself, and returns
      // null when no descendant has the id or rootView is not a ViewGroup.
      AppBarLayout mcAppBarTop = ViewBindings.findChildViewById(rootView, id);
      if (mcAppBarTop == null) {
        break missingId;
      }

      id = R.id.mc_conversation_alert_container;
      FrameLayout mcConversationAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAlertContainer == null) {
        break missingId;
      }

      id = R.id.mc_conversation_alert_layout;
      View mcConversationAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAlertLayout == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind never receives null.
      McConversationAlertBinding binding_mcConversationAlertLayout = McConversationAlertBinding.bind(mcConversationAlertLayout);

      id = R.id.mc_conversation_area_bottom_first;
      CustomAreaRecyclerView mcConversationAreaBottomFirst = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAreaBottomFirst == null) {
        break missingId;
      }

      id = R.id.mc_conversation_area_bottom_second;
      CustomAreaRecyclerView mcConversationAreaBottomSecond = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAreaBottomSecond == null) {
        break missingId;
      }

      id = R.id.mc_conversation_area_top_first;
      CustomAreaRecyclerView mcConversationAreaTopFirst = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAreaTopFirst == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which skips rootView itself, so it is cast
      // directly; a root of another type throws ClassCastException here.
      KeyboardAwareConstraintLayout mcConversationFragmentKeyboardAwareConstraintLayout = (KeyboardAwareConstraintLayout) rootView;

      // Optional views: not present in every layout variant.
      AppBarLayout mcConversationItemBarContainer = ViewBindings.findChildViewById(rootView, R.id.mc_conversation_item_bar_container);

      // Like the line above, this has no id assignment and no check, so a missing view stays null
      // and cannot trigger the missing-view error.
      AppBarLayout mcConversationItemContainer = ViewBindings.findChildViewById(rootView, R.id.mc_conversation_item_container);

      id = R.id.mc_conversation_item_header;
      View mcConversationItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationItemHeader == null) {
        break missingId;
      }
      // Built after its own null check, like the alert binding; the login-required binding below
      // follows the same pattern.
      McConversationItemViewHeaderBinding binding_mcConversationItemHeader = McConversationItemViewHeaderBinding.bind(mcConversationItemHeader);

      id = R.id.mc_conversation_login_required_view;
      View mcConversationLoginRequiredView = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationLoginRequiredView == null) {
        break missingId;
      }
      McConversationLoginRequiredViewBinding binding_mcConversationLoginRequiredView = McConversationLoginRequiredViewBinding.bind(mcConversationLoginRequiredView);

      id = R.id.mc_conversation_reply_bar_view;
      FragmentContainerView mcConversationReplyBarView = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationReplyBarView == null) {
        break missingId;
      }

      id = R.id.mc_conversation_view_group;
      Group mcConversationViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationViewGroup == null) {
        break missingId;
      }

      id = R.id.mc_coordinator;
      CoordinatorLayout mcCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (mcCoordinator == null) {
        break missingId;
      }

      id = R.id.mc_inbox_toolbar;
      MaterialToolbar mcInboxToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxToolbar == null) {
        break missingId;
      }

      id = R.id.mc_recycler_view_messages;
      RecyclerView mcRecyclerViewMessages = ViewBindings.findChildViewById(rootView, id);
      if (mcRecyclerViewMessages == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the root is passed twice, once as the
      // root and once as the keyboard-aware layout field.
      return new McConversationFragmentBinding((KeyboardAwareConstraintLayout) rootView, mcAppBarTop,
          mcConversationAlertContainer, binding_mcConversationAlertLayout,
          mcConversationAreaBottomFirst, mcConversationAreaBottomSecond, mcConversationAreaTopFirst,
          mcConversationFragmentKeyboardAwareConstraintLayout, mcConversationItemBarContainer,
          mcConversationItemContainer, binding_mcConversationItemHeader,
          binding_mcConversationLoginRequiredView, mcConversationReplyBarView, mcConversationViewGroup,
          mcCoordinator, mcInboxToolbar, mcRecyclerViewMessages);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means bind never yields an instance with a missing required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
