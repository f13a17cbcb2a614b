/*
 * Provides typed access to a frequency list item: a LinearLayout root containing one
 * AdviceCardComponent. Callers either inflate it, optionally attaching it to a parent, or bind an
 * existing root. Both paths end in bind, which fails with a NullPointerException naming the card
 * when it is absent.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.propertycard_ui.R;
import com.zalsafen.lantevex.uikit.AdviceCardComponent;

public final class AlertsFrequencyListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdviceCardComponent alertsFrequencyCard;

  private AlertsFrequencyListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AdviceCardComponent alertsFrequencyCard) {
    this.rootView = rootView;
    this.alertsFrequencyCard = alertsFrequencyCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsFrequencyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root instead of parent, which is what bind needs; the addView
    // below then attaches it only on request and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.alerts_frequency_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsFrequencyListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alerts_frequency_card;
      AdviceCardComponent alertsFrequencyCard = ViewBindings.findChildViewById(rootView, id);
      if (alertsFrequencyCard == null) {
        break missingId;
      }

      return new AlertsFrequencyListItemBinding((LinearLayout) rootView, alertsFrequencyCard);
    }
    // Only reached when the card lookup failed, so id always holds R.id.alerts_frequency_card
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
