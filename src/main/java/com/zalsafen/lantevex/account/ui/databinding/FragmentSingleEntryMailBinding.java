/*
 * Binds the single-entry mail layout, a ConstraintLayout root with one required ComposeView that
 * has the id screenComposeView. inflate builds the tree from fragment_single_entry_mail and passes
 * it to bind. bind either returns a binding that holds both views or throws a NullPointerException
 * that names the missing id.
 */
package com.zalsafen.lantevex.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.account.ui.R;

public final class FragmentSingleEntryMailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The complete-register binding uses the same screenComposeView id. Each bind searches only
   * under its own root, so the two bindings do not conflict.
   */
  @NonNull
  public final ComposeView screenComposeView;

  private FragmentSingleEntryMailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView screenComposeView) {
    this.rootView = rootView;
    this.screenComposeView = screenComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleEntryMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The view is attached only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_single_entry_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleEntryMailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip past the return to the shared error path, which
    // resolves the id to a name such as package:id/screenComposeView.
    missingId: {
      ComposeView screenComposeView = ViewBindings.findChildViewById(rootView, R.id.screenComposeView);
      if (screenComposeView == null) {
        id = R.id.screenComposeView;
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. Any other root type throws ClassCastException
      // here.
      return new FragmentSingleEntryMailBinding((ConstraintLayout) rootView, screenComposeView);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
