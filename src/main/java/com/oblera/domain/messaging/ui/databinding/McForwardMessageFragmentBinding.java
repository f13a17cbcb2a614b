/*
 * Binds the forward message screen's seven required views to typed fields: a divider, the
 * conversation list, the selected-limit text, a SendImageButton, the text input, the toolbar and
 * the top app bar. Both inflate overloads end in bind, and bind can also take a root that is
 * already inflated. bind searches under the root for each id in declaration order and stops at the
 * first one it cannot find. It then throws a NullPointerException that carries that id's resource
 * name, so only the earliest missing view is ever reported. A view that has the right id but the
 * wrong class fails with ClassCastException at the typed assignment.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.conversation.views.SendImageButton;

public final class McForwardMessageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mcForwardMessageBottomDivider;

  @NonNull
  public final RecyclerView mcForwardMessageConversations;

  @NonNull
  public final TextView mcForwardMessageConversationsSelectedLimitText;

  @NonNull
  public final SendImageButton mcForwardMessageSendButton;

  @NonNull
  public final EditText mcForwardMessageTextInput;

  @NonNull
  public final MaterialToolbar mcForwardMessageToolbar;

  @NonNull
  public final AppBarLayout mcForwardMessageTop;

  private McForwardMessageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mcForwardMessageBottomDivider,
      @NonNull RecyclerView mcForwardMessageConversations,
      @NonNull TextView mcForwardMessageConversationsSelectedLimitText,
      @NonNull SendImageButton mcForwardMessageSendButton,
      @NonNull EditText mcForwardMessageTextInput, @NonNull MaterialToolbar mcForwardMessageToolbar,
      @NonNull AppBarLayout mcForwardMessageTop) {
    this.rootView = rootView;
    this.mcForwardMessageBottomDivider = mcForwardMessageBottomDivider;
    this.mcForwardMessageConversations = mcForwardMessageConversations;
    this.mcForwardMessageConversationsSelectedLimitText = mcForwardMessageConversationsSelectedLimitText;
    this.mcForwardMessageSendButton = mcForwardMessageSendButton;
    this.mcForwardMessageTextInput = mcForwardMessageTextInput;
    this.mcForwardMessageToolbar = mcForwardMessageToolbar;
    this.mcForwardMessageTop = mcForwardMessageTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McForwardMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McForwardMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root while still taking
    // layout params from parent. The root is then added manually, which keeps the returned view
    // suitable for bind.
    View root = inflater.inflate(R.layout.mc_forward_message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McForwardMessageFragmentBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the view that was not found.
    int id;
    // Setting id before every lookup lets the code after the block report the failing view with a
    // single shared path. For example, if the text input is missing, the first four lookups
    // succeed, id is the text input's id at the break, and the toolbar and top bar are never
    // searched.
    missingId: {
      id = R.id.mc_forward_message_bottom_divider;
      // The divider is typed as a plain View, so any view carrying this id satisfies the lookup.
      View mcForwardMessageBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (mcForwardMessageBottomDivider == null) {
        break missingId;
      }

      id = R.id.mc_forward_message_conversations;
      RecyclerView mcForwardMessageConversations = ViewBindings.findChildViewById(rootView, id);
      if (mcForwardMessageConversations == null) {
        break missingId;
      }

      id = R.id.mc_forward_message_conversations_selected_limit_text;
      TextView mcForwardMessageConversationsSelectedLimitText = ViewBindings.findChildViewById(rootView, id);
      if (mcForwardMessageConversationsSelectedLimitText == null) {
        break missingId;
      }

      id = R.id.mc_forward_message_send_button;
      // findChildViewById's generic return is checked against SendImageButton at this assignment,
      // so a view with this id that is not a SendImageButton throws ClassCastException.
      SendImageButton mcForwardMessageSendButton = ViewBindings.findChildViewById(rootView, id);
      if (mcForwardMessageSendButton == null) {
        break missingId;
      }

      id = R.id.mc_forward_message_text_input;
      EditText mcForwardMessageTextInput = ViewBindings.findChildViewById(rootView, id);
      if (mcForwardMessageTextInput == null) {
        break missingId;
      }

      id = R.id.mc_forward_message_toolbar;
      MaterialToolbar mcForwardMessageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mcForwardMessageToolbar == null) {
        break missingId;
      }

      id = R.id.mc_forward_message_top;
      AppBarLayout mcForwardMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (mcForwardMessageTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all seven children have
      // been found.
      return new McForwardMessageFragmentBinding((ConstraintLayout) rootView,
          mcForwardMessageBottomDivider, mcForwardMessageConversations,
          mcForwardMessageConversationsSelectedLimitText, mcForwardMessageSendButton,
          mcForwardMessageTextInput, mcForwardMessageToolbar, mcForwardMessageTop);
    }
    // getResourceName yields a package-qualified name for the failing id, which is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
