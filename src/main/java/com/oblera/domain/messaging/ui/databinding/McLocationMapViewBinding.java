/*
 * Binds the mc_location_map_view layout to typed fields. inflate builds the view tree detached,
 * adds it to a parent if asked, and hands it to bind. bind looks up each required child by id and
 * builds the holder. The root must be a KeyboardAwareConstraintLayout and is exposed twice,
 * through getRoot and mcRootViewLocation. A missing child ends binding with a NullPointerException
 * naming its resource, so callers get either a fully populated holder or none.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.view.KeyboardAwareConstraintLayout;

public final class McLocationMapViewBinding implements ViewBinding {
  @NonNull
  private final KeyboardAwareConstraintLayout rootView;

  @NonNull
  public final ImageView mcLocationClose;

  @NonNull
  public final FragmentContainerView mcLocationMapFragment;

  @NonNull
  public final KeyboardAwareConstraintLayout mcRootViewLocation;

  private McLocationMapViewBinding(@NonNull KeyboardAwareConstraintLayout rootView,
      @NonNull ImageView mcLocationClose, @NonNull FragmentContainerView mcLocationMapFragment,
      @NonNull KeyboardAwareConstraintLayout mcRootViewLocation) {
    this.rootView = rootView;
    this.mcLocationClose = mcLocationClose;
    this.mcLocationMapFragment = mcLocationMapFragment;
    this.mcRootViewLocation = mcRootViewLocation;
  }

  @Override
  @NonNull
  public KeyboardAwareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLocationMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLocationMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the manual add
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mc_location_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLocationMapViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id on the first missing
    // view and the code after the block can name it.
    missingId: {
      id = R.id.mc_location_close;
      ImageView mcLocationClose = ViewBindings.findChildViewById(rootView, id);
      if (mcLocationClose == null) {
        break missingId;
      }

      id = R.id.mc_location_map_fragment;
      FragmentContainerView mcLocationMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mcLocationMapFragment == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so the root itself is obtained by cast; a root
      // of another type throws ClassCastException here.
      KeyboardAwareConstraintLayout mcRootViewLocation = (KeyboardAwareConstraintLayout) rootView;

      return new McLocationMapViewBinding((KeyboardAwareConstraintLayout) rootView,
          mcLocationClose, mcLocationMapFragment, mcRootViewLocation);
    }
    // Example: if mc_location_map_fragment is absent, id still holds R.id.mc_location_map_fragment
    // and getResourceName turns it into package:id/mc_location_map_fragment text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
