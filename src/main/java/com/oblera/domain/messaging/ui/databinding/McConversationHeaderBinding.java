/*
 * Binds the conversation header layout, a LinearLayout holding a title, a content text and a
 * show-more text. inflate loads the layout and passes the tree to bind. bind finds the three text
 * views by id and throws when any is absent, naming that id.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;

public final class McConversationHeaderBinding implements ViewBinding {
  /**
   * Same object as mcConversationHeaderContainer, because bind casts rootView into both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mcConversationHeaderContainer;

  @NonNull
  public final TextView mcConversationHeaderContent;

  @NonNull
  public final TextView mcConversationHeaderShowMore;

  @NonNull
  public final TextView mcConversationHeaderTitle;

  private McConversationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mcConversationHeaderContainer,
      @NonNull TextView mcConversationHeaderContent, @NonNull TextView mcConversationHeaderShowMore,
      @NonNull TextView mcConversationHeaderTitle) {
    this.rootView = rootView;
    this.mcConversationHeaderContainer = mcConversationHeaderContainer;
    this.mcConversationHeaderContent = mcConversationHeaderContent;
    this.mcConversationHeaderShowMore = mcConversationHeaderShowMore;
    this.mcConversationHeaderTitle = mcConversationHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so bind gets the LinearLayout root rather than the parent; attaching
    // happens afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mc_conversation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The container is the root itself, which findChildViewById does not search, so it is cast;
      // a non-LinearLayout root throws ClassCastException before any lookup runs.
      LinearLayout mcConversationHeaderContainer = (LinearLayout) rootView;

      // Lookups run in the order content, show-more, title, and the first missing one in that
      // order is the id named in the error.
      id = R.id.mc_conversation_header_content;
      TextView mcConversationHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationHeaderContent == null) {
        break missingId;
      }

      id = R.id.mc_conversation_header_show_more;
      TextView mcConversationHeaderShowMore = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationHeaderShowMore == null) {
        break missingId;
      }

      id = R.id.mc_conversation_header_title;
      TextView mcConversationHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationHeaderTitle == null) {
        break missingId;
      }

      return new McConversationHeaderBinding((LinearLayout) rootView, mcConversationHeaderContainer,
          mcConversationHeaderContent, mcConversationHeaderShowMore, mcConversationHeaderTitle);
    }
    // Builds the message from the resource name of the id left by the break; a missing title, for
    // example, reports mc_conversation_header_title with its package and type prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
