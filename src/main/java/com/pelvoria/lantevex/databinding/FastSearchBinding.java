/*
 * Collects the fast_search layout into one holder made of four required sections, each wrapped in
 * its own nested binding. bind finds each section by id and at once passes it to that section's
 * bind, so lookups inside a section happen in the same call. The first missing view, whether here
 * or inside a section, raises a NullPointerException that names it. One more container is looked
 * up, but the code tolerates its absence.
 */
package com.pelvoria.lantevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvoria.lantevex.lantevex.R;

public final class FastSearchBinding implements ViewBinding {
    /**
     * Kept as a plain View and never cast in bind, so the layout's root may be of any view type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FastSearchButtonSearchBinding fastSearchButtonLayout;

    @NonNull
    public final FastSearchLocationBinding fastSearchLocationLayout;

    @NonNull
    public final FastSearchOffertypeButtonsBinding fastSearchOfferTypeLayout;

    @NonNull
    public final FastSearchSwitchNewpurchaseBinding fastSearchOnLayout;

    /**
     * fastSearchContainer is the only argument that may be null; every other argument comes from a
     * lookup that has to succeed.
     */
    private FastSearchBinding(@NonNull View rootView,
            @NonNull FastSearchButtonSearchBinding fastSearchButtonLayout,
            @Nullable LinearLayout fastSearchContainer,
            @NonNull FastSearchLocationBinding fastSearchLocationLayout,
            @NonNull FastSearchOffertypeButtonsBinding fastSearchOfferTypeLayout,
            @NonNull FastSearchSwitchNewpurchaseBinding fastSearchOnLayout) {
        this.rootView = rootView;
        this.fastSearchButtonLayout = fastSearchButtonLayout;
        this.fastSearchLocationLayout = fastSearchLocationLayout;
        this.fastSearchOfferTypeLayout = fastSearchOfferTypeLayout;
        this.fastSearchOnLayout = fastSearchOnLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FastSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflater returns the new root rather than parent,
        // and parent only supplies layout params. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fast_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FastSearchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Sections are checked in order: button, location, offer type, then switch. A child
        // missing inside the button section throws from FastSearchButtonSearchBinding.bind before
        // the location section is even searched.
        missingId: {
            id = R.id.fast_search_button_layout;
            View fastSearchButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (fastSearchButtonLayout == null) {
                break missingId;
            }
            FastSearchButtonSearchBinding binding_fastSearchButtonLayout = FastSearchButtonSearchBinding.bind(fastSearchButtonLayout);

            // Optional view: not present in every layout variant
            LinearLayout fastSearchContainer = ViewBindings.findChildViewById(rootView, R.id.fastSearchContainer);

            // The container lookup above neither sets id nor checks for null, so its absence can
            // neither break out of the block nor appear in the error message.
            id = R.id.fast_search_location_layout;
            View fastSearchLocationLayout = ViewBindings.findChildViewById(rootView, id);
            if (fastSearchLocationLayout == null) {
                break missingId;
            }
            FastSearchLocationBinding binding_fastSearchLocationLayout = FastSearchLocationBinding.bind(fastSearchLocationLayout);

            id = R.id.fast_search_offer_type_layout;
            View fastSearchOfferTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (fastSearchOfferTypeLayout == null) {
                break missingId;
            }
            FastSearchOffertypeButtonsBinding binding_fastSearchOfferTypeLayout = FastSearchOffertypeButtonsBinding.bind(fastSearchOfferTypeLayout);

            id = R.id.fast_search_on_layout;
            View fastSearchOnLayout = ViewBindings.findChildViewById(rootView, id);
            if (fastSearchOnLayout == null) {
                break missingId;
            }
            FastSearchSwitchNewpurchaseBinding binding_fastSearchOnLayout = FastSearchSwitchNewpurchaseBinding.bind(fastSearchOnLayout);

            return new FastSearchBinding(rootView, binding_fastSearchButtonLayout,
                    fastSearchContainer, binding_fastSearchLocationLayout,
                    binding_fastSearchOfferTypeLayout, binding_fastSearchOnLayout);
        }
        // Reached only through a break, so id names the last section searched, the one that was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
