/*
 * Holds typed references to the six required child views of the recommended_suggestions layout,
 * whose root is a ConstraintLayout. inflate creates the layout and hands it to bind, which finds
 * each child by id in field order and throws at the first one absent; otherwise it builds the
 * binding through the private constructor with final fields set once.
 */
package com.zalsafen.lantevex.properties.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.properties.R;

public final class RecommendedSuggestionsBinding implements ViewBinding {
  /**
   * Reachable only via getRoot; bind casts the passed view to ConstraintLayout, so any other root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView detailInspiredRecommendationsComposeView;

  @NonNull
  public final LinearLayout detailRecommendationsEmpty;

  @NonNull
  public final LinearLayoutCompat detailRecommendationsLayout;

  @NonNull
  public final ComposeView detailRecommendationsProgressBar;

  @NonNull
  public final RecyclerView detailRecommendationsRecyclerView;

  @NonNull
  public final ComposeView removeConfirmationComposeDialog;

  /**
   * Called only from bind, with every argument already checked non-null. Three parameters share
   * the ComposeView type, so their order must match the call in bind or the wrong views would be
   * wired up without any compile error.
   */
  private RecommendedSuggestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView detailInspiredRecommendationsComposeView,
      @NonNull LinearLayout detailRecommendationsEmpty,
      @NonNull LinearLayoutCompat detailRecommendationsLayout,
      @NonNull ComposeView detailRecommendationsProgressBar,
      @NonNull RecyclerView detailRecommendationsRecyclerView,
      @NonNull ComposeView removeConfirmationComposeDialog) {
    this.rootView = rootView;
    this.detailInspiredRecommendationsComposeView = detailInspiredRecommendationsComposeView;
    this.detailRecommendationsEmpty = detailRecommendationsEmpty;
    this.detailRecommendationsLayout = detailRecommendationsLayout;
    this.detailRecommendationsProgressBar = detailRecommendationsProgressBar;
    this.detailRecommendationsRecyclerView = detailRecommendationsRecyclerView;
    this.removeConfirmationComposeDialog = removeConfirmationComposeDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since that branch calls parent.addView;
   * when attachToParent is false, parent only supplies layout params to the inflater.
   */
  @NonNull
  public static RecommendedSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommended_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedSuggestionsBinding bind(@NonNull View rootView) {
    // Keeps the id tried most recently, so the exception names the view that was missing.
    int id;
    // break leaves the block for the throw below; for example, if detailRecommendationsEmpty is
    // absent, the lookups stop there and the four ids after it are never checked.
    missingId: {
      id = R.id.detailInspiredRecommendationsComposeView;
      ComposeView detailInspiredRecommendationsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (detailInspiredRecommendationsComposeView == null) {
        break missingId;
      }

      id = R.id.detailRecommendationsEmpty;
      LinearLayout detailRecommendationsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (detailRecommendationsEmpty == null) {
        break missingId;
      }

      id = R.id.detailRecommendationsLayout;
      LinearLayoutCompat detailRecommendationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailRecommendationsLayout == null) {
        break missingId;
      }

      id = R.id.detailRecommendationsProgressBar;
      ComposeView detailRecommendationsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (detailRecommendationsProgressBar == null) {
        break missingId;
      }

      id = R.id.detailRecommendationsRecyclerView;
      RecyclerView detailRecommendationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecommendationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.removeConfirmationComposeDialog;
      ComposeView removeConfirmationComposeDialog = ViewBindings.findChildViewById(rootView, id);
      if (removeConfirmationComposeDialog == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root cast happens here, after the child
      // lookups.
      return new RecommendedSuggestionsBinding((ConstraintLayout) rootView,
          detailInspiredRecommendationsComposeView, detailRecommendationsEmpty,
          detailRecommendationsLayout, detailRecommendationsProgressBar,
          detailRecommendationsRecyclerView, removeConfirmationComposeDialog);
    }
    // The resource name of the first missing id goes into the message; an id these resources do
    // not know makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
