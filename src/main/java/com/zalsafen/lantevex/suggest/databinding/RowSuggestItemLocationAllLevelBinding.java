/*
 * Binds the row_suggest_item_location_all_level layout, a LinearLayout holding two ImageViews and
 * two TextViews. inflate builds the row and passes its root to bind. bind resolves the four ids in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package com.zalsafen.lantevex.suggest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.suggest.R;

public final class RowSuggestItemLocationAllLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSuggestItem;

  /**
   * text_subtitle and text_title are ids shared with RowSuggestItemLocationBinding. Each bind
   * searches only under its own root view, so the shared ids do not mix up the two layouts.
   */
  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final ImageView textSubtitleIcon;

  @NonNull
  public final TextView textTitle;

  private RowSuggestItemLocationAllLevelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSuggestItem, @NonNull TextView textSubtitle,
      @NonNull ImageView textSubtitleIcon, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgSuggestItem = imgSuggestItem;
    this.textSubtitle = textSubtitle;
    this.textSubtitleIcon = textSubtitleIcon;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSuggestItemLocationAllLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row root rather than parent. Attaching, when requested,
    // happens through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_suggest_item_location_all_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSuggestItemLocationAllLevelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // Lookup order is imgSuggestItem, text_subtitle, text_subtitle_icon, text_title. The first
    // null breaks out with id left at that value.
    missingId: {
      id = R.id.imgSuggestItem;
      ImageView imgSuggestItem = ViewBindings.findChildViewById(rootView, id);
      if (imgSuggestItem == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle_icon;
      ImageView textSubtitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitleIcon == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The given root must be a LinearLayout, or this cast throws ClassCastException.
      return new RowSuggestItemLocationAllLevelBinding((LinearLayout) rootView, imgSuggestItem,
          textSubtitle, textSubtitleIcon, textTitle);
    }
    // The resource name of the failed id, e.g. one ending in id/text_title, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
