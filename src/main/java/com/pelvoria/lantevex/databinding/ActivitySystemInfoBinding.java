/*
 * Binds the system-info layout, whose root is a RelativeLayout, to typed fields. inflate loads
 * R.layout.activity_system_info and hands the root to bind. bind looks up six children and wraps
 * two of them in nested bindings (SystemInfoSpinnerBinding and ToolBarBinding). The first missing
 * ID aborts with a NullPointerException.
 */
package com.pelvoria.lantevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.pelvoria.lantevex.lantevex.R;
import com.zalsafen.lantevex.baseui.databinding.ToolBarBinding;

public final class ActivitySystemInfoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatButton btnClearCache;

  /**
   * This is a nested binding from this same package, built from the view under
   * R.id.languagesLayout. The spinner's children are reached through it.
   */
  public final SystemInfoSpinnerBinding languagesLayout;

  public final TextView systemInfo;

  public final FrameLayout systemInfoEndPage;

  public final TextView systemInfoEnvironment;

  /**
   * This nested binding comes from the view under R.id.tool_bar, read from the shared
   * ToolBarBinding type.
   */
  public final ToolBarBinding toolBar;

  private ActivitySystemInfoBinding(RelativeLayout rootView, AppCompatButton btnClearCache,
      SystemInfoSpinnerBinding languagesLayout, TextView systemInfo,
      FrameLayout systemInfoEndPage, TextView systemInfoEnvironment, ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.btnClearCache = btnClearCache;
    this.languagesLayout = languagesLayout;
    this.systemInfo = systemInfo;
    this.systemInfoEndPage = systemInfoEndPage;
    this.systemInfoEnvironment = systemInfoEnvironment;
    this.toolBar = toolBar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivitySystemInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true requires a non-null parent, since it is passed to addView.
   */
  public static ActivitySystemInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_system_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in order. For example, with btnClearCache present and languagesLayout absent,
   * the break fires with id equal to R.id.languagesLayout, and no further IDs are checked.
   */
  public static ActivitySystemInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnClearCache;
      AppCompatButton btnClearCache = rootView.findViewById(id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.languagesLayout;
      View languagesLayout = rootView.findViewById(id);
      if (languagesLayout == null) {
        break missingId;
      }
      // The nested binding is created before the later lookups. If one of them then fails, it is
      // discarded along with the other locals.
      SystemInfoSpinnerBinding bindingLanguagesLayout = SystemInfoSpinnerBinding.bind(languagesLayout);

      id = R.id.system_info;
      TextView systemInfo = rootView.findViewById(id);
      if (systemInfo == null) {
        break missingId;
      }

      id = R.id.systemInfoEndPage;
      FrameLayout systemInfoEndPage = rootView.findViewById(id);
      if (systemInfoEndPage == null) {
        break missingId;
      }

      id = R.id.system_info_environment;
      TextView systemInfoEnvironment = rootView.findViewById(id);
      if (systemInfoEnvironment == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding bindingToolBar = ToolBarBinding.bind(toolBar);

      // The cast to RelativeLayout runs only after all six children were found. A root of another
      // type throws ClassCastException instead of the missing-view error.
      return new ActivitySystemInfoBinding((RelativeLayout) rootView, btnClearCache,
          bindingLanguagesLayout, systemInfo, systemInfoEndPage, systemInfoEnvironment,
          bindingToolBar);
    }
    // getResourceName turns the stored int ID back into its resource name, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
