/*
 * Binds the detail_quality_seal layout: inflate creates the view tree from the resource and calls
 * bind. bind finds the one required ComposeView child by id and pairs it with the LinearLayout
 * root.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.property.R;

public final class DetailQualitySealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView qualitySealComposable;

  private DetailQualitySealBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView qualitySealComposable) {
    this.rootView = rootView;
    this.qualitySealComposable = qualitySealComposable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailQualitySealBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_quality_seal, parent, false);
    // parent must be non-null when attachToParent is true; the view was inflated unattached, so it
    // is added exactly once, here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailQualitySealBinding bind(@NonNull View rootView) {
    int id = R.id.qualitySealComposable;
    ComposeView qualitySealComposable = ViewBindings.findChildViewById(rootView, id);
    if (qualitySealComposable == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the child is found, so a missing child is reported before a
    // wrong root type would be.
    return new DetailQualitySealBinding((LinearLayout) rootView, qualitySealComposable);
  }
}
