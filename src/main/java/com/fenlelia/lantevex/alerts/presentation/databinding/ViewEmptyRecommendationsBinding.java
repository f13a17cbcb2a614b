/*
 * Binds the view_empty_recommendations layout, exposing its title, description and icon plus the
 * root ConstraintLayout under a second name. Both inflate overloads create the layout and hand its
 * root to bind. bind finds the three children by id, reuses the root for the layout field, and
 * builds the binding. If a child is missing, bind throws naming the first one absent, checked in
 * the order description, icon, title.
 */
package com.fenlelia.lantevex.alerts.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.lantevex.alerts.presentation.R;
import com.google.android.material.textview.MaterialTextView;

public final class ViewEmptyRecommendationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView emptyRecommendationsDescription;

  @NonNull
  public final AppCompatImageView emptyRecommendationsIcon;

  @NonNull
  public final ConstraintLayout emptyRecommendationsLayout;

  @NonNull
  public final MaterialTextView emptyRecommendationsTitle;

  private ViewEmptyRecommendationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView emptyRecommendationsDescription,
      @NonNull AppCompatImageView emptyRecommendationsIcon,
      @NonNull ConstraintLayout emptyRecommendationsLayout,
      @NonNull MaterialTextView emptyRecommendationsTitle) {
    this.rootView = rootView;
    this.emptyRecommendationsDescription = emptyRecommendationsDescription;
    this.emptyRecommendationsIcon = emptyRecommendationsIcon;
    this.emptyRecommendationsLayout = emptyRecommendationsLayout;
    this.emptyRecommendationsTitle = emptyRecommendationsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyRecommendationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root receives no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyRecommendationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under this method's control. The parent, if present, is used
    // only for layout params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_empty_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyRecommendationsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being looked up. After a break it identifies the missing view,
    // and getResourceName turns it into the text of the exception.
    missingId: {
      id = R.id.emptyRecommendationsDescription;
      MaterialTextView emptyRecommendationsDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecommendationsDescription == null) {
        break missingId;
      }

      id = R.id.emptyRecommendationsIcon;
      AppCompatImageView emptyRecommendationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecommendationsIcon == null) {
        break missingId;
      }

      // The root layout itself is exposed as emptyRecommendationsLayout
      ConstraintLayout emptyRecommendationsLayout = (ConstraintLayout) rootView;

      // Only children are searched here, which is why the root was taken by cast rather than
      // looked up. ViewBindings.findChildViewById skips the view it is called on.
      id = R.id.emptyRecommendationsTitle;
      MaterialTextView emptyRecommendationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecommendationsTitle == null) {
        break missingId;
      }

      // rootView and emptyRecommendationsLayout refer to the same ConstraintLayout object. Both
      // casts throw ClassCastException if the layout root is another type.
      return new ViewEmptyRecommendationsBinding((ConstraintLayout) rootView,
          emptyRecommendationsDescription, emptyRecommendationsIcon, emptyRecommendationsLayout,
          emptyRecommendationsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
