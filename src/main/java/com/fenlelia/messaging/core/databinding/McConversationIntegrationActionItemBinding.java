/*
 * Binds the mc_conversation_integration_action_item layout, whose entire tree is a single
 * TextView. bind performs no child lookups: it checks the root for null, casts it and stores it
 * both as the root and as mcTextViewIntegrationAction.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.messaging.core.R;

/**
 * The binding class for the mc_conversation_integration_action_item layout file.
 */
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
  public static McConversationIntegrationActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationIntegrationActionItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the TextView itself. addView then attaches it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mc_conversation_integration_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationIntegrationActionItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below, since casting null succeeds, and
    // yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView mcTextViewIntegrationAction = (TextView) rootView;

    return new McConversationIntegrationActionItemBinding((TextView) rootView,
        mcTextViewIntegrationAction);
  }
}
