/*
 * Binds an inflated layout whose root is a ConstraintLayout to its form component, its toolbar and
 * a nested progress-bar binding. inflate builds the hierarchy without attaching it, adds it to the
 * parent only on request, and then calls bind. bind resolves each child by ID in order. The
 * progress bar is wrapped in its own binding class, so the views inside it are validated during
 * this same bind.
 */
package com.zalsafen.lantevex.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.baseui.databinding.ProgressBarBinding;
import com.zalsafen.lantevex.contact.R;
import com.zalsafen.lantevex.contact.ui.screen.ContactFormViewComponent;
import com.zalsafen.lantevex.uikit.FlatToolbarComponent;

public final class ActivityContactBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ContactFormViewComponent contactFormUikitViewComponent;

    @NonNull
    public final ProgressBarBinding progressBarLayout;

    @NonNull
    public final FlatToolbarComponent toolBarUikit;

    private ActivityContactBinding(@NonNull final ConstraintLayout rootView, @NonNull final ContactFormViewComponent contactFormUikitViewComponent, @NonNull final ProgressBarBinding progressBarLayout, @NonNull final FlatToolbarComponent toolBarUikit) {
        this.rootView = rootView;
        this.contactFormUikitViewComponent = contactFormUikitViewComponent;
        this.progressBarLayout = progressBarLayout;
        this.toolBarUikit = toolBarUikit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no container to resolve
     * against.
     */
    @NonNull
    public static ActivityContactBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup parent,
                                                 final boolean attachToParent) {
        // Always passes false, so attaching is done explicitly below. A non-null parent still
        // supplies the root's layout params.
        final View root = inflater.inflate(R.layout.activity_contact, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityContactBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
        id = R.id.contact_form_uikit_view_component;
        final ContactFormViewComponent contactFormUikitViewComponent = rootView.findViewById(id);
        if (contactFormUikitViewComponent == null) {
            break missingId;
        }

        id = R.id.progress_bar_layout;
        // Looked up as a plain View because only the ProgressBarBinding built from it is stored.
        final View progressBarLayout = rootView.findViewById(id);
        if (progressBarLayout == null) {
            break missingId;
        }

        // The nested bind can throw for a view missing inside the progress bar layout. That
        // happens before the toolbar lookup runs.
        final ProgressBarBinding binding_progressBarLayout = ProgressBarBinding.bind(progressBarLayout);

        id = R.id.tool_bar_uikit;
        final FlatToolbarComponent toolBarUikit = rootView.findViewById(id);
        if (toolBarUikit == null) {
            break missingId;
        }

        // Reached only when all three lookups succeeded. The cast requires the root to be a
        // ConstraintLayout.
        return new ActivityContactBinding((ConstraintLayout) rootView, contactFormUikitViewComponent, binding_progressBarLayout, toolBarUikit);
        }
        // id still holds the ID whose lookup failed, so the message names that view's resource.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
