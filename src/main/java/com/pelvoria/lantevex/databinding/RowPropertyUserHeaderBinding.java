/*
 * Binds a header row that exposes a single title text view under a LinearLayout root. inflate
 * creates the layout detached and attaches it to parent only when attachToParent is true. In both
 * cases it returns bind's result for the new root.
 */
package com.pelvoria.lantevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvoria.lantevex.lantevex.R;
import com.google.android.material.textview.MaterialTextView;

public final class RowPropertyUserHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView discardPropertyHeaderTitle;

  private RowPropertyUserHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView discardPropertyHeaderTitle) {
    this.rootView = rootView;
    this.discardPropertyHeaderTitle = discardPropertyHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPropertyUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with false supplies layout parameters without attaching, so the View returned
    // is the header's own root.
    View root = inflater.inflate(R.layout.row_property_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPropertyUserHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With only one required view, this is the only id the exception can ever report.
      id = R.id.discard_property_header_title;
      MaterialTextView discardPropertyHeaderTitle = rootView.findViewById(id);
      if (discardPropertyHeaderTitle == null) {
        break missingId;
      }

      // The root is cast only after the title is found. A root that is not a LinearLayout throws a
      // ClassCastException here.
      return new RowPropertyUserHeaderBinding((LinearLayout) rootView, discardPropertyHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
