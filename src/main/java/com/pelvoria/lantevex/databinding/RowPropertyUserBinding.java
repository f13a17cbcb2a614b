/*
 * Binds the eight child views of a user's property row under a LinearLayout root: two buttons, an
 * image, a content container, three text views and a badge. inflate inflates the layout detached,
 * optionally attaches it to parent, and then calls bind. bind looks up every child in a fixed
 * order and builds the binding only when all eight are found. Otherwise it throws with the id of
 * the first absent child, without touching the rest.
 */
package com.pelvoria.lantevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvoria.lantevex.lantevex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.uikit.Badge;

public final class RowPropertyUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton RowPropertyUserBtnDelete;

  @NonNull
  public final MaterialButton RowPropertyUserBtnEdit;

  @NonNull
  public final ShapeableImageView RowPropertyUserImage;

  @NonNull
  public final LinearLayout RowPropertyUserLayerContentData;

  @NonNull
  public final MaterialTextView RowPropertyUserTextPrice;

  @NonNull
  public final MaterialTextView RowPropertyUserTextSubTitle;

  @NonNull
  public final MaterialTextView RowPropertyUserTextTitle;

  /**
   * The view with this id must be a Badge or a subclass. A view of another class makes the lookup
   * in bind throw a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final Badge myAdsItemBadge;

  private RowPropertyUserBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton RowPropertyUserBtnDelete,
      @NonNull MaterialButton RowPropertyUserBtnEdit,
      @NonNull ShapeableImageView RowPropertyUserImage,
      @NonNull LinearLayout RowPropertyUserLayerContentData,
      @NonNull MaterialTextView RowPropertyUserTextPrice,
      @NonNull MaterialTextView RowPropertyUserTextSubTitle,
      @NonNull MaterialTextView RowPropertyUserTextTitle, @NonNull Badge myAdsItemBadge) {
    this.rootView = rootView;
    this.RowPropertyUserBtnDelete = RowPropertyUserBtnDelete;
    this.RowPropertyUserBtnEdit = RowPropertyUserBtnEdit;
    this.RowPropertyUserImage = RowPropertyUserImage;
    this.RowPropertyUserLayerContentData = RowPropertyUserLayerContentData;
    this.RowPropertyUserTextPrice = RowPropertyUserTextPrice;
    this.RowPropertyUserTextSubTitle = RowPropertyUserTextSubTitle;
    this.RowPropertyUserTextTitle = RowPropertyUserTextTitle;
    this.myAdsItemBadge = myAdsItemBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPropertyUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root gets parent's layout parameters without being attached, so the returned View is the
    // row's LinearLayout and not parent.
    View root = inflater.inflate(R.layout.row_property_user, parent, false);
    // The root is attached only on request. With false, the caller owns adding the row, for
    // example to a container that manages its own children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPropertyUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Eight checks run in field order. Each failed check breaks out with id set to that view's
      // id, so views after it are never looked up.
      id = R.id.RowPropertyUserBtnDelete;
      MaterialButton RowPropertyUserBtnDelete = rootView.findViewById(id);
      if (RowPropertyUserBtnDelete == null) {
        break missingId;
      }

      id = R.id.RowPropertyUserBtnEdit;
      MaterialButton RowPropertyUserBtnEdit = rootView.findViewById(id);
      if (RowPropertyUserBtnEdit == null) {
        break missingId;
      }

      id = R.id.RowPropertyUserImage;
      ShapeableImageView RowPropertyUserImage = rootView.findViewById(id);
      if (RowPropertyUserImage == null) {
        break missingId;
      }

      id = R.id.RowPropertyUserLayerContentData;
      LinearLayout RowPropertyUserLayerContentData = rootView.findViewById(id);
      if (RowPropertyUserLayerContentData == null) {
        break missingId;
      }

      id = R.id.RowPropertyUserTextPrice;
      MaterialTextView RowPropertyUserTextPrice = rootView.findViewById(id);
      if (RowPropertyUserTextPrice == null) {
        break missingId;
      }

      id = R.id.RowPropertyUserTextSubTitle;
      MaterialTextView RowPropertyUserTextSubTitle = rootView.findViewById(id);
      if (RowPropertyUserTextSubTitle == null) {
        break missingId;
      }

      id = R.id.RowPropertyUserTextTitle;
      MaterialTextView RowPropertyUserTextTitle = rootView.findViewById(id);
      if (RowPropertyUserTextTitle == null) {
        break missingId;
      }

      // The badge is checked last. For a row missing both the edit button and the badge, the
      // message therefore names RowPropertyUserBtnEdit.
      id = R.id.myAds_item_badge;
      Badge myAdsItemBadge = rootView.findViewById(id);
      if (myAdsItemBadge == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all eight views exist. A root of another
      // class throws a ClassCastException at this point.
      return new RowPropertyUserBinding((LinearLayout) rootView, RowPropertyUserBtnDelete,
          RowPropertyUserBtnEdit, RowPropertyUserImage, RowPropertyUserLayerContentData,
          RowPropertyUserTextPrice, RowPropertyUserTextSubTitle, RowPropertyUserTextTitle,
          myAdsItemBadge);
    }
    // The numeric id from the failed lookup becomes its full package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
