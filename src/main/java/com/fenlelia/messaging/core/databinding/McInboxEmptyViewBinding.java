/*
 * Binds the mc_inbox_empty_view layout, whose only view is a FragmentContainerView root. The same
 * object is returned by getRoot and stored in the mcEmptyInbox field. No child lookup happens, so
 * bind cannot fail on a missing ID.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.messaging.core.R;

public final class McInboxEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxEmptyViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true, the root is added by hand, so a null parent fails at addView.
    View root = inflater.inflate(R.layout.mc_inbox_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McInboxEmptyViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". Casting null does not throw, so without
    // this check both fields could end up null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    FragmentContainerView mcEmptyInbox =
        (FragmentContainerView) rootView;

    return new McInboxEmptyViewBinding((FragmentContainerView) rootView, mcEmptyInbox);
  }
}
