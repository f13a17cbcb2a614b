/*
 * Binds a layout whose whole tree is one TextView for an integration action, so no child lookup is
 * needed. inflate creates the view, and bind casts it and exposes it both as the root and as
 * mcTextViewIntegrationAction.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.domain.messaging.ui.R;

public final class McConversationIntegrationActionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView mcTextViewIntegrationAction;

  private McConversationIntegrationActionItemBinding(@NonNull TextView rootView,
      @NonNull TextView mcTextViewIntegrationAction) {
    this.rootView = rootView;
    this.mcTextViewIntegrationAction = mcTextViewIntegrationAction;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationIntegrationActionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationIntegrationActionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so bind receives the TextView itself; given the parent instead, the
    // cast in bind would fail.
    View root = inflater.inflate(R.layout.mc_conversation_integration_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationIntegrationActionItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, and casting null succeeds, so without
    // this check bind would return a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The action text view and the root are one object; a root of another type throws
    // ClassCastException.
    TextView mcTextViewIntegrationAction = (TextView) rootView;

    return new McConversationIntegrationActionItemBinding((TextView) rootView,
        mcTextViewIntegrationAction);
  }
}
