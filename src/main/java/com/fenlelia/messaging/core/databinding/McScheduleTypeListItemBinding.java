/*
 * Binds the mc_schedule_type_list_item layout by wrapping its LinearLayout root and two TextView
 * children in final fields. Both inflate overloads end in bind, so an instance is either fully
 * populated or not created at all, because bind throws instead.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

public final class McScheduleTypeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mcScheduleTypeListDescription;

  @NonNull
  public final TextView mcScheduleTypeListTitle;

  private McScheduleTypeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mcScheduleTypeListDescription, @NonNull TextView mcScheduleTypeListTitle) {
    this.rootView = rootView;
    this.mcScheduleTypeListDescription = mcScheduleTypeListDescription;
    this.mcScheduleTypeListTitle = mcScheduleTypeListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McScheduleTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McScheduleTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params. Any attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.mc_schedule_type_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McScheduleTypeListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, the block is left with its id.
    int id;
    missingId: {
      id = R.id.mc_schedule_type_list_description;
      TextView mcScheduleTypeListDescription = ViewBindings.findChildViewById(rootView, id);
      if (mcScheduleTypeListDescription == null) {
        break missingId;
      }

      id = R.id.mc_schedule_type_list_title;
      TextView mcScheduleTypeListTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcScheduleTypeListTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after both lookups, so a root of another type fails here
      // with ClassCastException.
      return new McScheduleTypeListItemBinding((LinearLayout) rootView,
          mcScheduleTypeListDescription, mcScheduleTypeListTitle);
    }
    // id still holds the first id that failed. For example, it is the title's id when only the
    // title is absent. getResourceName turns that id into a package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
