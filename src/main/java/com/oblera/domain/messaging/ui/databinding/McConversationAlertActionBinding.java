/*
 * Binds the mc_conversation_alert_action layout, whose root is itself the single TextView it
 * exposes. inflate builds the view and passes it to bind. bind casts the root and uses it both as
 * the root and as mcConversationAlertActionText, so the two fields refer to the same object.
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

public final class McConversationAlertActionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView mcConversationAlertActionText;

  private McConversationAlertActionBinding(@NonNull TextView rootView,
      @NonNull TextView mcConversationAlertActionText) {
    this.rootView = rootView;
    this.mcConversationAlertActionText = mcConversationAlertActionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationAlertActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationAlertActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_conversation_alert_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationAlertActionBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name when a null root gets past the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed: the root must itself be a TextView, or the cast throws
    // ClassCastException.
    TextView mcConversationAlertActionText = (TextView) rootView;

    return new McConversationAlertActionBinding((TextView) rootView, mcConversationAlertActionText);
  }
}
