/*
 * View binding for activity_single_entry_login: inflate builds the layout, and bind looks up each
 * required child by id and builds the header's own nested binding. The constructor is private, so
 * an instance exists only once every view was found. Otherwise bind throws, naming the first
 * missing id.
 */
package com.zalsafen.lantevex.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.zalsafen.lantevex.account.ui.R;

/**
 * Holds the views of activity_single_entry_login: the header, the password field and the login and new-password buttons.
 */
public final class ActivitySingleEntryLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewSingleEntryHeaderBinding header;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final MaterialButton buttonNewPassword;

  /**
   * Private, so instances come only from bind, after every required view was checked to be
   * non-null.
   */
  private ActivitySingleEntryLoginBinding(@NonNull LinearLayout rootView, @NonNull ViewSingleEntryHeaderBinding header, @NonNull TextInputLayout passwordInputLayout, @NonNull TextInputEditText passwordInput, @NonNull MaterialButton buttonLogin, @NonNull MaterialButton buttonNewPassword) {
    this.rootView = rootView;
    this.header = header;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordInput = passwordInput;
    this.buttonLogin = buttonLogin;
    this.buttonNewPassword = buttonNewPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleEntryLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleEntryLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params and never attaches the view. Attaching
    // through addView keeps root as the layout's own view; inflating with attach set to true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_single_entry_login, parent, false);
    if (attachToParent) {
      // attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleEntryLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id names the
    // view that was missing.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is a nested layout with its own binding, built from the header view just found.
      ViewSingleEntryHeaderBinding binding_header = ViewSingleEntryHeaderBinding.bind(header);

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      MaterialButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.buttonNewPassword;
      MaterialButton buttonNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewPassword == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a LinearLayout.
      return new ActivitySingleEntryLoginBinding((LinearLayout) rootView, binding_header, passwordInputLayout, passwordInput, buttonLogin, buttonNewPassword);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
