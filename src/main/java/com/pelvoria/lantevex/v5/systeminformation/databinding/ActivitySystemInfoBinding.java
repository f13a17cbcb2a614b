/*
 * Binds the system information screen. It holds a clear-cache button, two text views, an end-page
 * container and two included sub-layouts, each wrapped in its own binding class. inflate builds
 * the tree from activity_system_info. bind then checks the required IDs in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. The included layouts are
 * found as plain Views and passed to SystemInfoSpinnerBinding.bind and ToolBarBinding.bind, so an
 * exception thrown by either nested bind also aborts this one.
 */
package com.pelvoria.lantevex.v5.systeminformation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvoria.lantevex.v5.systeminformation.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.baseui.databinding.ToolBarBinding;

public final class ActivitySystemInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnClearCache;

  /**
   * Nested binding for the included spinner layout. Its views are reached through this field, for
   * example languagesLayout.systemInfoSpinner.
   */
  @NonNull
  public final SystemInfoSpinnerBinding languagesLayout;

  @NonNull
  public final MaterialTextView systemInfo;

  @NonNull
  public final FrameLayout systemInfoEndPage;

  @NonNull
  public final MaterialTextView systemInfoEnvironment;

  /**
   * Nested binding for the included toolbar layout.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  /**
   * Private, so callers get instances only through bind, once every required view and nested
   * binding exists.
   */
  private ActivitySystemInfoBinding(@NonNull final RelativeLayout rootView,
      @NonNull final MaterialButton btnClearCache,
      @NonNull final SystemInfoSpinnerBinding languagesLayout,
      @NonNull final MaterialTextView systemInfo, @NonNull final FrameLayout systemInfoEndPage,
      @NonNull final MaterialTextView systemInfoEnvironment,
      @NonNull final ToolBarBinding toolBar) {
    super();
    this.rootView = rootView;
    this.btnClearCache = btnClearCache;
    this.languagesLayout = languagesLayout;
    this.systemInfo = systemInfo;
    this.systemInfoEndPage = systemInfoEndPage;
    this.systemInfoEnvironment = systemInfoEnvironment;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemInfoBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemInfoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters and attaching is done by
    // hand below. A true attachToParent therefore needs a non-null parent.
    final View root = inflater.inflate(R.layout.activity_system_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemInfoBinding bind(@NonNull final View rootView) {
    final MaterialButton btnClearCache;
    // The lookups run in this order: btnClearCache, languagesLayout, system_info,
    // systemInfoEndPage, system_info_environment, tool_bar. If both system_info and tool_bar are
    // missing, the exception names system_info.
    btnClearCache = ViewBindings.findChildViewById(rootView, R.id.btnClearCache);
    if (btnClearCache == null) {
      final String missingId =
          rootView.getResources().getResourceName(R.id.btnClearCache);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final SystemInfoSpinnerBinding languagesLayout;
    // The local with the trailing underscore holds the raw included view before it is wrapped,
    // because the field's type is the nested binding, not View.
    final View languagesLayout_;
    languagesLayout_ = ViewBindings.findChildViewById(rootView, R.id.languagesLayout);
    if (languagesLayout_ == null) {
      final String missingId =
          rootView.getResources().getResourceName(R.id.languagesLayout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // SystemInfoSpinnerBinding.bind casts this view to LinearLayout and looks up its two children.
    // The included layout's root must therefore be a LinearLayout that holds both IDs.
    languagesLayout = SystemInfoSpinnerBinding.bind(languagesLayout_);
    final MaterialTextView systemInfo;
    systemInfo = ViewBindings.findChildViewById(rootView, R.id.system_info);
    if (systemInfo == null) {
      final String missingId =
          rootView.getResources().getResourceName(R.id.system_info);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final FrameLayout systemInfoEndPage;
    systemInfoEndPage = ViewBindings.findChildViewById(rootView, R.id.systemInfoEndPage);
    if (systemInfoEndPage == null) {
      final String missingId =
          rootView.getResources().getResourceName(R.id.systemInfoEndPage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final MaterialTextView systemInfoEnvironment;
    systemInfoEnvironment = ViewBindings.findChildViewById(rootView, R.id.system_info_environment);
    if (systemInfoEnvironment == null) {
      final String missingId =
          rootView.getResources().getResourceName(R.id.system_info_environment);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ToolBarBinding toolBar;
    final View toolBar_;
    toolBar_ = ViewBindings.findChildViewById(rootView, R.id.tool_bar);
    if (toolBar_ == null) {
      final String missingId =
          rootView.getResources().getResourceName(R.id.tool_bar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The toolbar include is wrapped the same way, in its own binding.
    toolBar = ToolBarBinding.bind(toolBar_);
    // The cast comes last, after every lookup has succeeded. A root of any other type throws
    // ClassCastException here.
    return new ActivitySystemInfoBinding((RelativeLayout) rootView, btnClearCache, languagesLayout,
        systemInfo, systemInfoEndPage, systemInfoEnvironment, toolBar);
  }
}
