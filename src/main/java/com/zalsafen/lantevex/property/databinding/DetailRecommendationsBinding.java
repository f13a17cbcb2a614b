/*
 * Binds the detail_recommendations layout to three typed fields. inflate builds the tree and hands
 * the root to bind, which looks up a ComposeView and a RecyclerView by id and also exposes the
 * LinearLayoutCompat root as the container. The lookups run in a fixed order inside a labeled
 * block, and the first absent id ends bind with a NullPointerException naming it.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.property.R;

public final class DetailRecommendationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ComposeView detailNewRecommendationsComposeView;

  /**
   * Set from the root cast in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat detailRecommendationsContainer;

  @NonNull
  public final RecyclerView detailRecommendationsUikitRecyclerView;

  private DetailRecommendationsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ComposeView detailNewRecommendationsComposeView,
      @NonNull LinearLayoutCompat detailRecommendationsContainer,
      @NonNull RecyclerView detailRecommendationsUikitRecyclerView) {
    this.rootView = rootView;
    this.detailNewRecommendationsComposeView = detailNewRecommendationsComposeView;
    this.detailRecommendationsContainer = detailRecommendationsContainer;
    this.detailRecommendationsUikitRecyclerView = detailRecommendationsUikitRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRecommendationsBinding bind(@NonNull View rootView) {
    int id;
    // break missingId jumps past the return to the error code below, with id still holding the id
    // of the lookup that failed.
    missingId: {
      id = R.id.detailNewRecommendationsComposeView;
      ComposeView detailNewRecommendationsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (detailNewRecommendationsComposeView == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root of another type that holds the
      // ComposeView fails here with ClassCastException before the RecyclerView lookup runs.
      LinearLayoutCompat detailRecommendationsContainer = (LinearLayoutCompat) rootView;

      id = R.id.detailRecommendationsUikitRecyclerView;
      RecyclerView detailRecommendationsUikitRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecommendationsUikitRecyclerView == null) {
        break missingId;
      }

      return new DetailRecommendationsBinding((LinearLayoutCompat) rootView,
          detailNewRecommendationsComposeView, detailRecommendationsContainer,
          detailRecommendationsUikitRecyclerView);
    }
    // If only the RecyclerView is absent, id was last set to
    // R.id.detailRecommendationsUikitRecyclerView, so the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
