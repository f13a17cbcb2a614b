/*
 * Binds six views to typed fields: three text views named cheap, expensive and no-results, a range
 * image, a range text, and a close image. Only bind is offered, so the view tree must already
 * exist before binding. bind checks each of the six required children in a fixed order and builds
 * the binding only when all are present.
 */
package com.zalsafen.lantevex.map.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.map.R;

public final class PricesRangeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView heatmapCheap;

  @NonNull
  public final MaterialTextView heatmapExpensive;

  @NonNull
  public final MaterialTextView heatmapNoResults;

  @NonNull
  public final ImageView heatmapRangeImg;

  @NonNull
  public final MaterialTextView heatmapRangeTxt;

  @NonNull
  public final ImageView imageviewPricesRangeClose;

  private PricesRangeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView heatmapCheap, @NonNull MaterialTextView heatmapExpensive,
      @NonNull MaterialTextView heatmapNoResults, @NonNull ImageView heatmapRangeImg,
      @NonNull MaterialTextView heatmapRangeTxt, @NonNull ImageView imageviewPricesRangeClose) {
    this.rootView = rootView;
    this.heatmapCheap = heatmapCheap;
    this.heatmapExpensive = heatmapExpensive;
    this.heatmapNoResults = heatmapNoResults;
    this.heatmapRangeImg = heatmapRangeImg;
    this.heatmapRangeTxt = heatmapRangeTxt;
    this.imageviewPricesRangeClose = imageviewPricesRangeClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout whose descendants carry all six ids; the cast runs only
   * after every lookup succeeds, so a missing id is reported before a wrong root type.
   */
  @NonNull
  public static PricesRangeViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Lookups run in field order, cheap through close: if heatmap_cheap and heatmap_expensive
    // exist but heatmap_no_results does not, the break leaves id at heatmap_no_results and the
    // last three ids are never checked.
    missingId: {
      id = R.id.heatmap_cheap;
      MaterialTextView heatmapCheap = ViewBindings.findChildViewById(rootView, id);
      if (heatmapCheap == null) {
        break missingId;
      }

      id = R.id.heatmap_expensive;
      MaterialTextView heatmapExpensive = ViewBindings.findChildViewById(rootView, id);
      if (heatmapExpensive == null) {
        break missingId;
      }

      id = R.id.heatmap_no_results;
      MaterialTextView heatmapNoResults = ViewBindings.findChildViewById(rootView, id);
      if (heatmapNoResults == null) {
        break missingId;
      }

      id = R.id.heatmap_range_img;
      ImageView heatmapRangeImg = ViewBindings.findChildViewById(rootView, id);
      if (heatmapRangeImg == null) {
        break missingId;
      }

      id = R.id.heatmap_range_txt;
      MaterialTextView heatmapRangeTxt = ViewBindings.findChildViewById(rootView, id);
      if (heatmapRangeTxt == null) {
        break missingId;
      }

      id = R.id.imageview_prices_range_close;
      ImageView imageviewPricesRangeClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPricesRangeClose == null) {
        break missingId;
      }

      return new PricesRangeViewBinding((ConstraintLayout) rootView, heatmapCheap, heatmapExpensive,
          heatmapNoResults, heatmapRangeImg, heatmapRangeTxt, imageviewPricesRangeClose);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message points at
    // the exact layout id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
