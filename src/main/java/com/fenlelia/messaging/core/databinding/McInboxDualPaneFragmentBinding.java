/*
 * Binds the mc_inbox_dual_pane_fragment layout, whose FrameLayout root holds a conversation
 * container and an included single-pane layout. inflate inflates the layout and calls bind. bind
 * finds both children, wraps the single-pane view in its own McInboxSinglePaneFragmentBinding and
 * passes the results to the private constructor. If either child is absent, bind throws instead of
 * returning a partly filled binding.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

public final class McInboxDualPaneFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout conversationFragmentContainer;

  /**
   * A nested binding rather than a raw view, so callers reach the single-pane layout's views
   * through that binding's fields.
   */
  @NonNull
  public final McInboxSinglePaneFragmentBinding singlePaneContainer;

  private McInboxDualPaneFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout conversationFragmentContainer,
      @NonNull McInboxSinglePaneFragmentBinding singlePaneContainer) {
    this.rootView = rootView;
    this.conversationFragmentContainer = conversationFragmentContainer;
    this.singlePaneContainer = singlePaneContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McInboxDualPaneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxDualPaneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params. Attaching happens only
    // through addView when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.mc_inbox_dual_pane_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McInboxDualPaneFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.conversationFragmentContainer;
      FrameLayout conversationFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationFragmentContainer == null) {
        break missingId;
      }

      id = R.id.singlePaneContainer;
      View singlePaneContainer = ViewBindings.findChildViewById(rootView, id);
      if (singlePaneContainer == null) {
        break missingId;
      }
      // The included layout is bound only after both lookups have succeeded, and the raw View is
      // not kept.
      McInboxSinglePaneFragmentBinding binding_singlePaneContainer = McInboxSinglePaneFragmentBinding.bind(singlePaneContainer);

      return new McInboxDualPaneFragmentBinding((FrameLayout) rootView,
          conversationFragmentContainer, binding_singlePaneContainer);
    }
    // For example, if singlePaneContainer is absent, id still holds R.id.singlePaneContainer, and
    // that ID's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
