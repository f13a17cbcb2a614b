/*
 * Binds the mc_inbox_error_layout views, a subtitle TextView and a title TextView, onto a parent
 * the caller supplies. Unlike the other bindings here, the only inflate requires a parent. It
 * inflates the layout straight into that parent and binds against the parent itself, so getRoot
 * returns the caller's parent rather than a view created from the layout.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

public final class McInboxErrorLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView mcSubtitleText;

  @NonNull
  public final TextView mcTitleText;

  private McInboxErrorLayoutBinding(@NonNull View rootView, @NonNull TextView mcSubtitleText,
      @NonNull TextView mcTitleText) {
    this.rootView = rootView;
    this.mcSubtitleText = mcSubtitleText;
    this.mcTitleText = mcTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static McInboxErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind then
    // searches parent for the children.
    inflater.inflate(R.layout.mc_inbox_error_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static McInboxErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before each lookup, so a break leaves id naming the TextView that was missing.
      id = R.id.mcSubtitleText;
      TextView mcSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (mcSubtitleText == null) {
        break missingId;
      }

      id = R.id.mcTitleText;
      TextView mcTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mcTitleText == null) {
        break missingId;
      }

      return new McInboxErrorLayoutBinding(rootView, mcSubtitleText, mcTitleText);
    }
    // The resource name of the missing ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
