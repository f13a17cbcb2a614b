/*
 * Binds the demand edition form screen, exposing a FrameLayout container and an included toolbar
 * binding under a RelativeLayout root. inflate creates the views and calls bind, which looks each
 * required child up by ID and throws, naming the first one that is missing.
 */
package com.zalsafen.lantevex.savedsearchui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.baseui.databinding.ToolMaterialBarBinding;
import com.zalsafen.lantevex.savedsearchui.R;

public final class DemandEditionFormActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout demandEditionFragmentForm;

  /**
   * Holds the binding of the included toolbar layout rather than its raw view.
   */
  @NonNull
  public final ToolMaterialBarBinding demandEditionToolBar;

  private DemandEditionFormActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout demandEditionFragmentForm,
      @NonNull ToolMaterialBarBinding demandEditionToolBar) {
    this.rootView = rootView;
    this.demandEditionFragmentForm = demandEditionFragmentForm;
    this.demandEditionToolBar = demandEditionToolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemandEditionFormActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemandEditionFormActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. attachToParent set to true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.demand_edition_form_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemandEditionFormActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup leaves its ID in id before testing it, so a break reports the exact view that
    // was missing. The form container is checked first, so it is the one named when both views are
    // absent.
    missingId: {
      id = R.id.demand_edition_fragment_form;
      FrameLayout demandEditionFragmentForm = ViewBindings.findChildViewById(rootView, id);
      if (demandEditionFragmentForm == null) {
        break missingId;
      }

      id = R.id.demand_edition_tool_bar;
      View demandEditionToolBar = ViewBindings.findChildViewById(rootView, id);
      if (demandEditionToolBar == null) {
        break missingId;
      }
      // The toolbar view is the root of an included layout and is bound through that layout's own
      // binding.
      ToolMaterialBarBinding binding_demandEditionToolBar = ToolMaterialBarBinding.bind(demandEditionToolBar);

      // rootView must be a RelativeLayout, or the cast throws ClassCastException.
      return new DemandEditionFormActivityBinding((RelativeLayout) rootView, demandEditionFragmentForm,
          binding_demandEditionToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
