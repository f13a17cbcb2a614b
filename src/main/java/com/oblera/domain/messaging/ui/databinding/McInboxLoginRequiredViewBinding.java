/*
 * Binds the mc_inbox_login_required_view layout, whose root is a FullScreenAlert that is also
 * exposed as mcInboxLoginRequiredError. The inflate methods build the view and defer to bind,
 * which does no child lookups and only casts the root, so both fields hold one object.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.view.FullScreenAlert;

public final class McInboxLoginRequiredViewBinding implements ViewBinding {
  @NonNull
  private final FullScreenAlert rootView;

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
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_inbox_login_required_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McInboxLoginRequiredViewBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException whose message is rootView, before the
    // cast; a non-null view of another class fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FullScreenAlert mcInboxLoginRequiredError = (FullScreenAlert) rootView;

    return new McInboxLoginRequiredViewBinding((FullScreenAlert) rootView,
        mcInboxLoginRequiredError);
  }
}
