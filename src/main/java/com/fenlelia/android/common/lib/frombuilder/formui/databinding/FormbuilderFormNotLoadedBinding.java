/*
 * Wraps the RelativeLayout inflated from formbuilder_form_not_loaded and exposes its ImageView
 * child as errorFormImg and the root itself as errorPanel. Both inflate overloads lead to bind,
 * which does one child lookup and then builds the holder, or throws naming the ID it could not
 * find.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

/**
 * A view binding for the formbuilder_form_not_loaded view
 */
public final class FormbuilderFormNotLoadedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorFormImg;

  @NonNull
  public final RelativeLayout errorPanel;

  private FormbuilderFormNotLoadedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView errorFormImg, @NonNull RelativeLayout errorPanel) {
    this.rootView = rootView;
    this.errorFormImg = errorFormImg;
    this.errorPanel = errorPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFormNotLoadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFormNotLoadedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout params; a true
    // attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.formbuilder_form_not_loaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFormNotLoadedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // error_form_img is the only ID this method checks, so a missing image is the only way to
      // reach the exception below.
      id = R.id.error_form_img;
      ImageView errorFormImg = ViewBindings.findChildViewById(rootView, id);
      if (errorFormImg == null) {
        break missingId;
      }

      // errorPanel is the root cast rather than a looked-up child, so a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view message.
      RelativeLayout errorPanel = (RelativeLayout) rootView;

      return new FormbuilderFormNotLoadedBinding((RelativeLayout) rootView, errorFormImg,
          errorPanel);
    }
    // Here id can only be error_form_img, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
