/*
 * Binds a layout whose root is a ScrollView to its single ComposeView child, which it finds by the
 * compose_view id. bind searches for the child once. It returns a finished binding or throws a
 * NullPointerException that names the missing id, so no half-built binding is ever returned.
 */
package com.zalsafen.lantevex.account.ui.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.account.ui.R;

public final class FragmentBenefitsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentBenefitsBinding(@NonNull ScrollView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBenefitsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip past the return to the shared error path below.
    // That path turns the int id into its full resource name, of the form package:id/compose_view,
    // for the message.
    missingId: {
      ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.compose_view);
      if (composeView == null) {
        id = R.id.compose_view;
        break missingId;
      }

      // The cast assumes the root is a ScrollView. Any other root type throws ClassCastException
      // here.
      return new FragmentBenefitsBinding((ScrollView) rootView, composeView);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
