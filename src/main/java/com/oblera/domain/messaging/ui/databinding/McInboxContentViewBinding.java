/*
 * Wraps the inbox content layout, whose root is itself the RecyclerView exposed as mcRecyclerView.
 * No child lookups are made, so bind only rejects a null root and fails the cast when the root is
 * not a RecyclerView.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.oblera.domain.messaging.ui.R;

public final class McInboxContentViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView mcRecyclerView;

  private McInboxContentViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView mcRecyclerView) {
    this.rootView = rootView;
    this.mcRecyclerView = mcRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static McInboxContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout params come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the RecyclerView itself, because attachToRoot is false. Attaching by
    // hand afterwards keeps that view, rather than parent, as the argument to bind.
    View root = inflater.inflate(R.layout.mc_inbox_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McInboxContentViewBinding bind(@NonNull View rootView) {
    // A null root raises NullPointerException with the message rootView before either cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView mcRecyclerView = (RecyclerView) rootView;

    // rootView and mcRecyclerView are the same object.
    return new McInboxContentViewBinding((RecyclerView) rootView, mcRecyclerView);
  }
}
