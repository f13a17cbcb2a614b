/*
 * Binds a basic-features section: a LinearLayout root, a RecyclerView list and a MaterialTextView
 * title. Only the three-argument inflate exists, so callers must state the parent and whether to
 * attach. It inflates detached, optionally adds the root to the parent, then hands the root to
 * bind. bind reuses the root as detailBasicFeaturesLayout, looks up the list and the title, and
 * throws with the name of the first missing id.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.property.R;

public final class ViewDetailBasicfeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailBasicFeaturesLayout;

  @NonNull
  public final RecyclerView detailBasicfeaturesList;

  @NonNull
  public final MaterialTextView detailBasicfeaturesMainTitle;

  private ViewDetailBasicfeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailBasicFeaturesLayout,
      @NonNull RecyclerView detailBasicfeaturesList,
      @NonNull MaterialTextView detailBasicfeaturesMainTitle) {
    this.rootView = rootView;
    this.detailBasicFeaturesLayout = detailBasicFeaturesLayout;
    this.detailBasicfeaturesList = detailBasicfeaturesList;
    this.detailBasicfeaturesMainTitle = detailBasicfeaturesMainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailBasicfeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the section's own root, which bind needs
    // for its cast; a given parent only shapes the layout params.
    View root = inflater.inflate(R.layout.view_detail_basicfeatures, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailBasicfeaturesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root doubles as detailBasicFeaturesLayout, so that field and getRoot return the same
      // object. No lookup is done for it, and the cast throws ClassCastException for a root that
      // is not a LinearLayout.
      LinearLayout detailBasicFeaturesLayout = (LinearLayout) rootView;

      // The list is looked up before the title, so when both are missing the message names
      // detail_basicfeatures_list.
      id = R.id.detail_basicfeatures_list;
      RecyclerView detailBasicfeaturesList = ViewBindings.findChildViewById(rootView, id);
      if (detailBasicfeaturesList == null) {
        break missingId;
      }

      id = R.id.detail_basicfeatures_main_title;
      MaterialTextView detailBasicfeaturesMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailBasicfeaturesMainTitle == null) {
        break missingId;
      }

      return new ViewDetailBasicfeaturesBinding((LinearLayout) rootView, detailBasicFeaturesLayout,
          detailBasicfeaturesList, detailBasicfeaturesMainTitle);
    }
    // id holds the failed lookup. For example, a layout with the list but no title puts
    // detail_basicfeatures_main_title in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
