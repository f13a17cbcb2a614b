/*
 * Binds the rental index insert screen, a ConstraintLayout root with a close icon and two included
 * sub-layouts. Both inflate overloads end in bind, which requires all three children. bind turns
 * the two included children into their own bindings: ViewRentalIndexInsertBinding for the form and
 * ProgressBarBinding for the progress bar. A missing child at this level throws a
 * NullPointerException naming its id, and the nested bind calls can fail in the same way on their
 * own children.
 */
package com.zalsafen.lantevex.pta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.baseui.databinding.ProgressBarBinding;
import com.zalsafen.lantevex.pta.R;

public final class ActivityRentalIndexInsertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rentalIndexInsertClose;

  /**
   * The form's binding, giving access to its ten inner views through one field.
   */
  @NonNull
  public final ViewRentalIndexInsertBinding rentalIndexInsertView;

  @NonNull
  public final ProgressBarBinding rentalIndexProgressBar;

  private ActivityRentalIndexInsertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rentalIndexInsertClose,
      @NonNull ViewRentalIndexInsertBinding rentalIndexInsertView,
      @NonNull ProgressBarBinding rentalIndexProgressBar) {
    this.rootView = rootView;
    this.rentalIndexInsertClose = rentalIndexInsertClose;
    this.rentalIndexInsertView = rentalIndexInsertView;
    this.rentalIndexProgressBar = rentalIndexProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRentalIndexInsertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to build layout params for the root and nothing to
    // attach to, so this overload never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentalIndexInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_rental_index_insert, parent, false);
    // Only valid with a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRentalIndexInsertBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.rental_index_insert_close;
      ImageView rentalIndexInsertClose = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexInsertClose == null) {
        break missingId;
      }

      id = R.id.rental_index_insert_view;
      View rentalIndexInsertView = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexInsertView == null) {
        break missingId;
      }
      // ViewRentalIndexInsertBinding.bind checks ten ids of its own and casts this child to
      // LinearLayoutCompat. A failure there names an inner id, not one of the three checked here.
      ViewRentalIndexInsertBinding rentalIndexInsertViewBinding = ViewRentalIndexInsertBinding.bind(rentalIndexInsertView);

      id = R.id.rental_index_progress_bar;
      View rentalIndexProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_rentalIndexProgressBar = ProgressBarBinding.bind(rentalIndexProgressBar);

      // Reached only when the close icon and both included children were found and the nested
      // binds succeeded.
      return new ActivityRentalIndexInsertBinding((ConstraintLayout) rootView,
          rentalIndexInsertClose, rentalIndexInsertViewBinding,
          binding_rentalIndexProgressBar);
    }
    // Names the id checked at this level that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
