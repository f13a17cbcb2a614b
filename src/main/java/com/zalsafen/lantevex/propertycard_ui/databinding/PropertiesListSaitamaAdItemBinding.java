/*
 * Wraps the properties_list_saitama_ad_item layout, whose root is a ComposeView used both as
 * getRoot and as saitamaContainer. inflate builds it detached, attaches it to parent on request,
 * and delegates to bind.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.propertycard_ui.R;

public final class PropertiesListSaitamaAdItemBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView saitamaContainer;

  private PropertiesListSaitamaAdItemBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView saitamaContainer) {
    this.rootView = rootView;
    this.saitamaContainer = saitamaContainer;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertiesListSaitamaAdItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the ComposeView itself rather than parent, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.properties_list_saitama_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertiesListSaitamaAdItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so no child lookup is done; a root of another type
    // throws ClassCastException.
    ComposeView saitamaContainer = (ComposeView) rootView;

    return new PropertiesListSaitamaAdItemBinding((ComposeView) rootView, saitamaContainer);
  }
}
