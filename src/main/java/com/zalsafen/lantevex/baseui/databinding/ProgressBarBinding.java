/*
 * Binds a view that is already inflated, whose root is a FrameLayout holding a progress indicator.
 * No inflate method is offered, so the caller must supply the view. The root is exposed twice,
 * through getRoot() and through the progressBar field.
 */
package com.zalsafen.lantevex.baseui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.baseui.R;

public final class ProgressBarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar googleProgress;

    @NonNull
    public final FrameLayout progressBar;

    private ProgressBarBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar googleProgress,
            @NonNull FrameLayout progressBar) {
        this.rootView = rootView;
        this.googleProgress = googleProgress;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBarBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        missingId: {
            id = R.id.google_progress;
            // This is the only child lookup, so a failure here always reports google_progress.
            ProgressBar googleProgress = ViewBindings.findChildViewById(rootView, id);
            if (googleProgress == null) {
                break missingId;
            }

            // progressBar is the root itself rather than a looked-up child, so it and getRoot()
            // return the same FrameLayout and this step cannot miss a view, only fail the cast.
            FrameLayout progressBar = (FrameLayout) rootView;

            return new ProgressBarBinding((FrameLayout) rootView, googleProgress, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
