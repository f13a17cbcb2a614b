/*
 * Wraps the FrameLayout inflated from formbuilder_fragment and exposes a RecyclerView, a
 * CoordinatorLayout and three ViewStub placeholders as typed fields. Both inflate overloads lead
 * to bind, which looks up the five children in a fixed order and builds the holder only if all
 * five are found. The root is cast only after every lookup succeeds, so a missing child is
 * reported before a wrong root type would be.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

/**
 * A view binding for the formbuilder_fragment view
 */
public final class FormbuilderFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView RecView;

  /**
   * Holds the ViewStub itself; once a stub is inflated, Android removes it from the hierarchy, so
   * this field keeps pointing at the detached stub and not at the view that replaced it.
   */
  @NonNull
  public final ViewStub errorPanel;

  /**
   * A ViewStub with the same caveat: after inflation the new view has to be reached another way,
   * such as by the value inflate returns.
   */
  @NonNull
  public final ViewStub formLayoutButtons;

  @NonNull
  public final CoordinatorLayout formPanel;

  /**
   * A ViewStub, so it has the same stale-after-inflate behaviour as the other two stub fields.
   */
  @NonNull
  public final ViewStub loadingPanel;

  private FormbuilderFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView RecView,
      @NonNull ViewStub errorPanel, @NonNull ViewStub formLayoutButtons,
      @NonNull CoordinatorLayout formPanel, @NonNull ViewStub loadingPanel) {
    this.rootView = rootView;
    this.RecView = RecView;
    this.errorPanel = errorPanel;
    this.formLayoutButtons = formLayoutButtons;
    this.formPanel = formPanel;
    this.loadingPanel = loadingPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout params; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.formbuilder_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in the order RecView, errorPanel, formLayoutButtons, formPanel, loadingPanel;
      // if, say, both errorPanel and formPanel are absent, only errorPanel is reported.
      id = R.id.RecView;
      RecyclerView RecView = ViewBindings.findChildViewById(rootView, id);
      if (RecView == null) {
        break missingId;
      }

      id = R.id.errorPanel;
      ViewStub errorPanel = ViewBindings.findChildViewById(rootView, id);
      if (errorPanel == null) {
        break missingId;
      }

      id = R.id.formLayoutButtons;
      ViewStub formLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (formLayoutButtons == null) {
        break missingId;
      }

      id = R.id.formPanel;
      CoordinatorLayout formPanel = ViewBindings.findChildViewById(rootView, id);
      if (formPanel == null) {
        break missingId;
      }

      id = R.id.loadingPanel;
      ViewStub loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after all children are found, so a root of another
      // type throws ClassCastException rather than the missing-view message.
      return new FormbuilderFragmentBinding((FrameLayout) rootView, RecView, errorPanel,
          formLayoutButtons, formPanel, loadingPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
