/*
 * Holds typed references to the recover control, image, price text and title text of one
 * discarded-property entry, rooted in a LinearLayout. inflate creates the layout detached, adds it
 * to parent only when asked, and passes the root to bind. bind can also wrap an existing view. It
 * checks the four children in a fixed order and builds the binding only when all are present;
 * otherwise it throws with the id of the first one missing.
 */
package com.pelvoria.lantevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvoria.lantevex.lantevex.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.discard.delete.view.RecoverDiscardedPropertyComponent;

public final class DiscardedPropertyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecoverDiscardedPropertyComponent discardedPropertyButtonRecover;

  @NonNull
  public final ShapeableImageView discardedPropertyImageviewImage;

  @NonNull
  public final MaterialTextView discardedPropertyTextviewPrice;

  @NonNull
  public final MaterialTextView discardedPropertyTextviewTitle;

  private DiscardedPropertyViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecoverDiscardedPropertyComponent discardedPropertyButtonRecover,
      @NonNull ShapeableImageView discardedPropertyImageviewImage,
      @NonNull MaterialTextView discardedPropertyTextviewPrice,
      @NonNull MaterialTextView discardedPropertyTextviewTitle) {
    this.rootView = rootView;
    this.discardedPropertyButtonRecover = discardedPropertyButtonRecover;
    this.discardedPropertyImageviewImage = discardedPropertyImageviewImage;
    this.discardedPropertyTextviewPrice = discardedPropertyTextviewPrice;
    this.discardedPropertyTextviewTitle = discardedPropertyTextviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscardedPropertyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout parameters while
    // leaving the caller to decide whether to add it.
    View root = inflater.inflate(R.layout.discarded_property_view, parent, false);
    // When true, the root is added as parent's last child. When false, the caller must add the
    // returned root itself before it can appear on screen.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscardedPropertyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Trace: if the recover control and the image are found but the price text is not, id still
      // holds discarded_property_textview_price when the block is left. The title is then never
      // looked up, and the message names the price id.
      id = R.id.discarded_property_button_recover;
      RecoverDiscardedPropertyComponent discardedPropertyButtonRecover = rootView.findViewById(id);
      if (discardedPropertyButtonRecover == null) {
        break missingId;
      }

      id = R.id.discarded_property_imageview_image;
      ShapeableImageView discardedPropertyImageviewImage = rootView.findViewById(id);
      if (discardedPropertyImageviewImage == null) {
        break missingId;
      }

      id = R.id.discarded_property_textview_price;
      MaterialTextView discardedPropertyTextviewPrice = rootView.findViewById(id);
      if (discardedPropertyTextviewPrice == null) {
        break missingId;
      }

      id = R.id.discarded_property_textview_title;
      MaterialTextView discardedPropertyTextviewTitle = rootView.findViewById(id);
      if (discardedPropertyTextviewTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all four children exist. A root of another
      // class throws a ClassCastException here.
      return new DiscardedPropertyViewBinding((LinearLayout) rootView,
          discardedPropertyButtonRecover, discardedPropertyImageviewImage,
          discardedPropertyTextviewPrice, discardedPropertyTextviewTitle);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the message points
    // straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
