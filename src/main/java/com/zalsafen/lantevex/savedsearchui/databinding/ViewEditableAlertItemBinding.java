/*
 * Wraps a layout whose root is itself a Compose view: inflate builds the layout without attaching
 * it, optionally adds it to the parent, and bind casts the root and stores it.
 */
package com.zalsafen.lantevex.savedsearchui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.savedsearchui.R;

public final class ViewEditableAlertItemBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;
    @NonNull
    public final ComposeView demandCompose;

    private ViewEditableAlertItemBinding(@NonNull ComposeView rootView, @NonNull ComposeView demandCompose) {
        this.rootView = rootView;
        this.demandCompose = demandCompose;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEditableAlertItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false and added by hand, so the returned view is the layout
        // root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_editable_alert_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEditableAlertItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the compose view
        ComposeView composeView = (ComposeView) rootView;
        // The same view fills both fields; a root that is not a ComposeView fails at the cast
        // above with ClassCastException.
        return new ViewEditableAlertItemBinding(composeView, composeView);
    }
}
