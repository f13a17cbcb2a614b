/*
 * Wraps the integration provider item layout and exposes its views as typed final fields. Both
 * inflate overloads end in bind. bind finds the image and text children by id and reuses the root
 * LinearLayout as the layout field. It throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

public final class McConversationIntegrationProviderItemBinding implements ViewBinding {

  /**
   * Same object as mcLinearLayoutIntegrationProvider.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mcImageViewIntegrationProvider;

  @NonNull
  public final LinearLayout mcLinearLayoutIntegrationProvider;

  @NonNull
  public final TextView mcTextViewIntegrationProvider;

  private McConversationIntegrationProviderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mcImageViewIntegrationProvider,
      @NonNull LinearLayout mcLinearLayoutIntegrationProvider,
      @NonNull TextView mcTextViewIntegrationProvider) {
    this.rootView = rootView;
    this.mcImageViewIntegrationProvider = mcImageViewIntegrationProvider;
    this.mcLinearLayoutIntegrationProvider = mcLinearLayoutIntegrationProvider;
    this.mcTextViewIntegrationProvider = mcTextViewIntegrationProvider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationIntegrationProviderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationIntegrationProviderItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false because an attaching inflate returns parent, not the item root, and bind
    // needs the item root. Here parent only supplies layout params. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.mc_conversation_integration_provider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationIntegrationProviderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mc_image_view_integration_provider;
      // id is set before each lookup, so the message names the view that failed. For example, a
      // missing text view leaves id at mc_text_view_integration_provider.
      ImageView mcImageViewIntegrationProvider = ViewBindings.findChildViewById(rootView, id);
      if (mcImageViewIntegrationProvider == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root itself. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout mcLinearLayoutIntegrationProvider = (LinearLayout) rootView;

      id = R.id.mc_text_view_integration_provider;
      TextView mcTextViewIntegrationProvider = ViewBindings.findChildViewById(rootView, id);
      if (mcTextViewIntegrationProvider == null) {
        break missingId;
      }

      return new McConversationIntegrationProviderItemBinding((LinearLayout) rootView,
          mcImageViewIntegrationProvider, mcLinearLayoutIntegrationProvider,
          mcTextViewIntegrationProvider);
    }
    // getResourceName gives the package:type/entry form of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
