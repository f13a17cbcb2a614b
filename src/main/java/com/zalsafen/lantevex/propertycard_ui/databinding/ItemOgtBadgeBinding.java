/*
 * Wraps an already inflated FrameLayout behind the ViewBinding interface; bind is the only way to
 * build an instance, and it uses the root itself as the badge view, so rootView and itemOgtBadge
 * hold the same object.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemOgtBadgeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout itemOgtBadge;

    private ItemOgtBadgeBinding(@NonNull FrameLayout rootView,
                                @NonNull FrameLayout itemOgtBadge) {
        this.rootView = rootView;
        this.itemOgtBadge = itemOgtBadge;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOgtBadgeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given view is not a FrameLayout.
        FrameLayout itemOgtBadge = (FrameLayout) rootView;

        return new ItemOgtBadgeBinding((FrameLayout) rootView, itemOgtBadge);
    }

}
