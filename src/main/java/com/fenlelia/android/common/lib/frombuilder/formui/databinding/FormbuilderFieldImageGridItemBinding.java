/*
 * Binds one image cell of the grid to typed fields. inflate loads the layout and passes its root
 * to bind, which looks up seven child views in a fixed order and builds the holder. A missing view
 * stops the lookups and ends in a NullPointerException naming the first id not found. The fields
 * keep the views found, so callers reach them without further lookups.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

/**
 * Holds the views of formbuilder_field_image_grid_item, one image card of the image grid.
 */
public final class FormbuilderFieldImageGridItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final View reload;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ImageView removeRefresh;

  private FormbuilderFieldImageGridItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView image, @NonNull ProgressBar loading, @NonNull TextView position,
      @NonNull ImageView refresh, @NonNull View reload, @NonNull ImageView remove,
      @NonNull ImageView removeRefresh) {
    this.rootView = rootView;
    this.image = image;
    this.loading = loading;
    this.position = position;
    this.refresh = refresh;
    this.reload = reload;
    this.remove = remove;
    this.removeRefresh = removeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldImageGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldImageGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done just below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.formbuilder_field_image_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldImageGridItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, and break carries that value to the error path. A
    // missing refresh is reported as refresh even if reload and remove are also absent.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.reload;
      // reload is typed as a plain View, so any view with that id fits. For the typed fields, a
      // view of another class fails with ClassCastException at assignment.
      View reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.remove_refresh;
      ImageView removeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (removeRefresh == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FormbuilderFieldImageGridItemBinding((FrameLayout) rootView, image, loading,
          position, refresh, reload, remove, removeRefresh);
    }
    // getResourceName turns the numeric id into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
