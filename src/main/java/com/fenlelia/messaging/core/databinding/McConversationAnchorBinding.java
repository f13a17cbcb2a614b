/*
 * Wraps the inflated mc_conversation_anchor layout so callers reach its views through typed fields
 * instead of repeated lookups. The inflate overloads build the view tree and hand its root to
 * bind. bind casts that root to a LinearLayout, finds the icon child and builds the binding. If
 * the icon is absent, it throws a NullPointerException naming the resource.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

/**
 * The binding class for the mc_conversation_anchor layout file.
 */
public final class McConversationAnchorBinding implements ViewBinding {
  /**
   * Same object as mcConversationAnchor, since bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mcConversationAnchor;

  @NonNull
  public final ImageView mcConversationAnchorIcon;

  private McConversationAnchorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mcConversationAnchor, @NonNull ImageView mcConversationAnchorIcon) {
    this.rootView = rootView;
    this.mcConversationAnchor = mcConversationAnchor;
    this.mcConversationAnchorIcon = mcConversationAnchorIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationAnchorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the layout's own root, which bind
    // casts to a LinearLayout. Attaching afterwards keeps that root while still adding it to the
    // parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.mc_conversation_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationAnchorBinding bind(@NonNull View rootView) {
    LinearLayout mcConversationAnchor = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.mc_conversation_anchor_icon;
      ImageView mcConversationAnchorIcon = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAnchorIcon == null) {
        break missingId;
      }

      return new McConversationAnchorBinding((LinearLayout) rootView, mcConversationAnchor,
          mcConversationAnchorIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
