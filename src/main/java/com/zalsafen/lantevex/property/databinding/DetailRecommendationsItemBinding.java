/*
 * Binds a layout whose root is a LinearLayoutCompat holding one nested compact property card.
 * inflate builds the view tree and hands it to bind, which finds the card child by id, wraps it in
 * that card's own binding, and throws when the child is absent.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.property.R;
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardCompactItemBinding;

public final class DetailRecommendationsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final PropertyCardCompactItemBinding recommendedPropertyCardItem;

    private DetailRecommendationsItemBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull PropertyCardCompactItemBinding recommendedPropertyCardItem) {
        this.rootView = rootView;
        this.recommendedPropertyCardItem = recommendedPropertyCardItem;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailRecommendationsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is returned; attaching happens
        // explicitly below.
        View root = inflater.inflate(R.layout.detail_recommendations_item, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailRecommendationsItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the successful return and reaches the error
        // path with id still set to the missing view.
        missingId: {
            id = R.id.recommended_property_card_item;
            View recommendedPropertyCardItem = rootView.findViewById(id);
            if (recommendedPropertyCardItem == null) {
                break missingId;
            }
            PropertyCardCompactItemBinding binding_recommendedPropertyCardItem = PropertyCardCompactItemBinding.bind(recommendedPropertyCardItem);

            // The cast assumes the root view passed in is a LinearLayoutCompat.
            return new DetailRecommendationsItemBinding((LinearLayoutCompat) rootView, binding_recommendedPropertyCardItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
