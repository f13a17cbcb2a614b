/*
 * Binds the suggestion row's image and text views to typed fields. inflate builds the row from its
 * layout and passes it to bind. bind looks up both children by id and throws an exception naming
 * the first one that is absent. Otherwise it returns a binding whose root is the row's
 * LinearLayout.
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

import com.zalsafen.lantevex.suggest.R;

public final class RowSuggestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSuggestItem;

  @NonNull
  public final TextView txtSuggestItem;

  private RowSuggestItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSuggestItem,
      @NonNull TextView txtSuggestItem) {
    this.rootView = rootView;
    this.imgSuggestItem = imgSuggestItem;
    this.txtSuggestItem = txtSuggestItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is the row itself. The row is added to parent
    // separately, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_suggest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSuggestItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id, so the message below
    // names it.
    missingId: {
      id = R.id.imgSuggestItem;
      ImageView imgSuggestItem = rootView.findViewById(id);
      if (imgSuggestItem == null) {
        break missingId;
      }

      id = R.id.txtSuggestItem;
      TextView txtSuggestItem = rootView.findViewById(id);
      if (txtSuggestItem == null) {
        break missingId;
      }

      return new RowSuggestItemBinding((LinearLayout) rootView, imgSuggestItem, txtSuggestItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
