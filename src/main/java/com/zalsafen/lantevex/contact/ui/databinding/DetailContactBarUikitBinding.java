/*
 * Inflates or binds a contact bar whose LinearLayoutCompat root is also exposed as contactBar,
 * together with its message and phone buttons. inflate() always inflates the layout detached. It
 * adds the root to parent only when asked, then passes the view to bind(). bind() looks up the
 * message button first and then the phone button, and the first one that is absent is reported by
 * resource name in a NullPointerException.
 */
package com.zalsafen.lantevex.contact.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalsafen.lantevex.contact.ui.R;

public final class DetailContactBarUikitBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat contactBar;

  @NonNull
  public final MaterialButton contactBarMessage;

  @NonNull
  public final MaterialButton contactBarPhone;

  private DetailContactBarUikitBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat contactBar, @NonNull MaterialButton contactBarMessage,
      @NonNull MaterialButton contactBarPhone) {
    this.rootView = rootView;
    this.contactBar = contactBar;
    this.contactBarMessage = contactBarMessage;
    this.contactBarPhone = contactBarPhone;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailContactBarUikitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root, not parent, which bind() needs; parent is
    // still used for layout parameters.
    View root = inflater.inflate(R.layout.detail_contact_bar_uikit, parent, false);
    if (attachToParent) {
      // parent is nullable, so calling with attachToParent true and a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailContactBarUikitBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // even when both buttons exist.
    LinearLayoutCompat contactBar = (LinearLayoutCompat) rootView;

    // Holds the ID being searched, so after a break it names the button that was absent.
    int id;
    missingId: {
      id = R.id.contact_bar_message;
      MaterialButton contactBarMessage = ViewBindings.findChildViewById(rootView, id);
      if (contactBarMessage == null) {
        break missingId;
      }

      id = R.id.contact_bar_phone;
      MaterialButton contactBarPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactBarPhone == null) {
        break missingId;
      }

      return new DetailContactBarUikitBinding((LinearLayoutCompat) rootView, contactBar,
          contactBarMessage, contactBarPhone);
    }
    // Only a break reaches here; the failed ID is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
