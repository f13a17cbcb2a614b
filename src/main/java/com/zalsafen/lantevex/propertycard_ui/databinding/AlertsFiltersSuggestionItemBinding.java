/*
 * Wraps a list-item layout whose LinearLayout root holds a single AdviceCardComponent shown as a
 * filters suggestion card. inflate creates the layout and delegates to bind, which finds the card
 * by ID and builds the binding. bind can also be used on a root that was inflated elsewhere.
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

public final class AlertsFiltersSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdviceCardComponent alertsFiltersSuggestionCard;

  private AlertsFiltersSuggestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull AdviceCardComponent alertsFiltersSuggestionCard) {
    this.rootView = rootView;
    this.alertsFiltersSuggestionCard = alertsFiltersSuggestionCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsFiltersSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout parameters, but it returns the new item
    // root itself instead of parent, and that root is what bind expects; the root is attached by
    // hand below. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.alerts_filters_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsFiltersSuggestionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alerts_filters_suggestion_card;
      AdviceCardComponent alertsFiltersSuggestionCard = ViewBindings.findChildViewById(rootView, id);
      if (alertsFiltersSuggestionCard == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, even if the card was found.
      return new AlertsFiltersSuggestionItemBinding((LinearLayout) rootView,
          alertsFiltersSuggestionCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
