/*
 * Gives typed access to the views of the login-after-contact layout: buttons, a hint component,
 * text views and a password field. inflate creates the layout from
 * R.layout.login_after_contact_view, adds it to a parent when asked, and then calls bind. bind can
 * also wrap a view inflated elsewhere. It finds each of the ten children by ID in a fixed order
 * and passes them to the private constructor, whose final fields keep them for the life of the
 * binding. If any child is missing, no binding is returned and a NullPointerException names the
 * first missing ID.
 */
package com.zalsafen.lantevex.contact.view.installed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.contact.view.installed.R;
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent;

/**
 * Field names follow the layout IDs, with underscores and trailing digits folded into camel case;
 * for example, login_after_contact_info_1 becomes loginAfterContactInfo1.
 */
public final class LoginAfterContactViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton loginAfterContactButtonCancel;

  @NonNull
  public final MaterialButton loginAfterContactButtonOk;

  @NonNull
  public final HintViewComponent loginAfterContactHintOk;

  @NonNull
  public final MaterialTextView loginAfterContactInfo1;

  @NonNull
  public final MaterialTextView loginAfterContactInfo2;

  @NonNull
  public final MaterialTextView loginAfterContactInfo3;

  @NonNull
  public final MaterialTextView loginAfterContactInfoTitle;

  @NonNull
  public final TextInputEditText loginAfterContactPassword;

  @NonNull
  public final TextInputLayout loginAfterContactPasswordLayout;

  @NonNull
  public final MaterialTextView loginAfterContactPasswordTitle;

  /**
   * Takes views that bind has already found; being private, it is reached only through bind.
   */
  private LoginAfterContactViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton loginAfterContactButtonCancel,
      @NonNull MaterialButton loginAfterContactButtonOk,
      @NonNull HintViewComponent loginAfterContactHintOk,
      @NonNull MaterialTextView loginAfterContactInfo1,
      @NonNull MaterialTextView loginAfterContactInfo2,
      @NonNull MaterialTextView loginAfterContactInfo3,
      @NonNull MaterialTextView loginAfterContactInfoTitle,
      @NonNull TextInputEditText loginAfterContactPassword,
      @NonNull TextInputLayout loginAfterContactPasswordLayout,
      @NonNull MaterialTextView loginAfterContactPasswordTitle) {
    this.rootView = rootView;
    this.loginAfterContactButtonCancel = loginAfterContactButtonCancel;
    this.loginAfterContactButtonOk = loginAfterContactButtonOk;
    this.loginAfterContactHintOk = loginAfterContactHintOk;
    this.loginAfterContactInfo1 = loginAfterContactInfo1;
    this.loginAfterContactInfo2 = loginAfterContactInfo2;
    this.loginAfterContactInfo3 = loginAfterContactInfo3;
    this.loginAfterContactInfoTitle = loginAfterContactInfoTitle;
    this.loginAfterContactPassword = loginAfterContactPassword;
    this.loginAfterContactPasswordLayout = loginAfterContactPasswordLayout;
    this.loginAfterContactPasswordTitle = loginAfterContactPasswordTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root given to bind, cast to LinearLayoutCompat.
    return rootView;
  }

  @NonNull
  public static LoginAfterContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the view, while parent, when given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.login_after_contact_view, parent, false);
    // Attachment happens here, before bind, so a root added to parent stays added even if bind
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAfterContactViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id and breaks out at the first lookup that returns null,
    // skipping the rest. For instance, if login_after_contact_info_2 is missing, the views up to
    // info_1 have already been found, id holds R.id.login_after_contact_info_2, and the exception
    // message names that ID.
    missingId: {
      id = R.id.login_after_contact_button_cancel;
      MaterialButton loginAfterContactButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (loginAfterContactButtonCancel == null) {
        break missingId;
      }

      id = R.id.login_after_contact_button_ok;
      MaterialButton loginAfterContactButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (loginAfterContactButtonOk == null) {
        break missingId;
      }

      id = R.id.login_after_contact_hint_ok;
      HintViewComponent loginAfterContactHintOk = ViewBindings.findChildViewById(rootView, id);
      if (loginAfterContactHintOk == null) {
        break missingId;
      }

      id = R.id.login_after_contact_info_1;
      MaterialTextView loginAfterContactInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (loginAfterContactInfo1 == null) {
        break missingId;
      }

      id = R.id.login_after_contact_info_2;
      MaterialTextView loginAfterContactInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (loginAfterContactInfo2 == null) {
        break missingId;
      }

      id = R.id.login_after_contact_info_3;
      MaterialTextView loginAfterContactInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (loginAfterContactInfo3 == null) {
        break missingId;
      }

      id = R.id.login_after_contact_info_title;
      MaterialTextView loginAfterContactInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginAfterContactInfoTitle == null) {
        break missingId;
      }

      id = R.id.login_after_contact_password;
      TextInputEditText loginAfterContactPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginAfterContactPassword == null) {
        break missingId;
      }

      // The password field and its layout are looked up separately, so both IDs must be present in
      // the layout for bind to succeed.
      id = R.id.login_after_contact_password_layout;
      TextInputLayout loginAfterContactPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginAfterContactPasswordLayout == null) {
        break missingId;
      }

      id = R.id.login_after_contact_password_title;
      MaterialTextView loginAfterContactPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginAfterContactPasswordTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if the
      // root is some other view type.
      return new LoginAfterContactViewBinding((LinearLayoutCompat) rootView,
          loginAfterContactButtonCancel, loginAfterContactButtonOk, loginAfterContactHintOk,
          loginAfterContactInfo1, loginAfterContactInfo2, loginAfterContactInfo3,
          loginAfterContactInfoTitle, loginAfterContactPassword, loginAfterContactPasswordLayout,
          loginAfterContactPasswordTitle);
    }
    // Converts the numeric ID left in id into its resource name, so the message shows a readable
    // entry such as id/login_after_contact_info_2 rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
