/*
 * Binds the inbox single-pane layout, whose root is a LinearLayoutCompat, to typed references for
 * its toolbar and its ViewFlipper. Both inflate overloads create the view tree and pass its root
 * to bind, which looks up each child by ID and either builds the binding or throws.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.google.android.material.appbar.MaterialToolbar;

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
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent to build the root's layout params, and
    // adding the root afterwards means bind receives the layout's own root rather than the parent.
    // When attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.mc_inbox_single_pane_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McInboxSinglePaneFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break carries the ID that failed. For example, a
      // found toolbar with a missing flipper leaves id at R.id.mc_view_switcher, and that name
      // ends up in the exception message.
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

      // This cast requires the layout's root to be a LinearLayoutCompat; any other root type
      // throws ClassCastException here.
      return new McInboxSinglePaneFragmentBinding((LinearLayoutCompat) rootView, mcInboxToolbar,
          mcViewSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
