/*
 * Binds the dual pane inbox layout: a FrameLayout root and one required FrameLayout child that
 * holds the conversation fragment. inflate always returns through bind. bind looks up that single
 * child and throws a NullPointerException naming the id if it is absent, and it fails the cast if
 * the root is not a FrameLayout.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;

public final class McInboxDualPaneFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout conversationFragmentContainer;

  private McInboxDualPaneFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout conversationFragmentContainer) {
    this.rootView = rootView;
    this.conversationFragmentContainer = conversationFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McInboxDualPaneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxDualPaneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the returned view the layout's root while still using parent for
    // layout params. Manual attachment afterwards gives callers the attached view together with a
    // binding to it.
    View root = inflater.inflate(R.layout.mc_inbox_dual_pane_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McInboxDualPaneFragmentBinding bind(@NonNull View rootView) {
    // The lookup searches under the root, so a root that itself carries this id does not satisfy
    // it.
    FrameLayout conversationFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.conversationFragmentContainer);
    if (conversationFragmentContainer == null) {
      // The message ends with the package-qualified name of the container id, which is how the
      // missing child is identified.
      String missingId = rootView.getResources().getResourceName(R.id.conversationFragmentContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout; the container child was checked above, but the root's type
    // is enforced only by this cast.
    return new McInboxDualPaneFragmentBinding((FrameLayout) rootView, conversationFragmentContainer);
  }
}
