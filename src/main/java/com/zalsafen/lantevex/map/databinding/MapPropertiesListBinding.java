/*
 * Binds the map_properties_list layout's list, title text and ComposeView to typed fields. inflate
 * adds the layout's views straight into the caller's parent and then binds that parent, so the
 * parent itself becomes the binding's root and the three children are searched for inside it.
 */
package com.zalsafen.lantevex.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.map.R;

public final class MapPropertiesListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView mapAdList;

  @NonNull
  public final MaterialTextView mapAdTitle;

  @NonNull
  public final ComposeView removeConfirmationComposeDialog;

  private MapPropertiesListBinding(@NonNull View rootView, @NonNull RecyclerView mapAdList,
      @NonNull MaterialTextView mapAdTitle, @NonNull ComposeView removeConfirmationComposeDialog) {
    this.rootView = rootView;
    this.mapAdList = mapAdList;
    this.mapAdTitle = mapAdTitle;
    this.removeConfirmationComposeDialog = removeConfirmationComposeDialog;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPropertiesListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // here, with the message parent, instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the inflated views to parent;
    // the returned view is ignored and bind(parent) finds them among parent's descendants.
    inflater.inflate(R.layout.map_properties_list, parent);
    return bind(parent);
  }

  @NonNull
  public static MapPropertiesListBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.map_ad_list;
      RecyclerView mapAdList = ViewBindings.findChildViewById(rootView, id);
      if (mapAdList == null) {
        break missingId;
      }

      id = R.id.map_ad_title;
      MaterialTextView mapAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapAdTitle == null) {
        break missingId;
      }

      id = R.id.removeConfirmationComposeDialog;
      ComposeView removeConfirmationComposeDialog = ViewBindings.findChildViewById(rootView, id);
      if (removeConfirmationComposeDialog == null) {
        break missingId;
      }

      // No cast is made, so any View works as the root, which lets inflate pass in a parent of any
      // ViewGroup type.
      return new MapPropertiesListBinding(rootView, mapAdList, mapAdTitle,
          removeConfirmationComposeDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
