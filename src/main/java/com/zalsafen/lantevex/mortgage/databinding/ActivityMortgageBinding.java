/*
 * Binds the mortgage calculator layout. inflate inflates the layout and hands its root to bind,
 * which looks up each required child by id and wraps the included tool bar, conditions and
 * property info layouts in their own bindings. The result gives typed access to those views and to
 * the root LinearLayout. If any required view is missing, bind stops with a NullPointerException
 * that names the missing resource.
 */
package com.zalsafen.lantevex.mortgage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.baseui.databinding.ToolBarBinding;
import com.zalsafen.lantevex.mortgage.R;

/**
 * View binding of res/layout/activity_mortgage.xml (the mortgage calculator screen), in the form
 * the view binding generator gives.
 */
public final class ActivityMortgageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView monthlyFeeTitleTextView;

  @NonNull
  public final ToolBarBinding mortgageToolBar;

  @NonNull
  public final ViewMortgageConditionsBinding viewMortgageConditionsLayout;

  @NonNull
  public final ViewPropertyInfoBinding viewPropertyInfoLayout;

  private ActivityMortgageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView monthlyFeeTitleTextView, @NonNull ToolBarBinding mortgageToolBar,
      @NonNull ViewMortgageConditionsBinding viewMortgageConditionsLayout,
      @NonNull ViewPropertyInfoBinding viewPropertyInfoLayout) {
    this.rootView = rootView;
    this.monthlyFeeTitleTextView = monthlyFeeTitleTextView;
    this.mortgageToolBar = mortgageToolBar;
    this.viewMortgageConditionsLayout = viewMortgageConditionsLayout;
    this.viewPropertyInfoLayout = viewPropertyInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMortgageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMortgageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so the root still takes its layout
    // params from parent. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_mortgage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMortgageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out with id still holding the missing
    // view's id, so one error path serves all four lookups.
    missingId: {
      id = R.id.monthly_fee_title_text_view;
      TextView monthlyFeeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyFeeTitleTextView == null) {
        break missingId;
      }

      id = R.id.mortgage_tool_bar;
      View mortgageToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mortgageToolBar == null) {
        break missingId;
      }
      // An included layout gets its own binding, built from its root view found here.
      ToolBarBinding binding_mortgageToolBar = ToolBarBinding.bind(mortgageToolBar);

      id = R.id.view_mortgage_conditions_layout;
      View viewMortgageConditionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewMortgageConditionsLayout == null) {
        break missingId;
      }
      ViewMortgageConditionsBinding binding_viewMortgageConditionsLayout =
          ViewMortgageConditionsBinding.bind(viewMortgageConditionsLayout);

      id = R.id.view_property_info_layout;
      View viewPropertyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPropertyInfoLayout == null) {
        break missingId;
      }
      ViewPropertyInfoBinding binding_viewPropertyInfoLayout =
          ViewPropertyInfoBinding.bind(viewPropertyInfoLayout);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new ActivityMortgageBinding((LinearLayout) rootView, monthlyFeeTitleTextView,
          binding_mortgageToolBar, binding_viewMortgageConditionsLayout,
          binding_viewPropertyInfoLayout);
    }
    // Reached only through a break; getResourceName turns the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
