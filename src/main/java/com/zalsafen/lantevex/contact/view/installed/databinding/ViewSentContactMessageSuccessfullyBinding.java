/*
 * Binds the views of the view_sent_contact_message_successfully layout: an accept button, a body
 * text and an illustration image under a LinearLayoutCompat root. Callers either call inflate,
 * which creates the layout and hands its root to bind, or call bind on a view that is already
 * inflated. bind looks up each child by id and stops at the first one that is absent with a
 * NullPointerException; if all are found, it builds a binding whose fields hold them.
 */
package com.zalsafen.lantevex.contact.view.installed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.contact.view.installed.R;

public final class ViewSentContactMessageSuccessfullyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton sentMessageSuccessfullyAcceptButton;

  @NonNull
  public final MaterialTextView sentMessageSuccessfullyBody;

  @NonNull
  public final ImageView sentMessageSuccessfullyIllustration;

  private ViewSentContactMessageSuccessfullyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton sentMessageSuccessfullyAcceptButton,
      @NonNull MaterialTextView sentMessageSuccessfullyBody,
      @NonNull ImageView sentMessageSuccessfullyIllustration) {
    this.rootView = rootView;
    this.sentMessageSuccessfullyAcceptButton = sentMessageSuccessfullyAcceptButton;
    this.sentMessageSuccessfullyBody = sentMessageSuccessfullyBody;
    this.sentMessageSuccessfullyIllustration = sentMessageSuccessfullyIllustration;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSentContactMessageSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout parameters, while
    // attaching is left to the next step so that bind receives the layout root. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_sent_contact_message_successfully, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSentContactMessageSuccessfullyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first missing view. For
    // example, if the button is present but the body is absent, the error names
    // sent_message_successfully_body and the illustration is never looked up.
    missingId: {
      id = R.id.sent_message_successfully_accept_button;
      MaterialButton sentMessageSuccessfullyAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (sentMessageSuccessfullyAcceptButton == null) {
        break missingId;
      }

      id = R.id.sent_message_successfully_body;
      MaterialTextView sentMessageSuccessfullyBody = ViewBindings.findChildViewById(rootView, id);
      if (sentMessageSuccessfullyBody == null) {
        break missingId;
      }

      id = R.id.sent_message_successfully_illustration;
      ImageView sentMessageSuccessfullyIllustration = ViewBindings.findChildViewById(rootView, id);
      if (sentMessageSuccessfullyIllustration == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ViewSentContactMessageSuccessfullyBinding((LinearLayoutCompat) rootView,
          sentMessageSuccessfullyAcceptButton, sentMessageSuccessfullyBody,
          sentMessageSuccessfullyIllustration);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
