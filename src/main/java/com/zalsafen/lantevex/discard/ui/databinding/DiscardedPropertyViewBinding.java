/*
 * Inflates or binds a discarded-property layout with a LinearLayout root and a single required
 * ComposeView child. After an optional attach, inflate() defers to bind(), so both entry points
 * share one lookup. If compose_view is absent, bind() throws a NullPointerException that carries
 * its resource name.
 */
package com.zalsafen.lantevex.discard.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.discard.ui.R;

public final class DiscardedPropertyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private DiscardedPropertyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscardedPropertyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root rather than parent, which is what bind() must
    // receive.
    View root = inflater.inflate(R.layout.discarded_property_view, parent, false);
    if (attachToParent) {
      // parent may be null; passing true for attachToParent with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscardedPropertyViewBinding bind(@NonNull View rootView) {
    String missingId;
    int id;

    // a missing required child view throws NullPointerException
    id = R.id.compose_view;
    ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
    if (composeView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The composed child was found by this point; a root that is not a LinearLayout throws
    // ClassCastException.
    return new DiscardedPropertyViewBinding((LinearLayout) rootView, composeView);
  }
}
