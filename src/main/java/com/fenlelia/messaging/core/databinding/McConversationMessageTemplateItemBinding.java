/*
 * Wraps a layout that is just one TextView, exposed as both the binding root and
 * mcTextViewMessageTemplate. bind has nothing to search for: it rejects a null view and casts it.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.messaging.core.R;

public final class McConversationMessageTemplateItemBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;

  /**
   * Same instance getRoot returns.
   */
  @NonNull
  public final TextView mcTextViewMessageTemplate;

  private McConversationMessageTemplateItemBinding(@NonNull TextView rootView,
      @NonNull TextView mcTextViewMessageTemplate) {
    this.rootView = rootView;
    this.mcTextViewMessageTemplate = mcTextViewMessageTemplate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationMessageTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationMessageTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Left unattached so this returns the TextView rather than parent. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.mc_conversation_message_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationMessageTemplateItemBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and end up in the @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a TextView throws ClassCastException here.
    TextView mcTextViewMessageTemplate = (TextView) rootView;

    return new McConversationMessageTemplateItemBinding((TextView) rootView,
        mcTextViewMessageTemplate);
  }
}
