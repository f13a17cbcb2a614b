/*
 * Binds the views of the preferences grid screen layout to typed fields, so callers reach each
 * view without looking it up themselves. Callers get an instance from inflate, which builds the
 * view tree from the layout and passes its root to bind, or from bind directly with a tree
 * inflated elsewhere. bind looks up each required child by id in a fixed order and either returns
 * a fully populated binding or throws, so no field of a returned binding is null. The bottom bar
 * is held as its own nested binding rather than a plain view, and preferencesLayout is the same
 * FrameLayout as the root.
 */
package com.zalsafen.lantevex.preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalsafen.lantevex.bottombar.databinding.ViewBottomBarBinding;
import com.zalsafen.lantevex.preferences.R;

/**
 * ViewBinding for ActivityPreferencesGridBinding
 */
public final class ActivityPreferencesGridBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to FrameLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final NestedScrollView backdrop;

  /**
   * Holds the nested binding built from the view with id bottomBar, so the bar's children are
   * reached through this object rather than through a View field.
   */
  @NonNull
  public final ViewBottomBarBinding bottomBar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView preferenceDeleteAccount;

  @NonNull
  public final RecyclerView preferenceGrid;

  @NonNull
  public final TextView preferenceLinksCloseSession;

  @NonNull
  public final TextView preferenceLinksConfiguration;

  @NonNull
  public final TextView preferenceLinksFaq;

  @NonNull
  public final TextView preferenceLinksLegal;

  @NonNull
  public final TextView preferenceLinksRecommendations;

  /**
   * Same object as rootView: bind does not look it up but reuses the cast root, so changing it
   * here changes the view returned by getRoot().
   */
  @NonNull
  public final FrameLayout preferencesLayout;

  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final LinearLayout userLoggedContent;

  @NonNull
  public final TextView userLoggedFirstChar;

  @NonNull
  public final TextView userLoggedHello;

  @NonNull
  public final MaterialButton userLoggedSeeProfile;

  @NonNull
  public final TextView userLoggedUserName;

  @NonNull
  public final LinearLayout userNotLoggedContent;

  @NonNull
  public final MaterialButton userNotLoggedSignIn;

  @NonNull
  public final View whiteSpace;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself does no checks and only stores them.
   */
  private ActivityPreferencesGridBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull NestedScrollView backdrop, @NonNull ViewBottomBarBinding bottomBar,
      @NonNull ComposeView composeView, @NonNull TextView preferenceDeleteAccount,
      @NonNull RecyclerView preferenceGrid, @NonNull TextView preferenceLinksCloseSession,
      @NonNull TextView preferenceLinksConfiguration, @NonNull TextView preferenceLinksFaq,
      @NonNull TextView preferenceLinksLegal, @NonNull TextView preferenceLinksRecommendations,
      @NonNull FrameLayout preferencesLayout, @NonNull ShapeableImageView userAvatar,
      @NonNull LinearLayout userLoggedContent, @NonNull TextView userLoggedFirstChar,
      @NonNull TextView userLoggedHello, @NonNull MaterialButton userLoggedSeeProfile,
      @NonNull TextView userLoggedUserName, @NonNull LinearLayout userNotLoggedContent,
      @NonNull MaterialButton userNotLoggedSignIn, @NonNull View whiteSpace) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backdrop = backdrop;
    this.bottomBar = bottomBar;
    this.composeView = composeView;
    this.preferenceDeleteAccount = preferenceDeleteAccount;
    this.preferenceGrid = preferenceGrid;
    this.preferenceLinksCloseSession = preferenceLinksCloseSession;
    this.preferenceLinksConfiguration = preferenceLinksConfiguration;
    this.preferenceLinksFaq = preferenceLinksFaq;
    this.preferenceLinksLegal = preferenceLinksLegal;
    this.preferenceLinksRecommendations = preferenceLinksRecommendations;
    this.preferencesLayout = preferencesLayout;
    this.userAvatar = userAvatar;
    this.userLoggedContent = userLoggedContent;
    this.userLoggedFirstChar = userLoggedFirstChar;
    this.userLoggedHello = userLoggedHello;
    this.userLoggedSeeProfile = userLoggedSeeProfile;
    this.userLoggedUserName = userLoggedUserName;
    this.userNotLoggedContent = userNotLoggedContent;
    this.userNotLoggedSignIn = userNotLoggedSignIn;
    this.whiteSpace = whiteSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and never attaches, so the returned tree is detached and its root gets no
   * LayoutParams built from a parent.
   */
  @NonNull
  public static ActivityPreferencesGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferencesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: the parent is still passed so the inflater can
    // build LayoutParams that fit it, and attaching is done by addView below, so the view handed
    // to bind is always the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_preferences_grid, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferencesGridBinding bind(@NonNull View rootView) {
    // Holds the id being checked; a failed lookup breaks out with id left on that view, so the
    // message built after the block names the first missing view in lookup order.
    int id;
    // Labeled block that serves as the single exit for every failed lookup: each break skips the
    // return and goes straight to the throw below.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the children of rootView; a null result means no view with this
      // id exists in the bound tree.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backdrop;
      NestedScrollView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so ViewBottomBarBinding.bind
      // always receives a view that was found.
      ViewBottomBarBinding bottomBarBinding = ViewBottomBarBinding.bind(bottomBar);

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.preference_delete_account;
      TextView preferenceDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (preferenceDeleteAccount == null) {
        break missingId;
      }

      id = R.id.preferenceGrid;
      RecyclerView preferenceGrid = ViewBindings.findChildViewById(rootView, id);
      if (preferenceGrid == null) {
        break missingId;
      }

      id = R.id.preference_links_close_session;
      TextView preferenceLinksCloseSession = ViewBindings.findChildViewById(rootView, id);
      if (preferenceLinksCloseSession == null) {
        break missingId;
      }

      id = R.id.preference_links_configuration;
      TextView preferenceLinksConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (preferenceLinksConfiguration == null) {
        break missingId;
      }

      id = R.id.preference_links_faq;
      TextView preferenceLinksFaq = ViewBindings.findChildViewById(rootView, id);
      if (preferenceLinksFaq == null) {
        break missingId;
      }

      id = R.id.preference_links_legal;
      TextView preferenceLinksLegal = ViewBindings.findChildViewById(rootView, id);
      if (preferenceLinksLegal == null) {
        break missingId;
      }

      id = R.id.preference_links_recommendations;
      TextView preferenceLinksRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (preferenceLinksRecommendations == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself is cast and reused, so a root that is not a
      // FrameLayout throws ClassCastException at this point, before the remaining lookups run.
      FrameLayout preferencesLayout = (FrameLayout) rootView;

      id = R.id.userAvatar;
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userLoggedContent;
      LinearLayout userLoggedContent = ViewBindings.findChildViewById(rootView, id);
      if (userLoggedContent == null) {
        break missingId;
      }

      id = R.id.userLoggedFirstChar;
      TextView userLoggedFirstChar = ViewBindings.findChildViewById(rootView, id);
      if (userLoggedFirstChar == null) {
        break missingId;
      }

      id = R.id.userLoggedHello;
      TextView userLoggedHello = ViewBindings.findChildViewById(rootView, id);
      if (userLoggedHello == null) {
        break missingId;
      }

      id = R.id.userLoggedSeeProfile;
      MaterialButton userLoggedSeeProfile = ViewBindings.findChildViewById(rootView, id);
      if (userLoggedSeeProfile == null) {
        break missingId;
      }

      id = R.id.userLoggedUserName;
      TextView userLoggedUserName = ViewBindings.findChildViewById(rootView, id);
      if (userLoggedUserName == null) {
        break missingId;
      }

      id = R.id.userNotLoggedContent;
      LinearLayout userNotLoggedContent = ViewBindings.findChildViewById(rootView, id);
      if (userNotLoggedContent == null) {
        break missingId;
      }

      id = R.id.userNotLoggedSignIn;
      MaterialButton userNotLoggedSignIn = ViewBindings.findChildViewById(rootView, id);
      if (userNotLoggedSignIn == null) {
        break missingId;
      }

      id = R.id.whiteSpace;
      View whiteSpace = ViewBindings.findChildViewById(rootView, id);
      if (whiteSpace == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the root is cast again, which matches the
      // earlier cast.
      return new ActivityPreferencesGridBinding((FrameLayout) rootView, appBar, backdrop,
          bottomBarBinding, composeView, preferenceDeleteAccount, preferenceGrid,
          preferenceLinksCloseSession, preferenceLinksConfiguration, preferenceLinksFaq,
          preferenceLinksLegal, preferenceLinksRecommendations, preferencesLayout, userAvatar,
          userLoggedContent, userLoggedFirstChar, userLoggedHello, userLoggedSeeProfile,
          userLoggedUserName, userNotLoggedContent, userNotLoggedSignIn, whiteSpace);
    }
    // Example: if preferenceGrid is absent, id still holds R.id.preferenceGrid, and
    // getResourceName returns its full package:type/name form, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException so that a layout without a required view fails here instead
    // of handing callers a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
