/*
 * Gives typed access to the alerts frequency configuration layout, whose root is a LinearLayout.
 * The inflate methods build the view tree from the layout resource and pass its root to bind. bind
 * finds each required child by ID, wraps the bottom bar and toolbar in their own bindings, and
 * constructs the binding only when all four lookups succeed. If any of them is missing, bind
 * throws NullPointerException naming that view's resource.
 */
package com.zalsafen.lantevex.savedsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.baseui.databinding.ToolMaterialBarBinding;
import com.zalsafen.lantevex.bottombar.databinding.ViewBottomBarBinding;
import com.zalsafen.lantevex.savedsearch.R;
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent;

public final class AlertsFrequencyConfigurationViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewBottomBarBinding bottomBar;

    @NonNull
    public final LinearLayout containerRadios;

    @NonNull
    public final HintViewComponent hint;

    @NonNull
    public final ToolMaterialBarBinding toolbar;

    private AlertsFrequencyConfigurationViewBinding(@NonNull LinearLayout rootView,
            @NonNull ViewBottomBarBinding bottomBar, @NonNull LinearLayout containerRadios,
            @NonNull HintViewComponent hint, @NonNull ToolMaterialBarBinding toolbar) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.containerRadios = containerRadios;
        this.hint = hint;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertsFrequencyConfigurationViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout parameters from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertsFrequencyConfigurationViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so inflate returns the new root rather than the parent; any
        // attaching is then done by hand below.
        View root = inflater.inflate(R.layout.alerts_frequency_configuration_view, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertsFrequencyConfigurationViewBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its ID so the error can name it.
        int id;
        // Lookups run in the order bottomBar, container_radios, hint, toolbar, and only the first
        // missing one is reported.
        missingId: {
            id = R.id.bottomBar;
            View bottomBar = rootView.findViewById(id);
            if (bottomBar == null) {
                break missingId;
            }
            // The found view goes to ViewBottomBarBinding.bind so the included bar's children are
            // reached through the bottomBar field.
            ViewBottomBarBinding binding_bottomBar = ViewBottomBarBinding.bind(bottomBar);

            id = R.id.container_radios;
            LinearLayout containerRadios = rootView.findViewById(id);
            if (containerRadios == null) {
                break missingId;
            }

            id = R.id.hint;
            HintViewComponent hint = rootView.findViewById(id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            ToolMaterialBarBinding binding_toolbar = ToolMaterialBarBinding.bind(toolbar);

            // The cast requires the layout root to be a LinearLayout; another root type throws
            // ClassCastException even after all lookups pass.
            return new AlertsFrequencyConfigurationViewBinding((LinearLayout) rootView,
                    binding_bottomBar, containerRadios, hint, binding_toolbar);
        }
        // id still holds the ID tried last, e.g. R.id.hint when only the hint is absent, so the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
