/*
 * Maps the rental index info dialog layout to typed fields for its title, body and two buttons.
 * inflate builds the view tree and hands its root to bind, and callers that already hold a root
 * can call bind directly. bind resolves every child by identifier and throws on the first one
 * absent, so a returned instance always has all four children set.
 */
package com.zalsafen.lantevex.pta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.pta.R;

public final class ViewRentalIndexInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView rentalIndexDialogBody;

  @NonNull
  public final MaterialButton rentalIndexDialogCancelButton;

  @NonNull
  public final MaterialButton rentalIndexDialogOkButton;

  @NonNull
  public final MaterialTextView rentalIndexDialogTitle;

  private ViewRentalIndexInfoDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView rentalIndexDialogBody,
      @NonNull MaterialButton rentalIndexDialogCancelButton,
      @NonNull MaterialButton rentalIndexDialogOkButton,
      @NonNull MaterialTextView rentalIndexDialogTitle) {
    this.rootView = rootView;
    this.rentalIndexDialogBody = rentalIndexDialogBody;
    this.rentalIndexDialogCancelButton = rentalIndexDialogCancelButton;
    this.rentalIndexDialogOkButton = rentalIndexDialogOkButton;
    this.rentalIndexDialogTitle = rentalIndexDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRentalIndexInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent shape the layout params, and the
    // returned view is the inflated root, which is what bind needs.
    View root = inflater.inflate(R.layout.view_rental_index_info_dialog, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRentalIndexInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its identifier in id before searching, so a break leaves id naming the
    // first missing child; the checks run body, cancel, ok, title.
    missingId: {
      id = R.id.rental_index_dialog_body;
      MaterialTextView rentalIndexDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexDialogBody == null) {
        break missingId;
      }

      id = R.id.rental_index_dialog_cancel_button;
      MaterialButton rentalIndexDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.rental_index_dialog_ok_button;
      MaterialButton rentalIndexDialogOkButton = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexDialogOkButton == null) {
        break missingId;
      }

      id = R.id.rental_index_dialog_title;
      MaterialTextView rentalIndexDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexDialogTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat; a root of another type ends in a
      // ClassCastException instead of the missing-view error.
      return new ViewRentalIndexInfoDialogBinding((LinearLayoutCompat) rootView,
          rentalIndexDialogBody, rentalIndexDialogCancelButton, rentalIndexDialogOkButton,
          rentalIndexDialogTitle);
    }
    // Reached only through a break, so id belongs to the child whose lookup returned null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
