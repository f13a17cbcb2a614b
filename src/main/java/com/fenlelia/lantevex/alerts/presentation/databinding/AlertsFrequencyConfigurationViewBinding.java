/*
 * Wraps the inflated alerts frequency configuration layout and holds typed references to its root
 * LinearLayout, the radio container, the hint component and the nested toolbar binding. The
 * inflate methods create the view from R.layout.alerts_frequency_configuration_view and pass it to
 * bind. Bind looks up each required child by id and throws a NullPointerException naming the first
 * one it cannot find. The constructor is private and only bind calls it, so every instance comes
 * from bind, either directly or through inflate.
 */
package com.fenlelia.lantevex.alerts.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.lantevex.alerts.presentation.R;
import com.zalsafen.lantevex.baseui.databinding.ToolMaterialBarBinding;
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent;

public final class AlertsFrequencyConfigurationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerRadios;

  @NonNull
  public final HintViewComponent hint;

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
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertsFrequencyConfigurationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even though parent still supplies layout params; attaching is
    // done by hand below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.alerts_frequency_configuration_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsFrequencyConfigurationViewBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the id of the missing view.
    int id;
    // Lookups run in the order container_radios, hint, toolbar, and the first null breaks out of
    // the block, so later ids are never checked.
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
      // The toolbar is an included layout, so its own binding resolves its children and may throw
      // for a missing one of them.
      ToolMaterialBarBinding binding_toolbar = ToolMaterialBarBinding.bind(toolbar);

      // The cast relies on the layout's root being a LinearLayout; any other root type throws
      // ClassCastException.
      return new AlertsFrequencyConfigurationViewBinding((LinearLayout) rootView, containerRadios,
          hint, binding_toolbar);
    }
    // Turns the id kept from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
