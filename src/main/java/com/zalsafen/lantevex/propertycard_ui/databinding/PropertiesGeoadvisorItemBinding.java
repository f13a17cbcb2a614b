/*
 * Wraps the properties_geoadvisor_item layout; its root ComposeView doubles as
 * propertiesGeoAdvisorView, so both fields hold one object. inflate creates the view and passes it
 * to bind, which checks it for null and casts it.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.propertycard_ui.R;

public final class PropertiesGeoadvisorItemBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView propertiesGeoAdvisorView;

  private PropertiesGeoadvisorItemBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView propertiesGeoAdvisorView) {
    this.rootView = rootView;
    this.propertiesGeoAdvisorView = propertiesGeoAdvisorView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertiesGeoadvisorItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.properties_geoadvisor_item, parent, false);
    // parent must be non-null here since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertiesGeoadvisorItemBinding bind(@NonNull View rootView) {
    // A null would otherwise pass the cast silently and produce a binding holding null, so it is
    // rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView propertiesGeoAdvisorView = (ComposeView) rootView;

    return new PropertiesGeoadvisorItemBinding((ComposeView) rootView, propertiesGeoAdvisorView);
  }
}
