/*
 * Binds the row_suggest_item_location layout, a LinearLayout with three ImageViews and two
 * TextViews. Apart from image_is_children and a different image id, this layout uses the same view
 * ids as the all-level row. inflate creates the row and hands it to bind. bind looks each id up in
 * order, builds the binding only when all five are found, and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class RowSuggestItemLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Present in this row layout only; the all-level row binding has no such field.
   */
  @NonNull
  public final ImageView imageIsChildren;

  /**
   * Named image_suggest_item here, where the all-level row uses imgSuggestItem. Code that handles
   * both rows must read the matching field.
   */
  @NonNull
  public final ImageView imageSuggestItem;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final ImageView textSubtitleIcon;

  @NonNull
  public final TextView textTitle;

  private RowSuggestItemLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageIsChildren, @NonNull ImageView imageSuggestItem,
      @NonNull TextView textSubtitle, @NonNull ImageView textSubtitleIcon,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageIsChildren = imageIsChildren;
    this.imageSuggestItem = imageSuggestItem;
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
  public static RowSuggestItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the row itself. A non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.row_suggest_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSuggestItemLocationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    missingId: {
      // image_is_children is checked first. A layout missing both it and text_title reports
      // image_is_children.
      id = R.id.image_is_children;
      ImageView imageIsChildren = ViewBindings.findChildViewById(rootView, id);
      if (imageIsChildren == null) {
        break missingId;
      }

      id = R.id.image_suggest_item;
      ImageView imageSuggestItem = ViewBindings.findChildViewById(rootView, id);
      if (imageSuggestItem == null) {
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
      return new RowSuggestItemLocationBinding((LinearLayout) rootView, imageIsChildren,
          imageSuggestItem, textSubtitle, textSubtitleIcon, textTitle);
    }
    // getResourceName makes the message readable: it names the id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
