/*
 * Binds the mc_inbox_extra_toolbar layout, whose single view is a MaterialToolbar root. bind does
 * no lookups: it casts the root once and stores it both as the root and as mcInboxExtraToolbar, so
 * the two always refer to the same toolbar.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.messaging.core.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class McInboxExtraToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar mcInboxExtraToolbar;

  private McInboxExtraToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar mcInboxExtraToolbar) {
    this.rootView = rootView;
    this.mcInboxExtraToolbar = mcInboxExtraToolbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static McInboxExtraToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the toolbar is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxExtraToolbarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. Attaching is done below and requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.mc_inbox_extra_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McInboxExtraToolbarBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check is what stops a null root from producing a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialToolbar makes this cast throw ClassCastException.
    MaterialToolbar mcInboxExtraToolbar =
        (MaterialToolbar) rootView;

    return new McInboxExtraToolbarBinding((MaterialToolbar) rootView, mcInboxExtraToolbar);
  }
}
