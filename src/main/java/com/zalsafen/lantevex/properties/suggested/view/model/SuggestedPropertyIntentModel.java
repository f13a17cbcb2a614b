/*
 * An immutable pair of property key and purchase type for the suggested-properties screen; both
 * are set once in the constructor and only read afterwards.
 */
package com.zalsafen.lantevex.properties.suggested.view.model;

import com.zalsafen.lantevex.base.domain.enums.PurchaseType;
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel;

public final class SuggestedPropertyIntentModel {

    private final PropertyKeyViewModel propertyKeyViewModel;
    private final PurchaseType purchaseType;

    /**
     * Neither argument is checked, so a null is stored and comes back unchanged from its getter.
     */
    public SuggestedPropertyIntentModel(PropertyKeyViewModel propertyKeyViewModel, PurchaseType purchaseType) {
        this.propertyKeyViewModel = propertyKeyViewModel;
        this.purchaseType = purchaseType;
    }

    public final PropertyKeyViewModel getPropertyKeyViewModel() {
        return propertyKeyViewModel;
    }

    public final PurchaseType getPurchaseType() {
        return purchaseType;
    }
}
