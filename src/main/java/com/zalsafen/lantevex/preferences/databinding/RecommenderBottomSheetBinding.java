/*
 * Binds the recommender bottom sheet layout, whose root must be a FrameLayout, to two typed text
 * fields. inflate builds the tree and passes its root to bind; bind looks up recommenderRate and
 * then recommenderShare and either returns a binding holding both or throws naming the first id it
 * could not find.
 */
package com.zalsafen.lantevex.preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.preferences.R;

/**
 * ViewBinding for RecommenderBottomSheetBinding
 */
public final class RecommenderBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView recommenderRate;

  @NonNull
  public final TextView recommenderShare;

  private RecommenderBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView recommenderRate, @NonNull TextView recommenderShare) {
    this.rootView = rootView;
    this.recommenderRate = recommenderRate;
    this.recommenderShare = recommenderShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommenderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommenderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting LayoutParams; attaching is done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recommender_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommenderBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id left on the missing view; for example, a
    // layout lacking recommenderShare reports that id, because recommenderRate was found first.
    missingId: {
      id = R.id.recommenderRate;
      TextView recommenderRate = ViewBindings.findChildViewById(rootView, id);
      if (recommenderRate == null) {
        break missingId;
      }

      id = R.id.recommenderShare;
      TextView recommenderShare = ViewBindings.findChildViewById(rootView, id);
      if (recommenderShare == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view error.
      return new RecommenderBottomSheetBinding((FrameLayout) rootView, recommenderRate,
          recommenderShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
