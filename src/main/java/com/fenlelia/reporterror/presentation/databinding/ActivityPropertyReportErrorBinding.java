/*
 * Holds typed references to the views of the property error report screen, so callers need no ID
 * lookups of their own. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. Bind looks
 * up each required child by ID in a fixed order and wraps the included toolbar in its own binding.
 * It builds the instance only when every child was found, and otherwise throws naming the first
 * missing ID.
 */
package com.fenlelia.reporterror.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.reporterror.presentation.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsafen.lantevex.baseui.databinding.ToolBarBinding;
import com.zalsafen.lantevex.viewcomponents.banner.BannerViewComponent;

/**
 * Instances are immutable: the private constructor sets every field once, and that constructor is
 * reached only through bind.
 */
public final class ActivityPropertyReportErrorBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind casts it to ConstraintLayout, so a root of another
   * type fails with a ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final BannerViewComponent propertyErrorBannerFeedback;

  @NonNull
  public final RecyclerView propertyErrorCauses;

  @NonNull
  public final View propertyErrorToolbarLine;

  @NonNull
  public final TextInputEditText propertyRegisterErrorCauseMoreInfo;

  @NonNull
  public final TextInputEditText propertyRegisterErrorMail;

  @NonNull
  public final TextInputLayout propertyRegisterErrorMailLayout;

  @NonNull
  public final TextView propertyReportErrorCauseTittle;

  @NonNull
  public final AppCompatButton reportPropertyErrorSend;

  @NonNull
  public final TextInputLayout rpropertyRegisterErrorCauseMoreInfoLayout;

  /**
   * Unlike the other fields this is a nested binding for the included toolbar layout, not a view,
   * so the toolbar's own views are reached through its fields.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private ActivityPropertyReportErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull BannerViewComponent propertyErrorBannerFeedback,
      @NonNull RecyclerView propertyErrorCauses, @NonNull View propertyErrorToolbarLine,
      @NonNull TextInputEditText propertyRegisterErrorCauseMoreInfo,
      @NonNull TextInputEditText propertyRegisterErrorMail,
      @NonNull TextInputLayout propertyRegisterErrorMailLayout,
      @NonNull TextView propertyReportErrorCauseTittle,
      @NonNull AppCompatButton reportPropertyErrorSend,
      @NonNull TextInputLayout rpropertyRegisterErrorCauseMoreInfoLayout,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.propertyErrorBannerFeedback = propertyErrorBannerFeedback;
    this.propertyErrorCauses = propertyErrorCauses;
    this.propertyErrorToolbarLine = propertyErrorToolbarLine;
    this.propertyRegisterErrorCauseMoreInfo = propertyRegisterErrorCauseMoreInfo;
    this.propertyRegisterErrorMail = propertyRegisterErrorMail;
    this.propertyRegisterErrorMailLayout = propertyRegisterErrorMailLayout;
    this.propertyReportErrorCauseTittle = propertyReportErrorCauseTittle;
    this.reportPropertyErrorSend = reportPropertyErrorSend;
    this.rpropertyRegisterErrorCauseMoreInfoLayout = rpropertyRegisterErrorCauseMoreInfoLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params from the XML are not applied; use the
   * three-argument form when the view will go inside a known container.
   */
  @NonNull
  public static ActivityPropertyReportErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertyReportErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the return value is the layout root rather than the
    // parent, while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_property_report_error, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null, so only one missing ID is reported:
   * with both propertyErrorCauses and tool_bar absent, id still holds R.id.propertyErrorCauses at
   * the break and the message names that one.
   */
  @NonNull
  public static ActivityPropertyReportErrorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.propertyErrorBannerFeedback;
      BannerViewComponent propertyErrorBannerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (propertyErrorBannerFeedback == null) {
        break missingId;
      }

      id = R.id.propertyErrorCauses;
      RecyclerView propertyErrorCauses = ViewBindings.findChildViewById(rootView, id);
      if (propertyErrorCauses == null) {
        break missingId;
      }

      id = R.id.propertyErrorToolbarLine;
      View propertyErrorToolbarLine = ViewBindings.findChildViewById(rootView, id);
      if (propertyErrorToolbarLine == null) {
        break missingId;
      }

      id = R.id.propertyRegisterErrorCauseMoreInfo;
      TextInputEditText propertyRegisterErrorCauseMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (propertyRegisterErrorCauseMoreInfo == null) {
        break missingId;
      }

      id = R.id.propertyRegisterErrorMail;
      TextInputEditText propertyRegisterErrorMail = ViewBindings.findChildViewById(rootView, id);
      if (propertyRegisterErrorMail == null) {
        break missingId;
      }

      id = R.id.propertyRegisterErrorMailLayout;
      TextInputLayout propertyRegisterErrorMailLayout = ViewBindings.findChildViewById(rootView, id);
      if (propertyRegisterErrorMailLayout == null) {
        break missingId;
      }

      id = R.id.propertyReportErrorCauseTittle;
      TextView propertyReportErrorCauseTittle = ViewBindings.findChildViewById(rootView, id);
      if (propertyReportErrorCauseTittle == null) {
        break missingId;
      }

      id = R.id.reportPropertyErrorSend;
      AppCompatButton reportPropertyErrorSend = ViewBindings.findChildViewById(rootView, id);
      if (reportPropertyErrorSend == null) {
        break missingId;
      }

      id = R.id.rpropertyRegisterErrorCauseMoreInfoLayout;
      TextInputLayout rpropertyRegisterErrorCauseMoreInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rpropertyRegisterErrorCauseMoreInfoLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found; the field keeps the returned binding, not the
      // raw view.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new ActivityPropertyReportErrorBinding((ConstraintLayout) rootView, nestedScrollView,
          propertyErrorBannerFeedback, propertyErrorCauses, propertyErrorToolbarLine,
          propertyRegisterErrorCauseMoreInfo, propertyRegisterErrorMail,
          propertyRegisterErrorMailLayout, propertyReportErrorCauseTittle, reportPropertyErrorSend,
          rpropertyRegisterErrorCauseMoreInfoLayout, binding_toolBar);
    }
    // Reached only through a break; getResourceName turns the last ID tried into a readable name
    // ending in id/ and the entry name, and throws its own NotFoundException for an ID the
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
