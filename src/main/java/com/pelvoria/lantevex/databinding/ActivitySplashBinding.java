/*
 * Connects the splash layout to typed fields. inflate builds the view tree, then bind finds the
 * progress bar inside it and throws at once if it is missing. The root must be a FrameLayout,
 * because bind casts it.
 */
package com.pelvoria.lantevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvoria.lantevex.lantevex.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar splashProgress;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ActivitySplashBinding(@NonNull final FrameLayout rootView,
      @NonNull final ProgressBar splashProgress) {
    super();
    this.rootView = rootView;
    this.splashProgress = splashProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters and the view is added below
    // on request. A true attachToParent therefore needs a non-null parent.
    final View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull final View rootView) {
    final ProgressBar splashProgress;
    splashProgress = ViewBindings.findChildViewById(rootView, R.id.splashProgress);
    // A missing view throws a NullPointerException that names the resource ID, instead of leaving
    // a null field behind.
    if (splashProgress == null) {
      final String missingId =
          rootView.getResources().getResourceName(R.id.splashProgress);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast runs only after the lookup succeeds. A root of any other type throws
    // ClassCastException here.
    return new ActivitySplashBinding((FrameLayout) rootView, splashProgress);
  }
}
