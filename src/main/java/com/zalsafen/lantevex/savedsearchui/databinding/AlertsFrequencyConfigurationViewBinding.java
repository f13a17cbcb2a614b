/*
 * Binds the alerts frequency configuration layout, exposing a radio container, a hint component
 * and an included toolbar found under a LinearLayout root. inflate builds the view tree and hands
 * it to bind, which either returns the finished binding or fails fast, naming the first required
 * view it could not find.
 */
package com.zalsafen.lantevex.savedsearchui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.baseui.databinding.ToolMaterialBarBinding;
import com.zalsafen.lantevex.savedsearchui.R;
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent;

public final class AlertsFrequencyConfigurationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerRadios;

  @NonNull
  public final HintViewComponent hint;

  /**
   * Holds the nested binding of the included toolbar layout, not the raw view.
   */
  @NonNull
  public final ToolMaterialBarBinding toolbar;

  private AlertsFrequencyConfigurationViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerRadios, @NonNull HintViewComponent hint,
      @NonNull ToolMaterialBarBinding toolbar) {
    this.rootView = rootView;
    this.containerRadios = containerRadios;
    this.hint = hint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsFrequencyConfigurationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the parent's layout params are not applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertsFrequencyConfigurationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, so bind receives the layout's own root. Attaching
    // happens afterwards through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.alerts_frequency_configuration_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsFrequencyConfigurationViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each failed lookup breaks out while id still holds the ID just tried, so the
    // exception below names the first missing view; if only hint is absent, id is R.id.hint.
    missingId: {
      id = R.id.container_radios;
      LinearLayout containerRadios = ViewBindings.findChildViewById(rootView, id);
      if (containerRadios == null) {
        break missingId;
      }

      id = R.id.hint;
      HintViewComponent hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its root view is wrapped in its own binding.
      ToolMaterialBarBinding binding_toolbar = ToolMaterialBarBinding.bind(toolbar);

      // The cast requires the bound root to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new AlertsFrequencyConfigurationViewBinding((LinearLayout) rootView, containerRadios,
          hint, binding_toolbar);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
