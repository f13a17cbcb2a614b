/*
 * Wraps the row_suggestedads_header layout, a LinearLayout whose children are not exposed, so the
 * binding carries only the root. inflate creates the row and passes it to bind, which checks for
 * null and casts.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.propertycard_ui.R;

public final class RowSuggestedadsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RowSuggestedadsHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSuggestedadsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row itself; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_suggestedads_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSuggestedadsHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a LinearLayout.
    return new RowSuggestedadsHeaderBinding((LinearLayout) rootView);
  }
}
