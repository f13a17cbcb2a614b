/*
 * Binds two checkboxes from a layout that is inflated directly into a caller-supplied parent.
 * inflate attaches the content to parent and then binds against parent itself, so the parent
 * becomes the binding's root view. bind checks both IDs in order and throws with the resource name
 * of the first one missing.
 */
package com.zalsafen.lantevex.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zalsafen.lantevex.baseui.R;

import java.util.Objects;

public final class AcceptLegalConditionsUikitComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialCheckBox legalConditionsCreateAlert;

    @NonNull
    public final MaterialCheckBox legalConditionsLegal;

    private AcceptLegalConditionsUikitComponentBinding(@NonNull final View rootView, @NonNull final MaterialCheckBox legalConditionsCreateAlert, @NonNull final MaterialCheckBox legalConditionsLegal) {
        this.rootView = rootView;
        this.legalConditionsCreateAlert = legalConditionsCreateAlert;
        this.legalConditionsLegal = legalConditionsLegal;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * parent is required because the content is attached to it. Lookups then run over the whole
     * parent, so a sibling view reusing either ID could be found instead.
     */
    @NonNull
    public static AcceptLegalConditionsUikitComponentBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @NonNull ViewGroup parent) {
        // Checks parent before inflating, so a null parent fails with a message that names it.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the result to parent. Its return value is not kept,
        // because bind looks the views up from parent.
        inflater.inflate(R.layout.accept_legal_conditions_uikit_component, parent);
        return bind(parent);
    }

    /**
     * No cast is applied to rootView, so any View type is accepted as the root.
     */
    @NonNull
    public static AcceptLegalConditionsUikitComponentBinding bind(@NonNull final View rootView) {
        int id;
        // A break from this block skips the return and reaches the throw, with id still holding
        // the ID that was not found.
        missingId: {
        id = R.id.legalConditions_createAlert;
        final MaterialCheckBox legalConditionsCreateAlert = rootView.findViewById(id);
        if (legalConditionsCreateAlert == null) {
            break missingId;
        }

        id = R.id.legalConditions_legal;
        final MaterialCheckBox legalConditionsLegal = rootView.findViewById(id);
        if (legalConditionsLegal == null) {
            break missingId;
        }

        return new AcceptLegalConditionsUikitComponentBinding(rootView, legalConditionsCreateAlert, legalConditionsLegal);
        }
        // getResourceName turns the numeric ID into its full resource name. For example, a missing
        // legalConditions_legal gives a message ending in id/legalConditions_legal.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
