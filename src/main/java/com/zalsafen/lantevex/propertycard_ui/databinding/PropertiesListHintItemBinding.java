/*
 * Binds the properties_list_hint_item layout, a FrameLayout root containing one HintViewComponent.
 * inflate creates the view detached and passes it to bind, which finds the hint by ID and throws a
 * NullPointerException naming the ID if it is absent.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.propertycard_ui.R;
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent;

public final class PropertiesListHintItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HintViewComponent hintMessage;

  private PropertiesListHintItemBinding(@NonNull FrameLayout rootView,
      @NonNull HintViewComponent hintMessage) {
    this.rootView = rootView;
    this.hintMessage = hintMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertiesListHintItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.properties_list_hint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertiesListHintItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error after the labeled block can name it; with a
    // single lookup it is always hint_message.
    int id;
    missingId: {
      id = R.id.hint_message;
      HintViewComponent hintMessage = ViewBindings.findChildViewById(rootView, id);
      if (hintMessage == null) {
        break missingId;
      }

      // Reached only when the hint was found; the root must be a FrameLayout or the cast throws.
      return new PropertiesListHintItemBinding((FrameLayout) rootView, hintMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
