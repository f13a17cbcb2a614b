/*
 * Binds the notification permission banner layout, whose single ComposeView is both the root and
 * the notificationPermissionBanner field. inflate loads the layout and hands it to bind, which
 * rejects null and casts the view, performing no id lookups. Compose content set on either field
 * lands on the same view.
 */
package com.fenlelia.lantevex.alerts.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.lantevex.alerts.presentation.R;

/**
 * ViewBinding for {@code notification_permission_banner.xml}.
 *
 * <p>Provides direct access to every view that has an {@code android:id}
 * and performs all findViewById calls for you.</p>
 */
public final class NotificationPermissionBannerBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * Refers to the same object as rootView, since bind supplies the root twice.
   */
  @NonNull
  public final ComposeView notificationPermissionBanner;

  private NotificationPermissionBannerBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView notificationPermissionBanner) {
    this.rootView = rootView;
    this.notificationPermissionBanner = notificationPermissionBanner;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPermissionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPermissionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when attachToParent is true; a
    // null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.notification_permission_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPermissionBannerBinding bind(@NonNull View rootView) {
    // Catches a null root at run time, which the @NonNull annotation alone does not prevent.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because no id is checked, any ComposeView root is accepted here; a view of another type
    // throws ClassCastException at the cast.
    return new NotificationPermissionBannerBinding((ComposeView) rootView, (ComposeView) rootView);
  }
}
