/*
 * Holds the views of a location row: an ImageView, a TextView, a ProgressBar and a separator View.
 * bind checks five children by id in a fixed order and builds the holder only when all are
 * present. Otherwise it throws a NullPointerException naming the first one absent, then casts the
 * root to RelativeLayout.
 */
package com.pelvoria.lantevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvoria.lantevex.lantevex.R;

public final class FastSearchLocationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnMyLocation;

    @NonNull
    public final TextView homeSuggest;

    @NonNull
    public final ProgressBar progressMyLocation;

    @NonNull
    public final View viewSeparator;

    private FastSearchLocationBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView btnMyLocation, @NonNull TextView homeSuggest,
            @NonNull RelativeLayout layoutMyLocation, @NonNull ProgressBar progressMyLocation,
            @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.btnMyLocation = btnMyLocation;
        this.homeSuggest = homeSuggest;
        this.progressMyLocation = progressMyLocation;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FastSearchLocationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Order only decides which view the error names. If homeSuggest and progressMyLocation are
        // both absent, the message names homeSuggest, because its check comes earlier.
        missingId: {
            id = R.id.btnMyLocation;
            ImageView btnMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnMyLocation == null) {
                break missingId;
            }

            id = R.id.homeSuggest;
            TextView homeSuggest = ViewBindings.findChildViewById(rootView, id);
            if (homeSuggest == null) {
                break missingId;
            }

            // layoutMyLocation is required like the others, so a layout without it fails bind.
            id = R.id.layoutMyLocation;
            RelativeLayout layoutMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (layoutMyLocation == null) {
                break missingId;
            }

            id = R.id.progressMyLocation;
            ProgressBar progressMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (progressMyLocation == null) {
                break missingId;
            }

            id = R.id.viewSeparator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after every lookup has passed, so a missing child
            // is reported before a wrong root type would be.
            return new FastSearchLocationBinding((RelativeLayout) rootView, btnMyLocation,
                    homeSuggest, layoutMyLocation, progressMyLocation, viewSeparator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
