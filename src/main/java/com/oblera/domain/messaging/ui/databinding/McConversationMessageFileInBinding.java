/*
 * Binds the incoming file message layout: a ConstraintLayout root with a file icon, a title and
 * subtitle, a progress wheel and a download error icon. inflate loads the layout and passes it to
 * bind. bind requires all five children and either returns a binding holding them or throws a
 * NullPointerException naming the first id not found. Unlike the header and provider bindings,
 * this one keeps the root only as rootView and does not expose it under a second field.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;

public final class McConversationMessageFileInBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to ConstraintLayout only in the final return, after all
   * five lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mcMessageDocumentDownloadingError;

  @NonNull
  public final TextView mcMessageDocumentSubtitle;

  @NonNull
  public final TextView mcMessageDocumentTitle;

  @NonNull
  public final ImageView mcMessageFile;

  @NonNull
  public final ProgressBar mcProgressWheel;

  private McConversationMessageFileInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mcMessageDocumentDownloadingError,
      @NonNull TextView mcMessageDocumentSubtitle, @NonNull TextView mcMessageDocumentTitle,
      @NonNull ImageView mcMessageFile, @NonNull ProgressBar mcProgressWheel) {
    this.rootView = rootView;
    this.mcMessageDocumentDownloadingError = mcMessageDocumentDownloadingError;
    this.mcMessageDocumentSubtitle = mcMessageDocumentSubtitle;
    this.mcMessageDocumentTitle = mcMessageDocumentTitle;
    this.mcMessageFile = mcMessageFile;
    this.mcProgressWheel = mcProgressWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationMessageFileInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationMessageFileInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the ConstraintLayout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.mc_conversation_message_file_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationMessageFileInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Checks run in the order downloading error, subtitle, title, file, progress wheel. If title
      // and file are both absent, id still holds the title id at the break, so the error names
      // mc_message_document_title.
      id = R.id.mc_message_document_downloading_error;
      ImageView mcMessageDocumentDownloadingError = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageDocumentDownloadingError == null) {
        break missingId;
      }

      id = R.id.mc_message_document_subtitle;
      TextView mcMessageDocumentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageDocumentSubtitle == null) {
        break missingId;
      }

      id = R.id.mc_message_document_title;
      TextView mcMessageDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageDocumentTitle == null) {
        break missingId;
      }

      id = R.id.mc_message_file;
      ImageView mcMessageFile = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageFile == null) {
        break missingId;
      }

      id = R.id.mc_progress_wheel;
      ProgressBar mcProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (mcProgressWheel == null) {
        break missingId;
      }

      // The cast happens only after every lookup has passed, so a root of the wrong type that has
      // all five children throws ClassCastException here. A root that is not a ViewGroup fails the
      // first lookup instead and reports mc_message_document_downloading_error.
      return new McConversationMessageFileInBinding((ConstraintLayout) rootView,
          mcMessageDocumentDownloadingError, mcMessageDocumentSubtitle, mcMessageDocumentTitle,
          mcMessageFile, mcProgressWheel);
    }
    // getResourceName resolves the id left by the break to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
