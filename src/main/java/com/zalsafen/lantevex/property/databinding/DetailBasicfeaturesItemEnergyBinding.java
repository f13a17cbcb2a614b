/*
 * Binds the detail_basicfeatures_item_energy layout: a LinearLayout root holding a
 * DetailBasicFeaturesEnergyUiKitItem value and a title text. inflate builds the tree and passes
 * its root to bind. bind looks up the value view, then the title, and returns a binding only when
 * both exist; otherwise it throws with the resource name of the first missing id. getRoot exposes
 * the root so it can be placed in a hierarchy.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.property.R;
import com.zalsafen.lantevex.property.ui.screen.modules.DetailBasicFeaturesEnergyUiKitItem;

public final class DetailBasicfeaturesItemEnergyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom view found by id; the layout must declare it with this exact type, or assigning the
   * lookup result to this type fails at runtime.
   */
  @NonNull
  public final DetailBasicFeaturesEnergyUiKitItem detailBasicfeaturesEnergyItemValue;

  @NonNull
  public final MaterialTextView detailBasicfeaturesTitle;

  private DetailBasicfeaturesItemEnergyBinding(@NonNull LinearLayout rootView,
      @NonNull DetailBasicFeaturesEnergyUiKitItem detailBasicfeaturesEnergyItemValue,
      @NonNull MaterialTextView detailBasicfeaturesTitle) {
    this.rootView = rootView;
    this.detailBasicfeaturesEnergyItemValue = detailBasicfeaturesEnergyItemValue;
    this.detailBasicfeaturesTitle = detailBasicfeaturesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBasicfeaturesItemEnergyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment happens below through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_basicfeatures_item_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBasicfeaturesItemEnergyBinding bind(@NonNull View rootView) {
    // On the first missing child, the block is left with its id for the error message.
    int id;
    missingId: {
      // The value view is checked first, so when both children are missing the error names
      // detail_basicfeatures_energy_item_value, not the title.
      id = R.id.detail_basicfeatures_energy_item_value;
      DetailBasicFeaturesEnergyUiKitItem detailBasicfeaturesEnergyItemValue =
          ViewBindings.findChildViewById(rootView, id);
      if (detailBasicfeaturesEnergyItemValue == null) {
        break missingId;
      }

      id = R.id.detail_basicfeatures_title;
      MaterialTextView detailBasicfeaturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailBasicfeaturesTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DetailBasicfeaturesItemEnergyBinding((LinearLayout) rootView,
          detailBasicfeaturesEnergyItemValue, detailBasicfeaturesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
