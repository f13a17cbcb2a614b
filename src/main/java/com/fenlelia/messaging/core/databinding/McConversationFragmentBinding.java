/*
 * Binds the mc_conversation_fragment layout, whose root is a KeyboardAwareConstraintLayout. That
 * root holds the message list, three custom-area lists, toolbars and app bars, a reply bar
 * fragment container, alert and login-required sections and a constraint Group. bind looks up each
 * required child in field order and jumps to a single error path on the first one missing. Three
 * included layouts are wrapped by calling their own binding classes' bind on the found view. Two
 * app bar containers are optional and stay null when the layout in use lacks them, and the inflate
 * overloads only build the view tree and delegate to bind.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.fenlelia.messaging.core.common.ui.base.view.KeyboardAwareConstraintLayout;
import com.fenlelia.messaging.core.conversation.ui.CustomAreaRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The binding class for the mc_conversation_fragment layout file.
 */
public final class McConversationFragmentBinding implements ViewBinding {
  /**
   * Same object as mcConversationFragmentKeyboardAwareConstraintLayout, since bind passes the root
   * for both.
   */
  @NonNull
  private final KeyboardAwareConstraintLayout rootView;

  @NonNull
  public final AppBarLayout mcAppBarTop;

  @NonNull
  public final FrameLayout mcConversationAlertContainer;

  /**
   * Nested binding over the included alert layout, built by McConversationAlertBinding.bind from
   * the found view.
   */
  @NonNull
  public final McConversationAlertBinding mcConversationAlertLayout;

  @NonNull
  public final CustomAreaRecyclerView mcConversationAreaBottomFirst;

  @NonNull
  public final CustomAreaRecyclerView mcConversationAreaBottomSecond;

  @NonNull
  public final CustomAreaRecyclerView mcConversationAreaTopFirst;

  @NonNull
  public final KeyboardAwareConstraintLayout mcConversationFragmentKeyboardAwareConstraintLayout;

  // Present only in some layout configurations, so it may be null.
  public final AppBarLayout mcConversationItemBarContainer;

  // Present only in some layout configurations, so it may be null.
  public final AppBarLayout mcConversationItemContainer;

  /**
   * Like mcConversationAlertLayout, this field and the login-required field below are nested
   * bindings made from included layouts by their own bind methods.
   */
  @NonNull
  public final McConversationItemViewHeaderBinding mcConversationItemHeader;

  @NonNull
  public final McConversationLoginRequiredViewBinding mcConversationLoginRequiredView;

  @NonNull
  public final FragmentContainerView mcConversationReplyBarView;

  /**
   * A ConstraintLayout helper that groups referenced views so their visibility can be set
   * together. It is found by id like the other views.
   */
  @NonNull
  public final Group mcConversationViewGroup;

  @NonNull
  public final CoordinatorLayout mcCoordinator;

  @NonNull
  public final MaterialToolbar mcInboxToolbar;

  @NonNull
  public final RecyclerView mcRecyclerViewMessages;

  /**
   * Only stores the views. All checking happens in bind, the sole caller of this private
   * constructor.
   */
  private McConversationFragmentBinding(@NonNull KeyboardAwareConstraintLayout rootView,
      @NonNull AppBarLayout mcAppBarTop, @NonNull FrameLayout mcConversationAlertContainer,
      @NonNull McConversationAlertBinding mcConversationAlertLayout,
      @NonNull CustomAreaRecyclerView mcConversationAreaBottomFirst,
      @NonNull CustomAreaRecyclerView mcConversationAreaBottomSecond,
      @NonNull CustomAreaRecyclerView mcConversationAreaTopFirst,
      @NonNull KeyboardAwareConstraintLayout mcConversationFragmentKeyboardAwareConstraintLayout,
      AppBarLayout mcConversationItemBarContainer,
      AppBarLayout mcConversationItemContainer,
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

  @Override
  @NonNull
  public KeyboardAwareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root that bind casts. addView
    // attaches it afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mc_conversation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the required lookup in progress, so the error path after a break reports the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.mc_app_bar_top;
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
      // Looked up as a plain View because it is the root of an included layout.
      // McConversationAlertBinding.bind then builds the nested binding from it, and any exception
      // it throws is not caught here.
      View mcConversationAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAlertLayout == null) {
        break missingId;
      }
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

      // The root itself is used for this field, so no lookup or null check is needed. A root of
      // any other type fails here with ClassCastException, before the remaining lookups run.
      KeyboardAwareConstraintLayout mcConversationFragmentKeyboardAwareConstraintLayout = (KeyboardAwareConstraintLayout) rootView;

      // Optional views: id is left unchanged and no null check breaks out. A layout without these
      // containers still binds, with these fields set to null.
      AppBarLayout mcConversationItemBarContainer = ViewBindings.findChildViewById(rootView, R.id.mc_conversation_item_bar_container);

      AppBarLayout mcConversationItemContainer = ViewBindings.findChildViewById(rootView, R.id.mc_conversation_item_container);

      id = R.id.mc_conversation_item_header;
      // Another include: the bare view must be present before the header's own binding class is
      // built from it.
      View mcConversationItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationItemHeader == null) {
        break missingId;
      }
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

      // Reached only after every required view and the three nested bindings exist. The two
      // optional containers may still be null.
      return new McConversationFragmentBinding((KeyboardAwareConstraintLayout) rootView,
          mcAppBarTop, mcConversationAlertContainer, binding_mcConversationAlertLayout,
          mcConversationAreaBottomFirst, mcConversationAreaBottomSecond,
          mcConversationAreaTopFirst, mcConversationFragmentKeyboardAwareConstraintLayout,
          mcConversationItemBarContainer, mcConversationItemContainer,
          binding_mcConversationItemHeader, binding_mcConversationLoginRequiredView,
          mcConversationReplyBarView, mcConversationViewGroup, mcCoordinator, mcInboxToolbar,
          mcRecyclerViewMessages);
    }
    // After a break, id holds the last id assigned, which is the failing one. For example, with
    // mc_coordinator absent the lookups stop there, and the toolbar and message list are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
