/*
 * Wraps a layout whose root is itself a ComposeView, so bind needs no child lookup. It checks for
 * null, casts the root, and stores the same view as both the root and the
 * removeConfirmationComposeDialog field.
 */
package com.zalsafen.lantevex.base.ui.compose.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ConfirmRemoveFavoriteDialogBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    @NonNull
    public final ComposeView removeConfirmationComposeDialog;

    private ConfirmRemoveFavoriteDialogBinding(@NonNull ComposeView rootView,
            @NonNull ComposeView removeConfirmationComposeDialog) {
        this.rootView = rootView;
        this.removeConfirmationComposeDialog = removeConfirmationComposeDialog;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmRemoveFavoriteDialogBinding bind(@NonNull View rootView) {
        // This explicit check gives a named exception even though the parameter is annotated
        // NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ComposeView fails here with ClassCastException.
        ComposeView composeView = (ComposeView) rootView;

        return new ConfirmRemoveFavoriteDialogBinding((ComposeView) rootView, composeView);
    }
}
