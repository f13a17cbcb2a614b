/*
 * Binds the view_new_home_pta layout, exposing its button, title and separator as typed fields.
 * inflate builds the tree and defers to bind, which looks up the three views in order and throws,
 * naming the first one absent.
 */
package com.zalsafen.lantevex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.home.R;

public final class ViewNewHomePtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton ptaButton;

  @NonNull
  public final MaterialTextView ptaTitle;

  @NonNull
  public final View separator;

  private ViewNewHomePtaBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton ptaButton, @NonNull MaterialTextView ptaTitle, @NonNull View separator) {
    this.rootView = rootView;
    this.ptaButton = ptaButton;
    this.ptaTitle = ptaTitle;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * This class has only the three-argument inflate, so callers must pass a parent or null and
   * state whether to attach. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ViewNewHomePtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's own root, which bind then casts.
    View root = inflater.inflate(R.layout.view_new_home_pta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewHomePtaBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.pta_button;
      MaterialButton ptaButton = ViewBindings.findChildViewById(rootView, id);
      if (ptaButton == null) {
        break missingId;
      }

      id = R.id.pta_title;
      MaterialTextView ptaTitle = ViewBindings.findChildViewById(rootView, id);
      if (ptaTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayoutCompat; any other root type
      // throws ClassCastException here.
      return new ViewNewHomePtaBinding((LinearLayoutCompat) rootView, ptaButton, ptaTitle,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
