/*
 * Wraps the LinearLayout inflated from formbuilder_form_buttons and exposes two AppCompatButton
 * children, plus the root itself, as typed final fields. Both inflate overloads end in the
 * three-argument form. That form inflates the layout and passes the view to bind, which finds each
 * child by ID and builds the holder, or throws naming the first ID it could not find. The fields
 * are set once in the private constructor and never change afterwards.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

/**
 * A view binding for the formbuilder_form_buttons view
 */
public final class FormbuilderFormButtonsBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it is the same object stored in formLayoutButtons.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout formLayoutButtons;

  @NonNull
  public final AppCompatButton previousButton;

  private FormbuilderFormButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull LinearLayout formLayoutButtons,
      @NonNull AppCompatButton previousButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.formLayoutButtons = formLayoutButtons;
    this.previousButton = previousButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFormButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFormButtonsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false, so the parent only supplies layout params and
    // the add happens in the next step; if attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.formbuilder_form_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFormButtonsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // This is not a child lookup but the root cast to LinearLayout, so it needs no ID check; a
      // root of any other type throws ClassCastException here.
      LinearLayout formLayoutButtons = (LinearLayout) rootView;

      id = R.id.previousButton;
      AppCompatButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      return new FormbuilderFormButtonsBinding((LinearLayout) rootView, actionButton,
          formLayoutButtons, previousButton);
    }
    // The id variable holds the last ID assigned before the break, so the message names the view
    // that was actually missing; for example, if actionButton is found but previousButton is not,
    // the message reports the resource name of previousButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
