/*
 * Binds the phone validation view layout: a FrameLayout root with a message information view, two
 * ComposeViews for a progress bar and a toolbar, and a vertical stepper form. Besides the usual
 * three-argument inflate, it offers a one-argument inflate that inflates without a parent. bind
 * resolves the four children in order and throws, naming the first absent id.
 */
package com.zalsafen.lantevex.pta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.phoneValidation.view.ui.MessageInformationView;
import com.zalsafen.lantevex.phoneValidation.view.ui.VerticalStepperView;
import com.zalsafen.lantevex.pta.R;

public final class ViewValidatePhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MessageInformationView messageInformationView;

  /**
   * Like toolbarComposeView, a ComposeView that shows nothing until the caller sets its content.
   */
  @NonNull
  public final ComposeView progressBarLayout;

  @NonNull
  public final ComposeView toolbarComposeView;

  @NonNull
  public final VerticalStepperView verticalStepperForm;

  private ViewValidatePhoneBinding(@NonNull FrameLayout rootView,
      @NonNull MessageInformationView messageInformationView,
      @NonNull ComposeView progressBarLayout, @NonNull ComposeView toolbarComposeView,
      @NonNull VerticalStepperView verticalStepperForm) {
    this.rootView = rootView;
    this.messageInformationView = messageInformationView;
    this.progressBarLayout = progressBarLayout;
    this.toolbarComposeView = toolbarComposeView;
    this.verticalStepperForm = verticalStepperForm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValidatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so addView is never reached. Without a parent, the
    // root's layout_ attributes from the XML produce no layout params, and the container that
    // later adds the view decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValidatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so bind always gets the layout root; a true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_validate_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValidatePhoneBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // Lookups run in field order: if progress_bar_layout and vertical_stepper_form are both
    // absent, the message names progress_bar_layout.
    missingId: {
      id = R.id.message_information_view;
      MessageInformationView messageInformationView = ViewBindings.findChildViewById(rootView, id);
      if (messageInformationView == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      ComposeView progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarComposeView;
      ComposeView toolbarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarComposeView == null) {
        break missingId;
      }

      id = R.id.vertical_stepper_form;
      VerticalStepperView verticalStepperForm = ViewBindings.findChildViewById(rootView, id);
      if (verticalStepperForm == null) {
        break missingId;
      }

      // Casting to FrameLayout means a layout with another root type throws ClassCastException
      // once all four children are found.
      return new ViewValidatePhoneBinding((FrameLayout) rootView, messageInformationView,
          progressBarLayout, toolbarComposeView, verticalStepperForm);
    }
    // Only reached after a break; the resource name of the failing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
