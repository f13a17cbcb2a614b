/*
 * Wraps the empty inbox layout, whose root is a FragmentContainerView exposed again as
 * mcEmptyInbox. bind looks up no children, so its only outcomes are a binding around that root, a
 * NullPointerException with the message rootView for a null argument, or a failed cast when the
 * root is another view type.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.oblera.domain.messaging.ui.R;

public final class McInboxEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView mcEmptyInbox;

  private McInboxEmptyViewBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView mcEmptyInbox) {
    this.rootView = rootView;
    this.mcEmptyInbox = mcEmptyInbox;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static McInboxEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The container view is inflated detached so that it is the returned view, then added to
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mc_inbox_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McInboxEmptyViewBinding bind(@NonNull View rootView) {
    // This turns a null root into a NullPointerException named after the parameter, before the
    // casts are reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView mcEmptyInbox = (FragmentContainerView) rootView;

    // Both fields hold the same FragmentContainerView object.
    return new McInboxEmptyViewBinding((FragmentContainerView) rootView, mcEmptyInbox);
  }
}
