/*
 * Binds the location marker layout in a different way from the other bindings: there is no
 * standalone inflate. The layout is inflated into a required parent, and that parent then becomes
 * the binding's root. bind requires five children, a bubble layout, two images, a title TextView
 * and a button, and throws NullPointerException naming the first one absent. Because the root is
 * typed as plain View, bind accepts any view that contains those children.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

public final class McLocationMarkerViewBinding implements ViewBinding {
  /**
   * This is the parent handed to inflate, or whatever view was passed to bind, so it can be of any
   * type and is not necessarily a view declared in this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout mcLinearLayoutBubble;

  @NonNull
  public final ImageView mcLocationMarker;

  @NonNull
  public final ImageView mcLocationMarkerShadow;

  @NonNull
  public final TextView mcLocationMarkerTitle;

  @NonNull
  public final Button mcSendLocationButton;

  private McLocationMarkerViewBinding(@NonNull View rootView,
      @NonNull LinearLayout mcLinearLayoutBubble, @NonNull ImageView mcLocationMarker,
      @NonNull ImageView mcLocationMarkerShadow, @NonNull TextView mcLocationMarkerTitle,
      @NonNull Button mcSendLocationButton) {
    this.rootView = rootView;
    this.mcLinearLayoutBubble = mcLinearLayoutBubble;
    this.mcLocationMarker = mcLocationMarker;
    this.mcLocationMarkerShadow = mcLocationMarkerShadow;
    this.mcLocationMarkerTitle = mcLocationMarkerTitle;
    this.mcSendLocationButton = mcSendLocationButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static McLocationMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this explicit check makes a null parent fail with
    // the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the lookups in bind
    // search the whole parent, including any children it already had.
    inflater.inflate(R.layout.mc_location_marker_view, parent);
    // bind receives the parent itself, not a separate inflated root, because the content now lives
    // inside it.
    return bind(parent);
  }

  @NonNull
  public static McLocationMarkerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each of the five lookups, in field order. If the title and the button
      // are both missing, id is R.id.mc_location_marker_title at the break, and only that one is
      // reported.
      id = R.id.mc_linear_layout_bubble;
      LinearLayout mcLinearLayoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (mcLinearLayoutBubble == null) {
        break missingId;
      }

      id = R.id.mc_location_marker;
      ImageView mcLocationMarker = ViewBindings.findChildViewById(rootView, id);
      if (mcLocationMarker == null) {
        break missingId;
      }

      id = R.id.mc_location_marker_shadow;
      ImageView mcLocationMarkerShadow = ViewBindings.findChildViewById(rootView, id);
      if (mcLocationMarkerShadow == null) {
        break missingId;
      }

      id = R.id.mc_location_marker_title;
      TextView mcLocationMarkerTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcLocationMarkerTitle == null) {
        break missingId;
      }

      id = R.id.mc_send_location_button;
      Button mcSendLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (mcSendLocationButton == null) {
        break missingId;
      }

      // No cast is made, since rootView is stored as a plain View. This is why bind works for any
      // parent type.
      return new McLocationMarkerViewBinding(rootView, mcLinearLayoutBubble, mcLocationMarker,
          mcLocationMarkerShadow, mcLocationMarkerTitle, mcSendLocationButton);
    }
    // getResourceName converts the failing id into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
