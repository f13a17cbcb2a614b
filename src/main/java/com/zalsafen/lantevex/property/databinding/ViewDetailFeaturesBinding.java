/*
 * Binds the view_detail_features layout: a LinearLayout root with a main title, a basic-features
 * title, a RecyclerView of features and a show-more button. inflate builds the tree and passes it
 * to bind. bind looks up the four children by id in a fixed order and throws with the name of the
 * first missing id. The root itself fills detailBasicFeaturesLayout, so that field and getRoot
 * return the same view.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.property.R;

public final class ViewDetailFeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView basicFeatureRecycler;

  @NonNull
  public final MaterialTextView basicFeaturesTitle;

  @NonNull
  public final MaterialButton buttonShowMore;

  /**
   * Not a child: this is the root view cast, which means the layout root carries this id.
   */
  @NonNull
  public final LinearLayout detailBasicFeaturesLayout;

  @NonNull
  public final MaterialTextView detailFeaturesMainTitle;

  private ViewDetailFeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView basicFeatureRecycler, @NonNull MaterialTextView basicFeaturesTitle,
      @NonNull MaterialButton buttonShowMore, @NonNull LinearLayout detailBasicFeaturesLayout,
      @NonNull MaterialTextView detailFeaturesMainTitle) {
    this.rootView = rootView;
    this.basicFeatureRecycler = basicFeatureRecycler;
    this.basicFeaturesTitle = basicFeaturesTitle;
    this.buttonShowMore = buttonShowMore;
    this.detailBasicFeaturesLayout = detailBasicFeaturesLayout;
    this.detailFeaturesMainTitle = detailFeaturesMainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.view_detail_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailFeaturesBinding bind(@NonNull View rootView) {
    // On the first missing child, the block is left with its id for the error message.
    int id;
    missingId: {
      id = R.id.basic_feature_recycler;
      RecyclerView basicFeatureRecycler = ViewBindings.findChildViewById(rootView, id);
      if (basicFeatureRecycler == null) {
        break missingId;
      }

      id = R.id.basic_features_title;
      MaterialTextView basicFeaturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (basicFeaturesTitle == null) {
        break missingId;
      }

      id = R.id.button_show_more;
      MaterialButton buttonShowMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowMore == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing recycler, title or button is reported before a
      // wrong root type can fail here, while a missing main title is reported only after this cast
      // succeeds.
      LinearLayout detailBasicFeaturesLayout = (LinearLayout) rootView;

      // Example: with the first three children present and this one absent, id ends as
      // detail_features_main_title and the thrown message names it.
      id = R.id.detail_features_main_title;
      MaterialTextView detailFeaturesMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailFeaturesMainTitle == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the cast above has passed.
      return new ViewDetailFeaturesBinding((LinearLayout) rootView, basicFeatureRecycler,
          basicFeaturesTitle, buttonShowMore, detailBasicFeaturesLayout, detailFeaturesMainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
