/*
 * Holds typed references to every view of the demand-not-available screen layout, so callers need
 * no lookups of their own. An instance comes from inflate, which inflates the layout and hands its
 * root to bind, or from calling bind directly on a root that is already inflated. bind looks up
 * each required id in a fixed order, binds the three included layouts through their own bind
 * methods, and throws a NullPointerException naming the first id it cannot find. The instance
 * stores only references and does not change after construction.
 */
package com.zalsafen.lantevex.savedsearchui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.baseui.databinding.ProgressBarBinding;
import com.zalsafen.lantevex.baseui.databinding.ToolMaterialBarBinding;
import com.zalsafen.lantevex.savedsearchui.R;

public final class DemandNotAvailableActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Binding of the included toolbar layout, not a raw view; its own fields reach the toolbar
     * widgets.
     */
    @NonNull
    public final ToolMaterialBarBinding demandNotAvailableToolbar;

    /**
     * Nested binding for the empty-recommendations layout; ViewEmptyRecommendationsBinding lists
     * the views it exposes.
     */
    @NonNull
    public final ViewEmptyRecommendationsBinding demandRecommendationsEmpty;

    @NonNull
    public final RecyclerView demandRecommendationsRecyclerView;

    @NonNull
    public final MaterialTextView demandRecommendationsTitle;

    @NonNull
    public final MaterialButton newSearchButton;

    @NonNull
    public final FrameLayout newSearchLayout;

    @NonNull
    public final AppCompatImageView notAvailableIcon;

    @NonNull
    public final LinearLayoutCompat notAvailableLayout;

    @NonNull
    public final MaterialTextView notAvailableTitle;

    /**
     * Nested binding of the included progress bar layout, found under the progress_bar_layout id.
     */
    @NonNull
    public final ProgressBarBinding progressBarLayout;

    /**
     * Private so that every instance comes from bind, which has already checked that each argument
     * is non-null.
     */
    private DemandNotAvailableActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolMaterialBarBinding demandNotAvailableToolbar,
            @NonNull ViewEmptyRecommendationsBinding demandRecommendationsEmpty,
            @NonNull RecyclerView demandRecommendationsRecyclerView,
            @NonNull MaterialTextView demandRecommendationsTitle,
            @NonNull MaterialButton newSearchButton, @NonNull FrameLayout newSearchLayout,
            @NonNull AppCompatImageView notAvailableIcon,
            @NonNull LinearLayoutCompat notAvailableLayout,
            @NonNull MaterialTextView notAvailableTitle, @NonNull ProgressBarBinding progressBarLayout) {
        this.rootView = rootView;
        this.demandNotAvailableToolbar = demandNotAvailableToolbar;
        this.demandRecommendationsEmpty = demandRecommendationsEmpty;
        this.demandRecommendationsRecyclerView = demandRecommendationsRecyclerView;
        this.demandRecommendationsTitle = demandRecommendationsTitle;
        this.newSearchButton = newSearchButton;
        this.newSearchLayout = newSearchLayout;
        this.notAvailableIcon = notAvailableIcon;
        this.notAvailableLayout = notAvailableLayout;
        this.notAvailableTitle = notAvailableTitle;
        this.progressBarLayout = progressBarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container and the caller must add it somewhere itself.
     */
    @NonNull
    public static DemandNotAvailableActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false keeps LayoutInflater returning the layout's own root rather than the parent,
     * which is the view bind needs. The requested attachment is done by addView instead, so a true
     * attachToParent needs a non-null parent.
     */
    @NonNull
    public static DemandNotAvailableActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.demand_not_available_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in field order, so when several views are missing only the first one is reported.
     */
    @NonNull
    public static DemandNotAvailableActivityBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Any failed lookup skips the return and falls through to the break, leaving id set to the
        // view that was not found; for example, if newSearchButton is absent, id still holds
        // R.id.newSearchButton and the message names it.
        missingId: {
            id = R.id.demand_not_available_toolbar;
            View demandNotAvailableToolbar = rootView.findViewById(id);
            if (demandNotAvailableToolbar != null) {
                // The included layout's bind runs at once and may throw its own
                // NullPointerException for a view missing inside it, before the remaining ids here
                // are checked.
                ToolMaterialBarBinding binding_demandNotAvailableToolbar = ToolMaterialBarBinding.bind(demandNotAvailableToolbar);
                id = R.id.demandRecommendationsEmpty;
                View demandRecommendationsEmpty = rootView.findViewById(id);
                if (demandRecommendationsEmpty != null) {
                    ViewEmptyRecommendationsBinding binding_demandRecommendationsEmpty = ViewEmptyRecommendationsBinding.bind(demandRecommendationsEmpty);
                    id = R.id.demandRecommendationsRecyclerView;
                    RecyclerView demandRecommendationsRecyclerView = rootView.findViewById(id);
                    if (demandRecommendationsRecyclerView != null) {
                        id = R.id.demandRecommendationsTitle;
                        MaterialTextView demandRecommendationsTitle = rootView.findViewById(id);
                        if (demandRecommendationsTitle != null) {
                            id = R.id.newSearchButton;
                            MaterialButton newSearchButton = rootView.findViewById(id);
                            if (newSearchButton != null) {
                                id = R.id.newSearchLayout;
                                FrameLayout newSearchLayout = rootView.findViewById(id);
                                if (newSearchLayout != null) {
                                    id = R.id.notAvailableIcon;
                                    AppCompatImageView notAvailableIcon = rootView.findViewById(id);
                                    if (notAvailableIcon != null) {
                                        id = R.id.notAvailableLayout;
                                        LinearLayoutCompat notAvailableLayout = rootView.findViewById(id);
                                        if (notAvailableLayout != null) {
                                            id = R.id.notAvailableTitle;
                                            MaterialTextView notAvailableTitle = rootView.findViewById(id);
                                            if (notAvailableTitle != null) {
                                                id = R.id.progress_bar_layout;
                                                View progressBarLayout = rootView.findViewById(id);
                                                if (progressBarLayout != null) {
                                                    ProgressBarBinding binding_progressBarLayout = ProgressBarBinding.bind(progressBarLayout);
                                                    // The root is cast to ConstraintLayout, so a root of
                                                    // another type fails with ClassCastException even
                                                    // when every id is present.
                                                    return new DemandNotAvailableActivityBinding((ConstraintLayout) rootView, binding_demandNotAvailableToolbar, binding_demandRecommendationsEmpty, demandRecommendationsRecyclerView, demandRecommendationsTitle, newSearchButton, newSearchLayout, notAvailableIcon, notAvailableLayout, notAvailableTitle, binding_progressBarLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
