/*
 * Gives typed access to three views of a tree that is already inflated elsewhere; there is no
 * inflate method, so callers must pass an existing view to bind. bind looks up the discard, share
 * and favorite views by id in that order and throws, naming the first one missing, while the
 * constructor only stores what bind found.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.discard.add.view.DiscardIconViewComponent;
import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconComposeViewComponent;
import com.zalsafen.lantevex.property.R;

public final class DetailActionsBarBinding implements ViewBinding {
  /**
   * Typed as plain View and stored without a cast, so bind accepts a root of any view class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DiscardIconViewComponent detailIconDiscard;

  @NonNull
  public final ComposeView detailIconShare;

  @NonNull
  public final FavoriteIconComposeViewComponent detailPhotosIconFavorite;

  private DetailActionsBarBinding(@NonNull View rootView,
      @NonNull DiscardIconViewComponent detailIconDiscard, @NonNull ComposeView detailIconShare,
      @NonNull FavoriteIconComposeViewComponent detailPhotosIconFavorite) {
    this.rootView = rootView;
    this.detailIconDiscard = detailIconDiscard;
    this.detailIconShare = detailIconShare;
    this.detailPhotosIconFavorite = detailPhotosIconFavorite;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailActionsBarBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was null.
    int id;
    missingId: {
      id = R.id.detailIconDiscard;
      DiscardIconViewComponent detailIconDiscard = ViewBindings.findChildViewById(rootView, id);
      if (detailIconDiscard == null) {
        break missingId;
      }

      id = R.id.detailIconShare;
      ComposeView detailIconShare = ViewBindings.findChildViewById(rootView, id);
      if (detailIconShare == null) {
        break missingId;
      }

      id = R.id.detailPhotosIconFavorite;
      // Each lookup also casts to the declared type; a view of another class under this id throws
      // ClassCastException rather than breaking.
      FavoriteIconComposeViewComponent detailPhotosIconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (detailPhotosIconFavorite == null) {
        break missingId;
      }

      return new DetailActionsBarBinding(rootView, detailIconDiscard, detailIconShare,
          detailPhotosIconFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
