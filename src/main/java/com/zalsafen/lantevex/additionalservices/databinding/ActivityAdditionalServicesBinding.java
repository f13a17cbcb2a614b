/*
 * Binds the activity_additional_services layout, whose root is a LinearLayout. It inflates the
 * layout or takes an already inflated root, looks up the recycler view and the toolbar include by
 * id, and keeps them in final fields. The toolbar is wrapped in its own ToolBarBinding. bind
 * throws a NullPointerException naming the first id it cannot find, so the layout file and this
 * class have to change together.
 */
package com.zalsafen.lantevex.additionalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.additionalservices.R;
import com.zalsafen.lantevex.baseui.databinding.ToolBarBinding;

public final class ActivityAdditionalServicesBinding implements ViewBinding {
  @NonNull
  public final RecyclerView additionalServicesRecyclerview;

  @NonNull
  public final ToolBarBinding additionalServicesToolBar;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances only come from bind, after every required view has been found.
   */
  private ActivityAdditionalServicesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView additionalServicesRecyclerview,
      @NonNull ToolBarBinding additionalServicesToolBar) {
    this.rootView = rootView;
    this.additionalServicesRecyclerview = additionalServicesRecyclerview;
    this.additionalServicesToolBar = additionalServicesToolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdditionalServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdditionalServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params while the call still
    // returns the layout root. The root is then added by hand, so bind always receives the root
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_additional_services, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdditionalServicesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view that was
    // missing, which leads to the error below.
    missingId: {
      id = R.id.additional_services_recyclerview;
      RecyclerView additionalServicesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (additionalServicesRecyclerview == null) {
        break missingId;
      }

      id = R.id.additional_services_tool_bar;
      View additionalServicesToolBar = ViewBindings.findChildViewById(rootView, id);
      if (additionalServicesToolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_additionalServicesToolBar = ToolBarBinding.bind(additionalServicesToolBar);

      // The cast needs the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActivityAdditionalServicesBinding((LinearLayout) rootView,
          additionalServicesRecyclerview, binding_additionalServicesToolBar);
    }
    // For example, if only the toolbar is missing, id holds additional_services_tool_bar and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
