/*
 * Binds a contact bar whose root LinearLayout holds a message button and a phone button. There is
 * no inflate factory, so the caller supplies an already inflated root. bind resolves the two
 * buttons by id and fails with the missing id's name if either one is absent.
 */
package com.zalsafen.lantevex.contact.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalsafen.lantevex.contact.ui.R;

public final class ContactBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactBar;

  @NonNull
  public final MaterialButton contactBarMessage;

  @NonNull
  public final MaterialButton contactBarPhone;

  private ContactBarViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contactBar,
      @NonNull MaterialButton contactBarMessage, @NonNull MaterialButton contactBarPhone) {
    this.rootView = rootView;
    this.contactBar = contactBar;
    this.contactBarMessage = contactBarMessage;
    this.contactBarPhone = contactBarPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBarViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // contactBar is the root itself, not a looked-up child, so contactBar and getRoot return the
      // same LinearLayout. The cast throws ClassCastException if the root is another type.
      LinearLayout contactBar = (LinearLayout) rootView;

      id = R.id.contact_bar_message;
      MaterialButton contactBarMessage = ViewBindings.findChildViewById(rootView, id);
      if (contactBarMessage == null) {
        break missingId;
      }

      // Looked up only after the message button is found, so when both buttons are missing the
      // message names contact_bar_message.
      id = R.id.contact_bar_phone;
      MaterialButton contactBarPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactBarPhone == null) {
        break missingId;
      }

      return new ContactBarViewBinding((LinearLayout) rootView, contactBar, contactBarMessage,
          contactBarPhone);
    }
    // Reached only through break, with id holding the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
