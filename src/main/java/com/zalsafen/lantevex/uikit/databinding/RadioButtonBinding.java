/*
 * Binds an already inflated radio row, finding its description text view and RadioButton by id and
 * keeping them with the root View. There is no inflate method, so the caller must supply the row
 * view, for example one added to a radio container.
 */
package com.zalsafen.lantevex.uikit.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.uikit.R;

public final class RadioButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final RadioButton radio;

  private RadioButtonBinding(@NonNull View rootView, @NonNull MaterialTextView description,
      @NonNull RadioButton radio) {
    this.rootView = rootView;
    this.description = description;
    this.radio = radio;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the id of the missing view.
    int id;
    // Description is looked up before radio, and the first null leaves the block with id still set
    // to that view.
    missingId: {
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast is needed whatever the row layout's root type
      // is.
      return new RadioButtonBinding(rootView, description, radio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
