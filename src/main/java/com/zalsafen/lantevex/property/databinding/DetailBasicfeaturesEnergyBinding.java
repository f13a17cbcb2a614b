/*
 * Binds the detail_basicfeatures_energy layout to typed fields: a LinearLayout root holding an
 * energy value text and its label. inflate builds the view tree from the layout and hands the root
 * to bind. bind looks up both children by id and returns a binding holding them, or throws naming
 * the first id it could not find. The fields are set once in the private constructor, so a binding
 * exists only when it carries both views.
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

public final class DetailBasicfeaturesEnergyBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is the view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView detailBasicfeaturesEnergy;

  @NonNull
  public final MaterialTextView detailBasicfeaturesEnergyLabel;

  private DetailBasicfeaturesEnergyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView detailBasicfeaturesEnergy,
      @NonNull MaterialTextView detailBasicfeaturesEnergyLabel) {
    this.rootView = rootView;
    this.detailBasicfeaturesEnergy = detailBasicfeaturesEnergy;
    this.detailBasicfeaturesEnergyLabel = detailBasicfeaturesEnergyLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBasicfeaturesEnergyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params while
    // the caller decides on attachment; when attachToParent is true, parent must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.detail_basicfeatures_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBasicfeaturesEnergyBinding bind(@NonNull View rootView) {
    // On the first missing child, the block is left with its id for the error message.
    int id;
    missingId: {
      id = R.id.detail_basicfeatures_energy;
      MaterialTextView detailBasicfeaturesEnergy = ViewBindings.findChildViewById(rootView, id);
      if (detailBasicfeaturesEnergy == null) {
        break missingId;
      }

      id = R.id.detail_basicfeatures_energy_label;
      MaterialTextView detailBasicfeaturesEnergyLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailBasicfeaturesEnergyLabel == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DetailBasicfeaturesEnergyBinding((LinearLayout) rootView, detailBasicfeaturesEnergy,
          detailBasicfeaturesEnergyLabel);
    }
    // Here id holds the first lookup that failed: if the value view is missing, the label is never
    // looked up and the message names detail_basicfeatures_energy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
