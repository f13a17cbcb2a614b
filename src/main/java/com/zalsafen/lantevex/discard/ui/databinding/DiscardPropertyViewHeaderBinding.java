/*
 * Inflates or binds a header layout with a LinearLayout root containing one ComposeView. inflate()
 * builds the view detached and attaches it to parent only if asked, then calls bind(). bind()
 * requires the compose_view child and throws a NullPointerException naming that ID when the child
 * is absent.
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

public final class DiscardPropertyViewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private DiscardPropertyViewHeaderBinding(@NonNull LinearLayout rootView,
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
  public static DiscardPropertyViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the header root itself; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.discard_property_view_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException, since parent is
      // nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscardPropertyViewHeaderBinding bind(@NonNull View rootView) {
    String missingId;
    int id;

    // a missing required child view throws NullPointerException
    id = R.id.compose_view;
    ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
    if (composeView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when compose_view was found; a root other than LinearLayout throws
    // ClassCastException.
    return new DiscardPropertyViewHeaderBinding((LinearLayout) rootView, composeView);
  }
}
