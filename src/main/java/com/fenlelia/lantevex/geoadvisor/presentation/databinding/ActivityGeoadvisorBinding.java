/*
 * Wraps the geoadvisor activity layout in a typed view binding. Both `inflate` overloads load the
 * layout and hand its root to `bind`, which finds the two required ComposeView children by id and
 * stores them with the FrameLayout root. If either child is missing, `bind` throws instead of
 * returning a partial binding.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.lantevex.geoadvisor.presentation.R;

public final class ActivityGeoadvisorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ComposeView contentComposeView;
    @NonNull
    public final ComposeView removeConfirmationComposeDialog;

    private ActivityGeoadvisorBinding(@NonNull FrameLayout rootView, @NonNull ComposeView contentComposeView, @NonNull ComposeView removeConfirmationComposeDialog) {
        this.rootView = rootView;
        this.contentComposeView = contentComposeView;
        this.removeConfirmationComposeDialog = removeConfirmationComposeDialog;
    }

    @Override
    @NonNull 
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityGeoadvisorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ActivityGeoadvisorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand. So when
        // `attachToParent` is true, `parent` must be non-null, or `addView` fails.
        View root = inflater.inflate(R.layout.activity_geoadvisor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityGeoadvisorBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, reported if it is missing
        int id = R.id.contentComposeView;
        ComposeView contentComposeView = (ComposeView)ViewBindings.findChildViewById(rootView, id);
        if (contentComposeView != null) {
            // `id` is switched before the second lookup so that, if this one fails, the error
            // names this view and not the first.
            id = R.id.removeConfirmationComposeDialog;
            ComposeView removeConfirmationComposeDialog = (ComposeView)ViewBindings.findChildViewById(rootView, id);
            if (removeConfirmationComposeDialog != null) {
                // The cast requires the root to be a FrameLayout; any other root type throws
                // ClassCastException here.
                return new ActivityGeoadvisorBinding((FrameLayout)rootView, contentComposeView, removeConfirmationComposeDialog);
            }
        }

        // This is reached only when a lookup returned null. `id` still holds the failing id, which
        // is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
