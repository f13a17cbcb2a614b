/*
 * Looks up the views of the activity_suggest_uikit layout once and keeps typed references to them,
 * so callers reach each view through a field instead of searching by id again. inflate builds the
 * view tree and hands its root to bind. bind resolves each id in a fixed order and wraps the three
 * included sub-layouts in their own binding objects. Only after every lookup succeeds does it call
 * the private constructor. An absent id stops the whole bind with a NullPointerException, so a
 * binding that is returned never holds a null view.
 */
package com.zalsafen.lantevex.suggest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.baseui.databinding.ToolMaterialBarBinding;
import com.zalsafen.lantevex.suggest.R;
import com.zalsafen.lantevex.suggest.view.ui.LatestSearchesUikitViewComponent;
import com.zalsafen.lantevex.suggest.view.ui.LatestSuggestionsUikitViewComponent;

/**
 * Every field is final and set once by the private constructor, which only bind calls.
 */
public final class ActivitySuggestUikitBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts whatever view it is given to
   * FrameLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LatestSearchesUikitViewComponent latestSearchViewComponent;

  @NonNull
  public final LatestSuggestionsUikitViewComponent latestSuggestionsViewComponent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ComposeView progressBarLayout;

  @NonNull
  public final MaterialTextView suggestBtnOk;

  @NonNull
  public final ComposeView suggestOptionsCompose;

  @NonNull
  public final LinearLayout suggestRootView;

  /**
   * Holds a binding rather than a raw view. bind passes the found include view to
   * SuggestSearchesBinding.bind, so that sub-layout's own lookups run inside this bind.
   */
  @NonNull
  public final SuggestSearchesBinding suggestSearchLayout;

  /**
   * SuggestSearchViewBinding.bind casts the found view to SearchView, so the view under this id
   * must be a SearchView.
   */
  @NonNull
  public final SuggestSearchViewBinding suggestSearchView;

  /**
   * Built by ToolMaterialBarBinding.bind from the view found under suggest_tool_bar.
   */
  @NonNull
  public final ToolMaterialBarBinding suggestToolBar;

  private ActivitySuggestUikitBinding(@NonNull FrameLayout rootView,
      @NonNull LatestSearchesUikitViewComponent latestSearchViewComponent,
      @NonNull LatestSuggestionsUikitViewComponent latestSuggestionsViewComponent,
      @NonNull NestedScrollView nestedScrollView, @NonNull ComposeView progressBarLayout,
      @NonNull MaterialTextView suggestBtnOk, @NonNull ComposeView suggestOptionsCompose,
      @NonNull LinearLayout suggestRootView, @NonNull SuggestSearchesBinding suggestSearchLayout,
      @NonNull SuggestSearchViewBinding suggestSearchView,
      @NonNull ToolMaterialBarBinding suggestToolBar) {
    this.rootView = rootView;
    this.latestSearchViewComponent = latestSearchViewComponent;
    this.latestSuggestionsViewComponent = latestSuggestionsViewComponent;
    this.nestedScrollView = nestedScrollView;
    this.progressBarLayout = progressBarLayout;
    this.suggestBtnOk = suggestBtnOk;
    this.suggestOptionsCompose = suggestOptionsCompose;
    this.suggestRootView = suggestRootView;
    this.suggestSearchLayout = suggestSearchLayout;
    this.suggestSearchView = suggestSearchView;
    this.suggestToolBar = suggestToolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes therefore get no parent LayoutParams,
   * and the result is not attached anywhere.
   */
  @NonNull
  public static ActivitySuggestUikitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestUikitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build LayoutParams from parent. It also
    // returns the layout's own root; passing true would return parent, which is not the view bind
    // needs.
    View root = inflater.inflate(R.layout.activity_suggest_uikit, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree that is already inflated. The lookups run top to bottom, so if several
   * views are missing, only the first in this order is reported.
   */
  @NonNull
  public static ActivitySuggestUikitBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // The block's normal end is a return, so control only leaves it through a break. Reaching the
    // throw below therefore means id still holds the id whose lookup failed.
    missingId: {
      id = R.id.latestSearchViewComponent;
      LatestSearchesUikitViewComponent latestSearchViewComponent = ViewBindings.findChildViewById(rootView, id);
      if (latestSearchViewComponent == null) {
        break missingId;
      }

      id = R.id.latestSuggestionsViewComponent;
      LatestSuggestionsUikitViewComponent latestSuggestionsViewComponent = ViewBindings.findChildViewById(rootView, id);
      if (latestSuggestionsViewComponent == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      ComposeView progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.suggest_btn_ok;
      MaterialTextView suggestBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (suggestBtnOk == null) {
        break missingId;
      }

      id = R.id.suggest_options_compose;
      ComposeView suggestOptionsCompose = ViewBindings.findChildViewById(rootView, id);
      if (suggestOptionsCompose == null) {
        break missingId;
      }

      id = R.id.suggest_root_view;
      LinearLayout suggestRootView = ViewBindings.findChildViewById(rootView, id);
      if (suggestRootView == null) {
        break missingId;
      }

      // An include is found by its include id. Its own views are then checked by the sub-binding's
      // bind, which may throw for an id inside the included layout.
      id = R.id.suggest_search_layout;
      View suggestSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestSearchLayout == null) {
        break missingId;
      }
      SuggestSearchesBinding binding_suggestSearchLayout = SuggestSearchesBinding.bind(suggestSearchLayout);

      id = R.id.suggest_search_view;
      View suggestSearchView = ViewBindings.findChildViewById(rootView, id);
      if (suggestSearchView == null) {
        break missingId;
      }
      SuggestSearchViewBinding binding_suggestSearchView = SuggestSearchViewBinding.bind(suggestSearchView);

      id = R.id.suggest_tool_bar;
      View suggestToolBar = ViewBindings.findChildViewById(rootView, id);
      if (suggestToolBar == null) {
        break missingId;
      }
      ToolMaterialBarBinding binding_suggestToolBar = ToolMaterialBarBinding.bind(suggestToolBar);

      // The three included views are passed as their bindings, not as the raw views found above.
      return new ActivitySuggestUikitBinding((FrameLayout) rootView, latestSearchViewComponent,
          latestSuggestionsViewComponent, nestedScrollView, progressBarLayout, suggestBtnOk,
          suggestOptionsCompose, suggestRootView, binding_suggestSearchLayout,
          binding_suggestSearchView, binding_suggestToolBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing nestedScrollView gives a message ending in id/nestedScrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
