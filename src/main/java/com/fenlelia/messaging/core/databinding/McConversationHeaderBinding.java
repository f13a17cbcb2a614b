/*
 * Binds the mc_conversation_header layout, a LinearLayout root holding title, content and
 * show-more text views. The inflate overloads build the view tree and pass it to bind. bind uses
 * the root itself as the container field, then looks up the three text views in field order. It
 * throws a NullPointerException naming the first one missing.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

/**
 * The binding class for the mc_conversation_header layout file.
 */
public final class McConversationHeaderBinding implements ViewBinding {
  /**
   * Same object as mcConversationHeaderContainer.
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
      @NonNull TextView mcConversationHeaderContent,
      @NonNull TextView mcConversationHeaderShowMore,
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
      ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root that bind expects. addView
    // attaches it afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.mc_conversation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the message after a break names that view. For example, with
    // the show-more view absent, the title is never searched and the show-more id is reported.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // rather than with the missing-view error.
      LinearLayout mcConversationHeaderContainer = (LinearLayout) rootView;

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

      return new McConversationHeaderBinding((LinearLayout) rootView,
          mcConversationHeaderContainer, mcConversationHeaderContent, mcConversationHeaderShowMore,
          mcConversationHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
