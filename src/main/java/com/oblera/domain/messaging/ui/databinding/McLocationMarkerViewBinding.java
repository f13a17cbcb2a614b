/*
 * Binds the five required views of the mc_location_marker_view layout to typed fields, using the
 * caller's container as the root instead of a view created here. inflate attaches the inflated
 * views directly to the given parent and then binds over that parent. bind searches below rootView
 * for each id in turn and builds the holder only when all five are found. Otherwise it throws a
 * NullPointerException naming the first missing id. getRoot therefore returns whatever view bind
 * received.
 */
package com.oblera.domain.messaging.ui.databinding;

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

import com.oblera.domain.messaging.ui.R;

import java.util.Objects;

public final class McLocationMarkerViewBinding implements ViewBinding {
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
    // A null parent is refused up front, since the binding is built over parent itself and the
    // lookups below need it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument form attaches the inflated views to parent; its return value is not needed
    // because the children are found by searching parent.
    inflater.inflate(R.layout.mc_location_marker_view, parent);
    // Binding over parent means the lookups search all of parent. If parent already holds a view
    // with one of these ids, that view may be found instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static McLocationMarkerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id still names
    // that view for the message below.
    missingId: {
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

      // Reached only when all five lookups succeed, so every field is non-null as annotated.
      return new McLocationMarkerViewBinding(rootView, mcLinearLayoutBubble, mcLocationMarker,
          mcLocationMarkerShadow, mcLocationMarkerTitle, mcSendLocationButton);
    }
    // Runs only after a break. getResourceName yields the package:type/entry form, so the message
    // pinpoints which of the five views was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
