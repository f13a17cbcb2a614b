/*
 * Binds the single-pane inbox fragment layout, a LinearLayoutCompat root holding a MaterialToolbar
 * and a ViewFlipper. Inflating goes through bind, which requires both children and throws with the
 * resource name of the first one not found, so a returned binding always has both set.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.oblera.domain.messaging.ui.R;

public final class McInboxSinglePaneFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialToolbar mcInboxToolbar;

  @NonNull
  public final ViewFlipper mcViewSwitcher;

  private McInboxSinglePaneFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialToolbar mcInboxToolbar, @NonNull ViewFlipper mcViewSwitcher) {
    this.rootView = rootView;
    this.mcInboxToolbar = mcInboxToolbar;
    this.mcViewSwitcher = mcViewSwitcher;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static McInboxSinglePaneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxSinglePaneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_inbox_single_pane_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McInboxSinglePaneFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The toolbar is looked up first, so if both children are missing the error names
      // mc_inbox_toolbar.
      id = R.id.mc_inbox_toolbar;
      MaterialToolbar mcInboxToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxToolbar == null) {
        break missingId;
      }

      id = R.id.mc_view_switcher;
      ViewFlipper mcViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (mcViewSwitcher == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new McInboxSinglePaneFragmentBinding((LinearLayoutCompat) rootView, mcInboxToolbar,
          mcViewSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
