/*
 * Wraps the views of the registration layout in one object that holds typed, non-null references
 * to them. inflate builds the layout from R.layout.fragment_register_user and hands the resulting
 * root to bind. bind can also be called on a view that already exists: it looks up each child by
 * ID and passes them all to the private constructor. The binding keeps no other state, since its
 * fields are final and set once, so each newly inflated view needs its own binding. A missing
 * child stops bind with a NullPointerException that names that view's ID.
 */
package com.zalsafen.lantevex.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsafen.lantevex.account.ui.R;
import com.zalsafen.lantevex.account.view.SocialLoginViewComponent;
import com.zalsafen.lantevex.legalconditions.base.AcceptLegalConditionsComponent;

/**
 * Each public field refers to a view under the root that bind found by ID, so none of them can be
 * null once construction succeeds.
 */
public final class FragmentRegisterUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AcceptLegalConditionsComponent registerAcceptLegalConditions;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialButton registerLogin;

  @NonNull
  public final TextInputEditText registerMail;

  @NonNull
  public final TextInputLayout registerMailLayout;

  @NonNull
  public final TextInputEditText registerPassword;

  @NonNull
  public final TextInputLayout registerPasswordLayout;

  @NonNull
  public final ProgressBar registerProgress;

  @NonNull
  public final TextInputEditText registerUser;

  @NonNull
  public final TextInputLayout registerUserLayout;

  @NonNull
  public final SocialLoginViewComponent socialLoginComponentRegister;

  /**
   * Being private, the constructor is reached only through bind, directly or via inflate, and bind
   * passes it only views it actually found.
   */
  private FragmentRegisterUserBinding(@NonNull LinearLayout rootView,
      @NonNull AcceptLegalConditionsComponent registerAcceptLegalConditions,
      @NonNull MaterialButton registerButton, @NonNull MaterialButton registerLogin,
      @NonNull TextInputEditText registerMail, @NonNull TextInputLayout registerMailLayout,
      @NonNull TextInputEditText registerPassword,
      @NonNull TextInputLayout registerPasswordLayout, @NonNull ProgressBar registerProgress,
      @NonNull TextInputEditText registerUser, @NonNull TextInputLayout registerUserLayout,
      @NonNull SocialLoginViewComponent socialLoginComponentRegister) {
    this.rootView = rootView;
    this.registerAcceptLegalConditions = registerAcceptLegalConditions;
    this.registerButton = registerButton;
    this.registerLogin = registerLogin;
    this.registerMail = registerMail;
    this.registerMailLayout = registerMailLayout;
    this.registerPassword = registerPassword;
    this.registerPasswordLayout = registerPasswordLayout;
    this.registerProgress = registerProgress;
    this.registerUser = registerUser;
    this.registerUserLayout = registerUserLayout;
    this.socialLoginComponentRegister = socialLoginComponentRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view that bind was given, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent, when given, still
    // supplies layout parameters. Attaching is done explicitly below, and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_register_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each step stores its ID in id before searching, so a break leaves id holding
    // the first ID not found, in the order listed here. For example, if registerButton is absent,
    // the block exits with id equal to R.id.registerButton and every lookup after it is skipped.
    missingId: {
      id = R.id.registerAcceptLegalConditions;
      AcceptLegalConditionsComponent registerAcceptLegalConditions = ViewBindings.findChildViewById(rootView, id);
      if (registerAcceptLegalConditions == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registerLogin;
      MaterialButton registerLogin = ViewBindings.findChildViewById(rootView, id);
      if (registerLogin == null) {
        break missingId;
      }

      id = R.id.registerMail;
      TextInputEditText registerMail = ViewBindings.findChildViewById(rootView, id);
      if (registerMail == null) {
        break missingId;
      }

      id = R.id.registerMailLayout;
      TextInputLayout registerMailLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerMailLayout == null) {
        break missingId;
      }

      id = R.id.registerPassword;
      TextInputEditText registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.registerPasswordLayout;
      TextInputLayout registerPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordLayout == null) {
        break missingId;
      }

      id = R.id.registerProgress;
      ProgressBar registerProgress = ViewBindings.findChildViewById(rootView, id);
      if (registerProgress == null) {
        break missingId;
      }

      id = R.id.registerUser;
      TextInputEditText registerUser = ViewBindings.findChildViewById(rootView, id);
      if (registerUser == null) {
        break missingId;
      }

      id = R.id.registerUserLayout;
      TextInputLayout registerUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerUserLayout == null) {
        break missingId;
      }

      // The layout ID is written in snake case while the field name is camel case, so the two are
      // spelled differently.
      id = R.id.social_login_component_register;
      SocialLoginViewComponent socialLoginComponentRegister = ViewBindings.findChildViewById(rootView, id);
      if (socialLoginComponentRegister == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new FragmentRegisterUserBinding((LinearLayout) rootView, registerAcceptLegalConditions,
          registerButton, registerLogin, registerMail, registerMailLayout, registerPassword,
          registerPasswordLayout, registerProgress, registerUser, registerUserLayout,
          socialLoginComponentRegister);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so a
    // missing registerButton yields a message ending in id/registerButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
