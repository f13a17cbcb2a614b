/*
 * Wraps an inflated dialog header layout and exposes its close icon and title as typed fields.
 * Callers either use one of the inflate overloads, which both end in bind, or call bind on a view
 * they already hold. bind resolves each child by id and then builds the instance, so every public
 * field is set once and is never null after construction.
 */
package com.zalsafen.lantevex.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.baseui.R;

public final class DialogHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogCross;

  @NonNull
  public final TextView dialogTitle;

  private DialogHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogCross,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCross = dialogCross;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so root stays the header view
    // itself; an attaching inflate would return the parent instead, and bind would cast the wrong
    // view.
    View root = inflater.inflate(R.layout.dialog_header, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dialog_cross;
      ImageView dialogCross = ViewBindings.findChildViewById(rootView, id);
      if (dialogCross == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogHeaderBinding((LinearLayout) rootView, dialogCross, dialogTitle);
    }
    // Reached only through break, so id holds the first failed lookup. For example, if
    // dialog_cross is found but dialog_title is not, the message names dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
