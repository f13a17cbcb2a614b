/*
 * Binds the incoming file message layout: a ConstraintLayout holding an error icon, title and
 * subtitle texts, a file image and a progress bar. inflate builds the view tree and passes its
 * root to bind. bind looks up each child by id in a fixed order and only then casts the root. The
 * first child that cannot be found stops the lookups and is named in a NullPointerException, so
 * the constructor is reached only when all five were found.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

public final class McConversationMessageFileInBinding implements ViewBinding {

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
      ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching is done separately so the returned view is
    // this layout's root and not parent.
    View root = inflater.inflate(R.layout.mc_conversation_message_file_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationMessageFileInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mc_message_document_downloading_error;
      // The order of the five checks decides which id is reported when several are missing. With
      // title and file both absent, the title id is named.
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

      // The ConstraintLayout cast comes last. A root of another type that has all children present
      // therefore throws ClassCastException instead of the missing-view error.
      return new McConversationMessageFileInBinding((ConstraintLayout) rootView,
          mcMessageDocumentDownloadingError, mcMessageDocumentSubtitle, mcMessageDocumentTitle,
          mcMessageFile, mcProgressWheel);
    }
    // The label and this String share a name without conflict, since Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
