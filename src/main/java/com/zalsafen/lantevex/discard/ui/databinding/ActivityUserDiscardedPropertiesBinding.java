/*
 * Inflates the activity_user_discarded_properties layout and holds typed references to its
 * LinearLayout root and six required children: one CoordinatorLayout and five ComposeViews. Both
 * inflate overloads end in bind, which looks the children up by ID in declaration order and only
 * then calls the private constructor, so every public field is set once and is non-null. A missing
 * child stops binding with a NullPointerException naming the first ID not found.
 */
package com.zalsafen.lantevex.discard.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.discard.ui.R;

public final class ActivityUserDiscardedPropertiesBinding implements ViewBinding {
    /**
     * The only child typed as a CoordinatorLayout rather than a ComposeView; bind casts the lookup
     * result to that type.
     */
    @NonNull
    public final CoordinatorLayout bottomBarCoordinator;
    @NonNull
    public final ComposeView discardedError;
    @NonNull
    public final ComposeView discardedProgressBar;
    @NonNull
    public final ComposeView discardedPropertiesLayoutNodata;
    @NonNull
    public final ComposeView discardedPropertiesView;
    @NonNull
    public final ComposeView discardedToolBar;
    /**
     * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    private ActivityUserDiscardedPropertiesBinding(@NonNull LinearLayout rootView2, @NonNull CoordinatorLayout bottomBarCoordinator2, @NonNull ComposeView discardedError2, @NonNull ComposeView discardedProgressBar2, @NonNull ComposeView discardedPropertiesLayoutNodata2, @NonNull ComposeView discardedPropertiesView2, @NonNull ComposeView discardedToolBar2) {
        this.rootView = rootView2;
        this.bottomBarCoordinator = bottomBarCoordinator2;
        this.discardedError = discardedError2;
        this.discardedProgressBar = discardedProgressBar2;
        this.discardedPropertiesLayoutNodata = discardedPropertiesLayoutNodata2;
        this.discardedPropertiesView = discardedPropertiesView2;
        this.discardedToolBar = discardedToolBar2;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityUserDiscardedPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, leaving the inflated root unattached and without layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserDiscardedPropertiesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the returned view is the layout root
        // itself and not the parent; the parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_user_discarded_properties, parent, false);
        // With a true flag the root is added to parent here, so parent must be non-null in that
        // case or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserDiscardedPropertiesBinding bind(@NonNull View rootView2) {
        // id is updated before each lookup, so the first lookup that returns null leaves its own
        // ID in id for the error message; if bottomBarCoordinator and discardedError are found but
        // discarded_progress_bar is not, the message names R.id.discarded_progress_bar.
        int id = R.id.bottomBarCoordinator;
        CoordinatorLayout bottomBarCoordinator2 = (CoordinatorLayout) ViewBindings.findChildViewById(rootView2, id);
        if (bottomBarCoordinator2 != null) {
            id = R.id.discardedError;
            ComposeView discardedError2 = (ComposeView) ViewBindings.findChildViewById(rootView2, id);
            if (discardedError2 != null) {
                id = R.id.discarded_progress_bar;
                ComposeView discardedProgressBar2 = (ComposeView) ViewBindings.findChildViewById(rootView2, id);
                if (discardedProgressBar2 != null) {
                    id = R.id.discarded_properties_layout_nodata;
                    ComposeView discardedPropertiesLayoutNodata2 = (ComposeView) ViewBindings.findChildViewById(rootView2, id);
                    if (discardedPropertiesLayoutNodata2 != null) {
                        id = R.id.discarded_properties_view;
                        ComposeView discardedPropertiesView2 = (ComposeView) ViewBindings.findChildViewById(rootView2, id);
                        if (discardedPropertiesView2 != null) {
                            id = R.id.discarded_tool_bar;
                            ComposeView discardedToolBar2 = (ComposeView) ViewBindings.findChildViewById(rootView2, id);
                            if (discardedToolBar2 != null) {
                                // Reached only after all six lookups return non-null views;
                                // rootView2 must be a LinearLayout or the cast throws
                                // ClassCastException.
                                return new ActivityUserDiscardedPropertiesBinding((LinearLayout) rootView2, bottomBarCoordinator2, discardedError2, discardedProgressBar2, discardedPropertiesLayoutNodata2, discardedPropertiesView2, discardedToolBar2);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package, type and entry name, so the
        // message shows which child is missing rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
