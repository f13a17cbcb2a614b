/*
 * Binds the detail_shortcut_valuation_tool layout: inflate builds the view tree and passes its
 * root to bind. bind finds the one required ComposeView child by id and stores it with the
 * LinearLayoutCompat root.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.property.R;

public final class DetailShortcutValuationToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ComposeView detailValuationToolShortcutComposeView;

  private DetailShortcutValuationToolBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ComposeView detailValuationToolShortcutComposeView) {
    this.rootView = rootView;
    this.detailValuationToolShortcutComposeView = detailValuationToolShortcutComposeView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailShortcutValuationToolBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // bind receives the layout's own root because inflation does not attach; with attachToParent
    // true and a null parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.detail_shortcut_valuation_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailShortcutValuationToolBinding bind(@NonNull View rootView) {
    int id = R.id.detailValuationToolShortcutComposeView;
    ComposeView detailValuationToolShortcutComposeView = ViewBindings.findChildViewById(rootView, id);
    if (detailValuationToolShortcutComposeView == null) {
      // getResourceName turns the numeric id into a readable package:type/entry name for the error
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to LinearLayoutCompat comes after the lookup, so a wrong root type is detected only
    // once the child exists.
    return new DetailShortcutValuationToolBinding((LinearLayoutCompat) rootView,
        detailValuationToolShortcutComposeView);
  }
}
