/*
 * Binds the ad-insertion confirmation layout to typed fields: a close ImageView, two ComposeViews
 * for the error and progress states, and a PropertiesRecyclerView list. inflate builds the tree
 * from the layout and passes its root to bind. bind looks up the four ids in a fixed order and
 * constructs the holder only after all are found. The fields are final, so a caller keeps the same
 * view references for the binding's lifetime, and getRoot returns the ConstraintLayout at the top.
 */
package com.zalsafen.lantevex.myproperties.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.myproperties.R;
import com.zalsafen.lantevex.uikit.PropertiesRecyclerView;

public final class ActivityAdInsertionConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adInsertionConfirmationClose;

  @NonNull
  public final ComposeView adInsertionConfirmationError;

  /**
   * findChildViewById casts without checking, so a view of another class under this id fails with
   * ClassCastException at the assignment in bind rather than with the missing-view error.
   */
  @NonNull
  public final PropertiesRecyclerView adInsertionConfirmationList;

  @NonNull
  public final ComposeView adInsertionConfirmationProgressBar;

  private ActivityAdInsertionConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adInsertionConfirmationClose,
      @NonNull ComposeView adInsertionConfirmationError,
      @NonNull PropertiesRecyclerView adInsertionConfirmationList,
      @NonNull ComposeView adInsertionConfirmationProgressBar) {
    this.rootView = rootView;
    this.adInsertionConfirmationClose = adInsertionConfirmationClose;
    this.adInsertionConfirmationError = adInsertionConfirmationError;
    this.adInsertionConfirmationList = adInsertionConfirmationList;
    this.adInsertionConfirmationProgressBar = adInsertionConfirmationProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdInsertionConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdInsertionConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only supplies layout
    // params. addView below does the attaching and throws if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(R.layout.activity_ad_insertion_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdInsertionConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order sets which id the error names: with both the close button and the list
      // missing, the message names ad_insertion_confirmation_close because that check runs first.
      id = R.id.ad_insertion_confirmation_close;
      ImageView adInsertionConfirmationClose = ViewBindings.findChildViewById(rootView, id);
      if (adInsertionConfirmationClose == null) {
        break missingId;
      }

      id = R.id.ad_insertion_confirmation_error;
      ComposeView adInsertionConfirmationError = ViewBindings.findChildViewById(rootView, id);
      if (adInsertionConfirmationError == null) {
        break missingId;
      }

      id = R.id.ad_insertion_confirmation_list;
      PropertiesRecyclerView adInsertionConfirmationList = ViewBindings.findChildViewById(rootView, id);
      if (adInsertionConfirmationList == null) {
        break missingId;
      }

      id = R.id.ad_insertion_confirmation_progress_bar;
      ComposeView adInsertionConfirmationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (adInsertionConfirmationProgressBar == null) {
        break missingId;
      }

      return new ActivityAdInsertionConfirmationBinding((ConstraintLayout) rootView,
          adInsertionConfirmationClose, adInsertionConfirmationError, adInsertionConfirmationList,
          adInsertionConfirmationProgressBar);
    }
    // getResourceName turns the numeric id into its full resource name in package:id/entry form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
