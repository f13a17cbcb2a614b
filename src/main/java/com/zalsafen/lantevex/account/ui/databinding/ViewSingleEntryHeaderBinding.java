/*
 * Binds the header layout's close icon and title view to typed fields on a LinearLayoutCompat
 * root. Only bind is offered, so callers pass a view that was inflated elsewhere. bind looks up
 * both children by ID and fails with a NullPointerException that names the first one absent.
 */
package com.zalsafen.lantevex.account.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.account.ui.R;

public final class ViewSingleEntryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView authClose;

  @NonNull
  public final MaterialTextView singleEntryHeaderTitle;

  private ViewSingleEntryHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView authClose, @NonNull MaterialTextView singleEntryHeaderTitle) {
    this.rootView = rootView;
    this.authClose = authClose;
    this.singleEntryHeaderTitle = singleEntryHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleEntryHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the missing view. If authClose is
    // absent, the title is never searched and the message reports the ID of authClose.
    missingId: {
      id = R.id.authClose;
      AppCompatImageView authClose = ViewBindings.findChildViewById(rootView, id);
      if (authClose == null) {
        break missingId;
      }

      id = R.id.singleEntryHeaderTitle;
      MaterialTextView singleEntryHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleEntryHeaderTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new ViewSingleEntryHeaderBinding((LinearLayoutCompat) rootView, authClose,
          singleEntryHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
