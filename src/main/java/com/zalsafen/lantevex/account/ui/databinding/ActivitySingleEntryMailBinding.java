/*
 * Turns one inflated layout into an object whose final fields hold its views, so callers look each
 * view up only once. Both inflate overloads end in bind. bind finds each required child by ID in a
 * fixed order and wraps the header in its own binding. It builds the instance only when every
 * lookup succeeds; otherwise the first absent child becomes a NullPointerException that names its
 * ID.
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
import com.zalsafen.lantevex.account.view.SocialLoginViewComponent;

import com.zalsafen.lantevex.account.ui.R;

/**
 * Holds the views of activity_single_entry_mail: the header, the e-mail field, the continue button and the social sign-in buttons.
 */
public final class ActivitySingleEntryMailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewSingleEntryHeaderBinding header;

  @NonNull
  public final TextInputLayout mailInputLayout;

  @NonNull
  public final TextInputEditText mailInput;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final SocialLoginViewComponent socialLoginComponentLogin;

  private ActivitySingleEntryMailBinding(@NonNull LinearLayout rootView, @NonNull ViewSingleEntryHeaderBinding header, @NonNull TextInputLayout mailInputLayout, @NonNull TextInputEditText mailInput, @NonNull MaterialButton continueButton, @NonNull SocialLoginViewComponent socialLoginComponentLogin) {
    this.rootView = rootView;
    this.header = header;
    this.mailInputLayout = mailInputLayout;
    this.mailInput = mailInput;
    this.continueButton = continueButton;
    this.socialLoginComponentLogin = socialLoginComponentLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleEntryMailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleEntryMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies layout params here and attaching
    // happens at most once, below; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_single_entry_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleEntryMailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block by break with id still holding the ID that was not
    // found; a full pass returns from inside the block.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header gets its own binding, whose bind can throw for its own absent children.
      ViewSingleEntryHeaderBinding binding_header = ViewSingleEntryHeaderBinding.bind(header);

      id = R.id.mailInputLayout;
      TextInputLayout mailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailInputLayout == null) {
        break missingId;
      }

      id = R.id.mailInput;
      TextInputEditText mailInput = ViewBindings.findChildViewById(rootView, id);
      if (mailInput == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.socialLoginComponentLogin;
      SocialLoginViewComponent socialLoginComponentLogin = ViewBindings.findChildViewById(rootView, id);
      if (socialLoginComponentLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ActivitySingleEntryMailBinding((LinearLayout) rootView, binding_header, mailInputLayout, mailInput, continueButton, socialLoginComponentLogin);
    }
    // If only mailInput were absent, id would be R.id.mailInput and the message would end with
    // that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
