/*
 * Holds typed references to the views of a file-attachment screen: image and text views, a
 * progress bar, a recent-files list and a nested permission area under a ConstraintLayout root.
 * Callers get an instance from inflate, which builds the layout and passes it to bind, or from
 * bind on a view tree that already exists. bind looks up each required child by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. All fields are final
 * and set once by the private constructor, so an instance stays tied to one view tree.
 */
package io.getstream.chat.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.getstream.chat.android.ui.R;

public final class StreamUiFragmentAttachmentFileBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot(); bind passes the same object for
   * dialogContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioAccessImageView;

  @NonNull
  public final TextView audioAccessTextView;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView emptyPlaceholderTextView;

  @NonNull
  public final ImageView fileManagerImageView;

  /**
   * A nested binding over the included permission subtree rather than a plain view, so its own
   * children are reached through this object.
   */
  @NonNull
  public final StreamUiAttachmentPermissionViewBinding grantPermissionsInclude;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recentFilesRecyclerView;

  @NonNull
  public final TextView recentFilesTextView;

  @NonNull
  public final ImageView visualMediaAccessImageView;

  @NonNull
  public final TextView visualMediaAccessTextView;

  /**
   * Private so that instances come only from bind, which calls this only after every lookup has
   * returned a non-null view.
   */
  private StreamUiFragmentAttachmentFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioAccessImageView, @NonNull TextView audioAccessTextView,
      @NonNull ConstraintLayout dialogContainer, @NonNull TextView emptyPlaceholderTextView,
      @NonNull ImageView fileManagerImageView,
      @NonNull StreamUiAttachmentPermissionViewBinding grantPermissionsInclude, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recentFilesRecyclerView, @NonNull TextView recentFilesTextView,
      @NonNull ImageView visualMediaAccessImageView, @NonNull TextView visualMediaAccessTextView) {
    this.rootView = rootView;
    this.audioAccessImageView = audioAccessImageView;
    this.audioAccessTextView = audioAccessTextView;
    this.dialogContainer = dialogContainer;
    this.emptyPlaceholderTextView = emptyPlaceholderTextView;
    this.fileManagerImageView = fileManagerImageView;
    this.grantPermissionsInclude = grantPermissionsInclude;
    this.progressBar = progressBar;
    this.recentFilesRecyclerView = recentFilesRecyclerView;
    this.recentFilesTextView = recentFilesTextView;
    this.visualMediaAccessImageView = visualMediaAccessImageView;
    this.visualMediaAccessTextView = visualMediaAccessTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamUiFragmentAttachmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToParent as false even when attaching, so parent can still supply layout
    // parameters for the root while addView does the actual attach; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.stream_ui_fragment_attachment_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamUiFragmentAttachmentFileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that lookup's id,
    // which the code after the block reports. Because lookups run in a fixed order, the first
    // absent view wins: if both progressBar and recentFilesTextView are absent, the message names
    // progressBar.
    missingId: {
      id = R.id.audioAccessImageView;
      ImageView audioAccessImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioAccessImageView == null) {
        break missingId;
      }

      id = R.id.audioAccessTextView;
      TextView audioAccessTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioAccessTextView == null) {
        break missingId;
      }

      // No lookup here and id is not updated; the root must itself be a ConstraintLayout, or this
      // cast throws ClassCastException.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      id = R.id.emptyPlaceholderTextView;
      TextView emptyPlaceholderTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholderTextView == null) {
        break missingId;
      }

      id = R.id.fileManagerImageView;
      ImageView fileManagerImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileManagerImageView == null) {
        break missingId;
      }

      id = R.id.grantPermissionsInclude;
      View grantPermissionsInclude = ViewBindings.findChildViewById(rootView, id);
      if (grantPermissionsInclude == null) {
        break missingId;
      }
      // A view missing inside the included subtree makes this nested bind throw its own exception,
      // not one that names an id from this layout.
      StreamUiAttachmentPermissionViewBinding binding_grantPermissionsInclude = StreamUiAttachmentPermissionViewBinding.bind(grantPermissionsInclude);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recentFilesRecyclerView;
      RecyclerView recentFilesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentFilesRecyclerView == null) {
        break missingId;
      }

      id = R.id.recentFilesTextView;
      TextView recentFilesTextView = ViewBindings.findChildViewById(rootView, id);
      if (recentFilesTextView == null) {
        break missingId;
      }

      id = R.id.visualMediaAccessImageView;
      ImageView visualMediaAccessImageView = ViewBindings.findChildViewById(rootView, id);
      if (visualMediaAccessImageView == null) {
        break missingId;
      }

      id = R.id.visualMediaAccessTextView;
      TextView visualMediaAccessTextView = ViewBindings.findChildViewById(rootView, id);
      if (visualMediaAccessTextView == null) {
        break missingId;
      }

      return new StreamUiFragmentAttachmentFileBinding((ConstraintLayout) rootView, audioAccessImageView,
          audioAccessTextView, dialogContainer, emptyPlaceholderTextView, fileManagerImageView,
          binding_grantPermissionsInclude, progressBar, recentFilesRecyclerView, recentFilesTextView,
          visualMediaAccessImageView, visualMediaAccessTextView);
    }
    // Turns the numeric id into its readable resource name for the message, so the error points to
    // the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
