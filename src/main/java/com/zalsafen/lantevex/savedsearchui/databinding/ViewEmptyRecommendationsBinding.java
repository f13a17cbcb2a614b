/*
 * Binds the empty-recommendations layout, whose root is a ConstraintLayout, to typed fields. bind
 * looks up the description, icon and title by id and throws a NullPointerException naming the
 * first one it cannot find. DemandNotAvailableActivityBinding calls bind on the view it finds
 * under demandRecommendationsEmpty.
 */
package com.zalsafen.lantevex.savedsearchui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.savedsearchui.R;

public final class ViewEmptyRecommendationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView emptyRecommendationsDescription;

    @NonNull
    public final AppCompatImageView emptyRecommendationsIcon;

    /**
     * Always the same object as rootView; bind fills it from the root rather than by a lookup.
     */
    @NonNull
    public final ConstraintLayout emptyRecommendationsLayout;

    @NonNull
    public final MaterialTextView emptyRecommendationsTitle;

    private ViewEmptyRecommendationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView emptyRecommendationsDescription,
            @NonNull AppCompatImageView emptyRecommendationsIcon,
            @NonNull ConstraintLayout emptyRecommendationsLayout,
            @NonNull MaterialTextView emptyRecommendationsTitle) {
        this.rootView = rootView;
        this.emptyRecommendationsDescription = emptyRecommendationsDescription;
        this.emptyRecommendationsIcon = emptyRecommendationsIcon;
        this.emptyRecommendationsLayout = emptyRecommendationsLayout;
        this.emptyRecommendationsTitle = emptyRecommendationsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEmptyRecommendationsBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // A failed lookup falls through to the break with id still naming that view; for example,
        // a missing icon leaves id at R.id.emptyRecommendationsIcon.
        missingId: {
            id = R.id.emptyRecommendationsDescription;
            MaterialTextView emptyRecommendationsDescription = rootView.findViewById(id);
            if (emptyRecommendationsDescription != null) {
                id = R.id.emptyRecommendationsIcon;
                AppCompatImageView emptyRecommendationsIcon = rootView.findViewById(id);
                if (emptyRecommendationsIcon != null) {
                    // The root is cast to ConstraintLayout here, so a root of another type throws
                    // ClassCastException before the title is checked.
                    ConstraintLayout emptyRecommendationsLayout = (ConstraintLayout) rootView;
                    id = R.id.emptyRecommendationsTitle;
                    MaterialTextView emptyRecommendationsTitle = rootView.findViewById(id);
                    if (emptyRecommendationsTitle != null) {
                        return new ViewEmptyRecommendationsBinding((ConstraintLayout) rootView, emptyRecommendationsDescription, emptyRecommendationsIcon, emptyRecommendationsLayout, emptyRecommendationsTitle);
                    }
                }
            }
            break missingId;
        }
        // The name of the id left by the lookups above goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
