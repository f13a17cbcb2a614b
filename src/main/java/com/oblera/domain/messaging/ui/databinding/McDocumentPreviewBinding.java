/*
 * Binds the document preview screen's views to typed fields, which lets callers reach them without
 * their own id lookups. Callers either inflate the layout through one of the two inflate methods
 * or pass an already inflated root to bind, and both paths end in bind. bind looks up five
 * required views under the root in a fixed order and builds the binding only when every one is
 * found. If any is missing, it throws with the resource name of the first id that failed, and the
 * later ids are never searched.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oblera.domain.messaging.ui.R;

public final class McDocumentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout mcDocumentPreviewActionBar;

  @NonNull
  public final MaterialToolbar mcDocumentPreviewExtraToolbar;

  @NonNull
  public final RecyclerView mcDocumentPreviewRecyclerView;

  @NonNull
  public final FloatingActionButton mcDocumentPreviewSendButton;

  @NonNull
  public final MaterialToolbar mcDocumentPreviewToolbar;

  private McDocumentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout mcDocumentPreviewActionBar,
      @NonNull MaterialToolbar mcDocumentPreviewExtraToolbar,
      @NonNull RecyclerView mcDocumentPreviewRecyclerView,
      @NonNull FloatingActionButton mcDocumentPreviewSendButton,
      @NonNull MaterialToolbar mcDocumentPreviewToolbar) {
    this.rootView = rootView;
    this.mcDocumentPreviewActionBar = mcDocumentPreviewActionBar;
    this.mcDocumentPreviewExtraToolbar = mcDocumentPreviewExtraToolbar;
    this.mcDocumentPreviewRecyclerView = mcDocumentPreviewRecyclerView;
    this.mcDocumentPreviewSendButton = mcDocumentPreviewSendButton;
    this.mcDocumentPreviewToolbar = mcDocumentPreviewToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container from which to build layout params for the
    // root, so it keeps whatever the layout alone gives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build the root's layout params, and
    // it returns the inflated root rather than parent. Adding the view by hand afterwards gives
    // the same attached result while leaving root in hand for bind.
    View root = inflater.inflate(R.layout.mc_document_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McDocumentPreviewBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the view that was not found.
    int id;
    // Each lookup sets id before it searches, so any break leaves id naming the view that failed.
    // For example, if the send button is absent, the first three lookups succeed, id is the send
    // button's id at the break, and the last toolbar is never looked up.
    missingId: {
      id = R.id.mc_document_preview_action_bar;
      AppBarLayout mcDocumentPreviewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (mcDocumentPreviewActionBar == null) {
        break missingId;
      }

      id = R.id.mc_document_preview_extra_toolbar;
      MaterialToolbar mcDocumentPreviewExtraToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mcDocumentPreviewExtraToolbar == null) {
        break missingId;
      }

      id = R.id.mc_document_preview_recycler_view;
      RecyclerView mcDocumentPreviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mcDocumentPreviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.mc_document_preview_send_button;
      FloatingActionButton mcDocumentPreviewSendButton = ViewBindings.findChildViewById(rootView, id);
      if (mcDocumentPreviewSendButton == null) {
        break missingId;
      }

      id = R.id.mc_document_preview_toolbar;
      MaterialToolbar mcDocumentPreviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mcDocumentPreviewToolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even though all five children were found.
      return new McDocumentPreviewBinding((ConstraintLayout) rootView, mcDocumentPreviewActionBar,
          mcDocumentPreviewExtraToolbar, mcDocumentPreviewRecyclerView,
          mcDocumentPreviewSendButton, mcDocumentPreviewToolbar);
    }
    // getResourceName returns the package-qualified name, in the form package:id/entry, so the
    // message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
