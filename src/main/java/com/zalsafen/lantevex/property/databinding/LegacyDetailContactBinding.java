/*
 * Holds typed references to the contact section: a LinearLayout root with a contact form component
 * and a ComposeView for its title. inflate builds R.layout.legacy_detail_contact, adds it to the
 * parent only when asked, and passes the new root to bind. bind looks up both children by id and
 * throws as soon as one is absent.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.contact.view.ui.components.LegacyContactFormComposeComponent;
import com.zalsafen.lantevex.property.R;

public final class LegacyDetailContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LegacyContactFormComposeComponent contactFormCompose;

  @NonNull
  public final ComposeView contactFormComposeTitle;

  private LegacyDetailContactBinding(@NonNull LinearLayout rootView,
      @NonNull LegacyContactFormComposeComponent contactFormCompose,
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
  public static LegacyDetailContactBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params, while attaching stays under the flag; parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.legacy_detail_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyDetailContactBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id still in "id".
    int id;
    missingId: {
      id = R.id.contact_form_compose;
      // The form is checked before the title, so when both are missing the error names the form's
      // id.
      LegacyContactFormComposeComponent contactFormCompose = ViewBindings.findChildViewById(rootView, id);
      if (contactFormCompose == null) {
        break missingId;
      }

      id = R.id.contact_form_compose_title;
      ComposeView contactFormComposeTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactFormComposeTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new LegacyDetailContactBinding((LinearLayout) rootView, contactFormCompose,
          contactFormComposeTitle);
    }
    // Example: if only the title is absent, id still holds R.id.contact_form_compose_title, so the
    // message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
