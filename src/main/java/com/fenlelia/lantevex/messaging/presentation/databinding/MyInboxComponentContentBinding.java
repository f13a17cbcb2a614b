package com.fenlelia.lantevex.messaging.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.lantevex.messaging.presentation.R;

public final class MyInboxComponentContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout inboxFragmentContainer;

  @NonNull
  public final FrameLayout inboxLoginContainer;

  @NonNull
  public final ProgressBar progressBar;

  private MyInboxComponentContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout inboxFragmentContainer, @NonNull FrameLayout inboxLoginContainer,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.inboxFragmentContainer = inboxFragmentContainer;
    this.inboxLoginContainer = inboxLoginContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInboxComponentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInboxComponentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because attaching is done by hand below; with attachToParent true
    // and a null parent, addView throws.
    View root = inflater.inflate(R.layout.my_inbox_component_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInboxComponentContentBinding bind(@NonNull View rootView) {
    // Holds the ID that was tried last, so after a break it names the first view that was not
    // found. For example, if inbox_login_container is absent, id equals
    // R.id.inbox_login_container, and progress_bar is never looked up.
    int id;
    missingId: {
      id = R.id.inbox_fragment_container;
      FrameLayout inboxFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (inboxFragmentContainer == null) {
        break missingId;
      }

      id = R.id.inbox_login_container;
      FrameLayout inboxLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (inboxLoginContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a FrameLayout fails here
      // with ClassCastException.
      return new MyInboxComponentContentBinding((FrameLayout) rootView, inboxFragmentContainer,
          inboxLoginContainer, progressBar);
    }
    // The name is only resolved on the failure path, so a successful bind does no resource lookups
    // beyond the three finds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
