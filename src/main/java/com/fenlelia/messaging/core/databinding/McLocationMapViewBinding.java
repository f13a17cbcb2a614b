/*
 * Binds the location map layout, rooted in a KeyboardAwareConstraintLayout, to references for a
 * close ImageView and a FragmentContainerView. It also exposes the root a second time as
 * mcRootViewLocation. inflate creates the tree and delegates to bind. bind requires both children,
 * throws NullPointerException naming the first one missing, and casts the root for the remaining
 * two fields.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.fenlelia.messaging.core.common.ui.base.view.KeyboardAwareConstraintLayout;

public final class McLocationMapViewBinding implements ViewBinding {
  @NonNull
  private final KeyboardAwareConstraintLayout rootView;

  @NonNull
  public final ImageView mcLocationClose;

  @NonNull
  public final FragmentContainerView mcLocationMapFragment;

  /**
   * Holds the same object as rootView; bind passes the cast root for both.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLocationMapViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent set the root's layout params while bind still
    // receives the layout's own root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.mc_location_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLocationMapViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The close image is checked before the map container. If only the container is missing, id
      // is R.id.mc_location_map_fragment when the block exits, and the message names it.
      id = R.id.mc_location_close;
      ImageView mcLocationClose = ViewBindings.findChildViewById(rootView, id);
      if (mcLocationClose == null) {
        break missingId;
      }

      id = R.id.mc_location_map_fragment;
      // The lookup only confirms that the container view exists; this binding does not add a
      // fragment to it or look one up.
      FragmentContainerView mcLocationMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mcLocationMapFragment == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a
      // KeyboardAwareConstraintLayout throws ClassCastException, not the missing-view error.
      KeyboardAwareConstraintLayout mcRootViewLocation = (KeyboardAwareConstraintLayout) rootView;

      return new McLocationMapViewBinding((KeyboardAwareConstraintLayout) rootView, mcLocationClose,
          mcLocationMapFragment, mcRootViewLocation);
    }
    // getResourceName turns id into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
