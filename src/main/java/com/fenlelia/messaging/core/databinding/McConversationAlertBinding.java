/*
 * Binds the views of the mc_conversation_alert layout into typed fields, so callers reach the
 * alert's action list, close and icon images, and text and title views without repeated lookups.
 * Both inflate overloads inflate the layout and pass its root to bind. bind finds each child by ID
 * in a fixed order and builds the instance only when all five are present. The root itself must be
 * a ConversationAlertView. The first missing child ends the lookup with a NullPointerException
 * that names that resource.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.fenlelia.messaging.core.conversation.ui.views.ConversationAlertView;

public final class McConversationAlertBinding implements ViewBinding {
  @NonNull
  private final ConversationAlertView rootView;

  @NonNull
  public final RecyclerView mcConversationAlertActions;

  @NonNull
  public final ImageView mcConversationAlertClose;

  @NonNull
  public final ImageView mcConversationAlertIcon;

  @NonNull
  public final TextView mcConversationAlertText;

  @NonNull
  public final TextView mcConversationAlertTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each child exists.
   */
  private McConversationAlertBinding(@NonNull ConversationAlertView rootView,
      @NonNull RecyclerView mcConversationAlertActions,
      @NonNull ImageView mcConversationAlertClose, @NonNull ImageView mcConversationAlertIcon,
      @NonNull TextView mcConversationAlertText, @NonNull TextView mcConversationAlertTitle) {
    this.rootView = rootView;
    this.mcConversationAlertActions = mcConversationAlertActions;
    this.mcConversationAlertClose = mcConversationAlertClose;
    this.mcConversationAlertIcon = mcConversationAlertIcon;
    this.mcConversationAlertText = mcConversationAlertText;
    this.mcConversationAlertTitle = mcConversationAlertTitle;
  }

  @Override
  @NonNull
  public ConversationAlertView getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent; parent
    // still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.mc_conversation_alert, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so after a break id holds the first one not
    // found; e.g. if the actions list exists but the close image does not, the message names
    // mc_conversation_alert_close.
    missingId: {
      id = R.id.mc_conversation_alert_actions;
      RecyclerView mcConversationAlertActions = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAlertActions == null) {
        break missingId;
      }

      id = R.id.mc_conversation_alert_close;
      ImageView mcConversationAlertClose = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAlertClose == null) {
        break missingId;
      }

      id = R.id.mc_conversation_alert_icon;
      ImageView mcConversationAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAlertIcon == null) {
        break missingId;
      }

      id = R.id.mc_conversation_alert_text;
      TextView mcConversationAlertText = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAlertText == null) {
        break missingId;
      }

      id = R.id.mc_conversation_alert_title;
      TextView mcConversationAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAlertTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConversationAlertView; any other root type
      // throws ClassCastException.
      return new McConversationAlertBinding((ConversationAlertView) rootView,
          mcConversationAlertActions, mcConversationAlertClose, mcConversationAlertIcon,
          mcConversationAlertText, mcConversationAlertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
