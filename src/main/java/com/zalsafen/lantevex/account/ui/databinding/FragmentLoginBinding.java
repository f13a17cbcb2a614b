/*
 * Binds the login layout's views to final fields once, so the screen reaches them directly
 * afterwards. The two inflate overloads both inflate the layout and hand its root to bind. bind
 * looks up eight direct children by ID in a fixed order, and unlike the two bindings above it has
 * no nested header binding. A binding exists only when every lookup succeeded; the first absent
 * child is reported as a NullPointerException carrying its resource name.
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
 * Holds the views of fragment_login: the e-mail and password fields, the login, remember-password and register buttons and the social sign-in buttons.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Handed out by getRoot; bind casts the given root to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout loginUserLayout;

  @NonNull
  public final TextInputEditText loginUser;

  @NonNull
  public final TextInputLayout loginPasswordInputLayout;

  @NonNull
  public final TextInputEditText loginPassword;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton loginRememberPassword;

  @NonNull
  public final MaterialButton loginRegister;

  @NonNull
  public final SocialLoginViewComponent socialLoginComponentLogin;

  /**
   * Private, so a binding can exist only after bind has found every view it holds.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout loginUserLayout, @NonNull TextInputEditText loginUser, @NonNull TextInputLayout loginPasswordInputLayout, @NonNull TextInputEditText loginPassword, @NonNull MaterialButton loginButton, @NonNull MaterialButton loginRememberPassword, @NonNull MaterialButton loginRegister, @NonNull SocialLoginViewComponent socialLoginComponentLogin) {
    this.rootView = rootView;
    this.loginUserLayout = loginUserLayout;
    this.loginUser = loginUser;
    this.loginPasswordInputLayout = loginPasswordInputLayout;
    this.loginPassword = loginPassword;
    this.loginButton = loginButton;
    this.loginRememberPassword = loginRememberPassword;
    this.loginRegister = loginRegister;
    this.socialLoginComponentLogin = socialLoginComponentLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent lends only layout params; any attaching is done once by
    // addView below, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that finds nothing breaks out of this block, leaving id set to the ID that
    // failed; the last statement inside returns, so code after the block runs only on failure.
    missingId: {
      id = R.id.loginUserLayout;
      TextInputLayout loginUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginUserLayout == null) {
        break missingId;
      }

      id = R.id.loginUser;
      TextInputEditText loginUser = ViewBindings.findChildViewById(rootView, id);
      if (loginUser == null) {
        break missingId;
      }

      id = R.id.loginPasswordInputLayout;
      TextInputLayout loginPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.loginPassword;
      TextInputEditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginRememberPassword;
      MaterialButton loginRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginRememberPassword == null) {
        break missingId;
      }

      id = R.id.loginRegister;
      MaterialButton loginRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginRegister == null) {
        break missingId;
      }

      id = R.id.socialLoginComponentLogin;
      SocialLoginViewComponent socialLoginComponentLogin = ViewBindings.findChildViewById(rootView, id);
      if (socialLoginComponentLogin == null) {
        break missingId;
      }

      // The order of arguments must match the private constructor's parameter order; the cast
      // throws ClassCastException when the root is not a LinearLayout.
      return new FragmentLoginBinding((LinearLayout) rootView, loginUserLayout, loginUser, loginPasswordInputLayout, loginPassword, loginButton, loginRememberPassword, loginRegister, socialLoginComponentLogin);
    }
    // When both loginButton and loginRegister are absent, the search stops at loginButton, so only
    // that ID's full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
