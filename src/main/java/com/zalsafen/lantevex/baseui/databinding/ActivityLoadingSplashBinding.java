/*
 * Wraps the splash layout's view tree so callers reach its root frame and progress indicator
 * through typed fields instead of repeated lookups. Both inflate overloads end in bind, which
 * finds the progress view by id and only then builds the instance through the private constructor.
 * A missing child aborts with an exception instead of producing a partly filled binding.
 */
package com.zalsafen.lantevex.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.baseui.R;

public final class ActivityLoadingSplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar splashProgress;

    private ActivityLoadingSplashBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar splashProgress) {
        this.rootView = rootView;
        this.splashProgress = splashProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoadingSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root is detached and gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoadingSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attach, so the returned view is the layout root itself
        // and attaching is done explicitly below; when attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_loading_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoadingSplashBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        missingId: {
            id = R.id.splashProgress;
            ProgressBar splashProgress = ViewBindings.findChildViewById(rootView, id);
            if (splashProgress == null) {
                break missingId;
            }

            // The cast requires the root passed in to be a FrameLayout; any other view type throws
            // ClassCastException here, even though the child lookup already succeeded.
            return new ActivityLoadingSplashBinding((FrameLayout) rootView, splashProgress);
        }
        // Reached only through the break, so id still holds the progress bar's id and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
