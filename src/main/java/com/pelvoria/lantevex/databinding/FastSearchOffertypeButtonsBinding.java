/*
 * Wraps the offer type section, a FrameLayout root holding one TabLayout, in a holder that bind
 * builds once the tab layout is found.
 */
package com.pelvoria.lantevex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvoria.lantevex.lantevex.R;
import com.google.android.material.tabs.TabLayout;

public final class FastSearchOffertypeButtonsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TabLayout offerTypeOptions;

    private FastSearchOffertypeButtonsBinding(@NonNull FrameLayout rootView,
            @NonNull TabLayout offerTypeOptions) {
        this.rootView = rootView;
        this.offerTypeOptions = offerTypeOptions;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FastSearchOffertypeButtonsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // With a single required child, any failure names offerTypeOptions. The FrameLayout
            // cast comes only after the TabLayout is found.
            id = R.id.offerTypeOptions;
            TabLayout offerTypeOptions = ViewBindings.findChildViewById(rootView, id);
            if (offerTypeOptions == null) {
                break missingId;
            }

            return new FastSearchOffertypeButtonsBinding((FrameLayout) rootView, offerTypeOptions);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
