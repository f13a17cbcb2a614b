/*
 * Binds the activity_property_report_error layout, exposing its scroll container, feedback banner,
 * list of causes, input fields, labels, send button and toolbar as typed fields. Either inflate
 * overload creates the layout and passes its root to bind. bind resolves eleven children in a
 * fixed order, and the toolbar child is in turn wrapped by ToolBarBinding. Any missing child stops
 * binding with a NullPointerException naming that child's resource. The toolbar field holds a
 * nested binding rather than a view, so callers reach toolbar widgets through toolBar's own
 * fields.
 */
package com.fenlelia.lantevex.reporterror.presentation.databinding;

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

import com.fenlelia.lantevex.reporterror.presentation.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsafen.lantevex.baseui.databinding.ToolBarBinding;
import com.zalsafen.lantevex.viewcomponents.banner.BannerViewComponent;

public final class ActivityPropertyReportErrorBinding implements ViewBinding {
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
   * Holds the binding produced from the tool_bar child, not the child view itself. The toolbar's
   * root view is reached through this object's getRoot.
   */
  @NonNull
  public final ToolBarBinding toolBar;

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

  @NonNull
  public static ActivityPropertyReportErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the root ends up with no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertyReportErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params, since attachToParent is honoured through
    // addView below rather than by the inflater. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_property_report_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropertyReportErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eleven lookups sets id first, so the exception after the block names whichever
    // child was missing first. For example, with every view present except
    // reportPropertyErrorSend, the lookups up to propertyReportErrorCauseTittle succeed, id is
    // left at reportPropertyErrorSend, and that name is reported.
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
      // Typed as plain View, so this lookup succeeds whatever widget class carries the id.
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
      // The toolbar child is fetched as a plain View because only its presence matters here. Its
      // inner views are resolved by ToolBarBinding.bind on the next step.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Nested binding happens only after the toolbar child is found; a missing tool_bar id breaks
      // out before this call.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // The root is cast to ConstraintLayout here. A layout whose root is another type throws
      // ClassCastException even though every child lookup succeeded.
      return new ActivityPropertyReportErrorBinding((ConstraintLayout) rootView, nestedScrollView,
          propertyErrorBannerFeedback, propertyErrorCauses, propertyErrorToolbarLine,
          propertyRegisterErrorCauseMoreInfo, propertyRegisterErrorMail,
          propertyRegisterErrorMailLayout, propertyReportErrorCauseTittle,
          reportPropertyErrorSend, rpropertyRegisterErrorCauseMoreInfoLayout, binding_toolBar);
    }
    // getResourceName turns the numeric id into package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
