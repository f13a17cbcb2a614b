/*
 * Binds the integration provider row layout, a LinearLayout root holding an icon ImageView and a
 * label TextView. inflate loads the layout and hands the tree to bind. bind looks up the two
 * children by id and reuses the root as mcLinearLayoutIntegrationProvider. A missing child ends in
 * a NullPointerException naming its id.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;

public final class McConversationIntegrationProviderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mcImageViewIntegrationProvider;

  /**
   * Not a separate child: bind fills it with the cast root, so it is the same view that getRoot
   * returns.
   */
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
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so bind gets the LinearLayout root; addView then attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mc_conversation_integration_provider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationIntegrationProviderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The image is checked before the root cast, so a root that is not a ViewGroup fails this
      // lookup and reports the image id rather than a ClassCastException.
      id = R.id.mc_image_view_integration_provider;
      ImageView mcImageViewIntegrationProvider = ViewBindings.findChildViewById(rootView, id);
      if (mcImageViewIntegrationProvider == null) {
        break missingId;
      }

      // Cast between the two lookups, so a non-LinearLayout root that still has the image child
      // throws ClassCastException here.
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
    // id holds either the image id or the text id, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
