/*
 * Inflates and binds the contact bar layout: a LinearLayoutCompat root holding message and phone
 * buttons. bind looks up each button once, then either returns a binding with direct references or
 * throws naming the missing view.
 */
package com.zalsafen.lantevex.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zalsafen.lantevex.contact.R;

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
    // Inflating unattached returns the layout's own root, not the parent, so bind gets the bar
    // itself; attaching by hand here needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_contact_bar_uikit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailContactBarUikitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id naming that view, so only the first missing one, in
    // lookup order, is reported.
    missingId: {
      // The root is the contact bar itself, so contactBar and rootView hold the same object.
      LinearLayoutCompat contactBar = (LinearLayoutCompat) rootView;

      id = R.id.contact_bar_message;
      MaterialButton contactBarMessage = rootView.findViewById(id);
      if (contactBarMessage == null) {
        break missingId;
      }

      id = R.id.contact_bar_phone;
      MaterialButton contactBarPhone = rootView.findViewById(id);
      if (contactBarPhone == null) {
        break missingId;
      }

      return new DetailContactBarUikitBinding((LinearLayoutCompat) rootView, contactBar,
          contactBarMessage, contactBarPhone);
    }
    // For example, with contact_bar_phone absent, id still holds R.id.contact_bar_phone and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
