/*
 * Gathers the registration layout's views into final fields in one pass, so the screen never
 * searches the hierarchy again. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up eight children in a fixed order, turning the header into a nested binding on
 * the way, and constructs the binding only after all eight are found. The first child that cannot
 * be found stops the search, and a NullPointerException names its resource. Once bind returns, the
 * fields and the root never change.
 */
package com.zalsafen.lantevex.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsafen.lantevex.legalconditions.base.AcceptLegalConditionsComponent;

import com.zalsafen.lantevex.account.ui.R;

/**
 * Holds the views of activity_single_entry_register: the header, the advice card, the fields, the legal conditions and the create button.
 */
public final class ActivitySingleEntryRegisterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the LinearLayout that bind cast the given view to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewSingleEntryHeaderBinding header;

  /**
   * A host for Compose content inside this view-based layout; the binding finds it but gives it no
   * content.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final AcceptLegalConditionsComponent registerAcceptLegalConditions;

  @NonNull
  public final MaterialButton buttonCreate;

  private ActivitySingleEntryRegisterBinding(@NonNull LinearLayout rootView, @NonNull ViewSingleEntryHeaderBinding header, @NonNull ComposeView composeView, @NonNull TextInputLayout nameInputLayout, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout passwordInputLayout, @NonNull TextInputEditText passwordInput, @NonNull AcceptLegalConditionsComponent registerAcceptLegalConditions, @NonNull MaterialButton buttonCreate) {
    this.rootView = rootView;
    this.header = header;
    this.composeView = composeView;
    this.nameInputLayout = nameInputLayout;
    this.emailInput = emailInput;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordInput = passwordInput;
    this.registerAcceptLegalConditions = registerAcceptLegalConditions;
    this.buttonCreate = buttonCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleEntryRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root stands alone until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleEntryRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; when attachToParent is true, the addView below
    // attaches the root, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_single_entry_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleEntryRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id set to the ID that failed, which is
    // what the message after the block reports.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is a layout of its own with its own binding, which can throw for its own absent
      // children before any lookup below runs.
      ViewSingleEntryHeaderBinding binding_header = ViewSingleEntryHeaderBinding.bind(header);

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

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

      id = R.id.registerAcceptLegalConditions;
      AcceptLegalConditionsComponent registerAcceptLegalConditions = ViewBindings.findChildViewById(rootView, id);
      if (registerAcceptLegalConditions == null) {
        break missingId;
      }

      id = R.id.buttonCreate;
      MaterialButton buttonCreate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreate == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivitySingleEntryRegisterBinding((LinearLayout) rootView, binding_header, composeView, nameInputLayout, emailInput, passwordInputLayout, passwordInput, registerAcceptLegalConditions, buttonCreate);
    }
    // For example, when only buttonCreate is absent, every earlier lookup passes, id ends as
    // R.id.buttonCreate, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
