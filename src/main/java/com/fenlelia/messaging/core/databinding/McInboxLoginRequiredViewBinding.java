/*
 * Binds the mc_inbox_login_required_view layout, whose only view is a FullScreenAlert root.
 * inflate inflates the layout and calls bind, which casts the root once and stores it as both the
 * root and mcInboxLoginRequiredError. No IDs are searched, so bind fails only on a null root or a
 * root of the wrong type.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.messaging.core.R;
import com.fenlelia.messaging.core.common.ui.base.view.FullScreenAlert;

public final class McInboxLoginRequiredViewBinding implements ViewBinding {
  @NonNull
  private final FullScreenAlert rootView;

  /**
   * The same object as getRoot(), assigned from the root in bind.
   */
  @NonNull
  public final FullScreenAlert mcInboxLoginRequiredError;

  private McInboxLoginRequiredViewBinding(@NonNull FullScreenAlert rootView,
      @NonNull FullScreenAlert mcInboxLoginRequiredError) {
    this.rootView = rootView;
    this.mcInboxLoginRequiredError = mcInboxLoginRequiredError;
  }

  @Override
  @NonNull
  public FullScreenAlert getRoot() {
    return rootView;
  }

  @NonNull
  public static McInboxLoginRequiredViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxLoginRequiredViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the view is added through addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.mc_inbox_login_required_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McInboxLoginRequiredViewBinding bind(@NonNull View rootView) {
    // Needed because casting null does not throw; without this check the binding would be built
    // around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FullScreenAlert mcInboxLoginRequiredError =
        (FullScreenAlert) rootView;

    // The constructor receives the same FullScreenAlert twice.
    return new McInboxLoginRequiredViewBinding((FullScreenAlert) rootView,
        mcInboxLoginRequiredError);
  }
}
