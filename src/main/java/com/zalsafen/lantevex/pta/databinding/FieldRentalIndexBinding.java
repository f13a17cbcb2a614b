/*
 * Binds the rental index field layout, whose root is a LinearLayoutCompat holding a description
 * text and two link texts. inflate builds the layout and passes its root to bind. bind resolves
 * the three texts in order and either returns the filled holder or throws, naming the first absent
 * id.
 */
package com.zalsafen.lantevex.pta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.pta.R;

public final class FieldRentalIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView rentalIndexDescription;

  @NonNull
  public final MaterialTextView rentalIndexLink1;

  @NonNull
  public final MaterialTextView rentalIndexLink2;

  /**
   * Private; instances exist only after bind has found all three texts.
   */
  private FieldRentalIndexBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView rentalIndexDescription, @NonNull MaterialTextView rentalIndexLink1,
      @NonNull MaterialTextView rentalIndexLink2) {
    this.rootView = rootView;
    this.rentalIndexDescription = rentalIndexDescription;
    this.rentalIndexLink1 = rentalIndexLink1;
    this.rentalIndexLink2 = rentalIndexLink2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldRentalIndexBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is always the layout root. Attachment,
    // when requested, happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.field_rental_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldRentalIndexBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // When several texts are absent, the first in lookup order is reported: if rental_index_link1
    // and rental_index_link2 are both missing, the message names rental_index_link1.
    missingId: {
      id = R.id.rental_index_description;
      MaterialTextView rentalIndexDescription = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexDescription == null) {
        break missingId;
      }

      id = R.id.rental_index_link1;
      MaterialTextView rentalIndexLink1 = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexLink1 == null) {
        break missingId;
      }

      id = R.id.rental_index_link2;
      MaterialTextView rentalIndexLink2 = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexLink2 == null) {
        break missingId;
      }

      // The cast means bind works only on a LinearLayoutCompat root; any other root type throws
      // ClassCastException.
      return new FieldRentalIndexBinding((LinearLayoutCompat) rootView, rentalIndexDescription,
          rentalIndexLink1, rentalIndexLink2);
    }
    // The int id is converted back to its resource name so the exception names the missing view,
    // not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
