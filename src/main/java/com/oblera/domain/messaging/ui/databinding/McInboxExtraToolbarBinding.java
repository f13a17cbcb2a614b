/*
 * Wraps the inflated mc_inbox_extra_toolbar layout, whose root view is itself the MaterialToolbar,
 * so the private root field and the public toolbar field point at one object. Either inflate
 * method builds the view and hands it to bind, which only checks and casts the root; no child
 * lookup happens here.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.oblera.domain.messaging.ui.R;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxExtraToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params; the
    // view is attached by hand below only when asked.
    View root = inflater.inflate(R.layout.mc_inbox_extra_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McInboxExtraToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialToolbar mcInboxExtraToolbar = (MaterialToolbar) rootView;

    return new McInboxExtraToolbarBinding((MaterialToolbar) rootView, mcInboxExtraToolbar);
  }
}
