/*
 * Gives typed access to the title and subtitle text views of a header row whose root must be a
 * LinearLayout. inflate builds the layout without attaching it, optionally adds it to parent, and
 * then hands the new root to bind. bind looks up both children by id and either returns a complete
 * binding or throws a NullPointerException naming the first absent view.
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

public final class DiscardPropertyViewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView discardPropertyHeaderSubTitle;

  @NonNull
  public final MaterialTextView discardPropertyHeaderTitle;

  private DiscardPropertyViewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView discardPropertyHeaderSubTitle,
      @NonNull MaterialTextView discardPropertyHeaderTitle) {
    this.rootView = rootView;
    this.discardPropertyHeaderSubTitle = discardPropertyHeaderSubTitle;
    this.discardPropertyHeaderTitle = discardPropertyHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscardPropertyViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout parameters from parent while leaving the
    // add to the next step. The View returned is the layout's own root, not parent.
    View root = inflater.inflate(R.layout.discard_property_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscardPropertyViewHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The subtitle is looked up before the title, so if both are missing the exception reports
      // the subtitle's id.
      id = R.id.discard_property_header_sub_title;
      MaterialTextView discardPropertyHeaderSubTitle = rootView.findViewById(id);
      if (discardPropertyHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.discard_property_header_title;
      MaterialTextView discardPropertyHeaderTitle = rootView.findViewById(id);
      if (discardPropertyHeaderTitle == null) {
        break missingId;
      }

      // The cast comes only after both lookups succeed. A root that is not a LinearLayout fails
      // here with a ClassCastException rather than the missing-view exception.
      return new DiscardPropertyViewHeaderBinding((LinearLayout) rootView,
          discardPropertyHeaderSubTitle, discardPropertyHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
