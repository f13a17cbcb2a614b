package com.fenlelia.lantevex.messaging.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.lantevex.messaging.presentation.R;

public final class MyInboxConversationViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout conversationContainer;

  private MyInboxConversationViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout conversationContainer) {
    this.rootView = rootView;
    this.conversationContainer = conversationContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInboxConversationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInboxConversationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.my_inbox_conversation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInboxConversationViewBinding bind(@NonNull View rootView) {
    // This check runs despite the NonNull annotation, so a null root fails with a message naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container and the root are the same object, and the cast throws if the root is not a
    // FrameLayout.
    FrameLayout conversationContainer = (FrameLayout) rootView;

    return new MyInboxConversationViewBinding((FrameLayout) rootView, conversationContainer);
  }
}
