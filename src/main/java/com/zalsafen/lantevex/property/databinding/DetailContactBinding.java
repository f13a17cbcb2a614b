/*
 * Wraps the detail_contact layout, whose root must be a LinearLayout, and exposes its contact form
 * and title views as typed fields. inflate builds the tree without attaching it, adds it to parent
 * if asked, then calls bind. bind finds the form first and the title second by id, and throws
 * naming the first one missing.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.contact.view.ui.components.ContactFormComposeComponent;
import com.zalsafen.lantevex.property.R;

public final class DetailContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactFormComposeComponent contactFormCompose;

  @NonNull
  public final ComposeView contactFormComposeTitle;

  private DetailContactBinding(@NonNull LinearLayout rootView,
      @NonNull ContactFormComposeComponent contactFormCompose,
      @NonNull ComposeView contactFormComposeTitle) {
    this.rootView = rootView;
    this.contactFormCompose = contactFormCompose;
    this.contactFormComposeTitle = contactFormComposeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned root as the layout's own view, while
    // parent still supplies layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.detail_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailContactBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contact_form_compose;
      ContactFormComposeComponent contactFormCompose = ViewBindings.findChildViewById(rootView, id);
      if (contactFormCompose == null) {
        break missingId;
      }

      id = R.id.contact_form_compose_title;
      ComposeView contactFormComposeTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactFormComposeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even after
      // both children were found.
      return new DetailContactBinding((LinearLayout) rootView, contactFormCompose,
          contactFormComposeTitle);
    }
    // Example: with contact_form_compose missing, the first check breaks, the title is never
    // looked up, and the message names contact_form_compose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
