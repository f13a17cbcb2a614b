/*
 * Pairs a property item of type T with the delegate its card uses; both are set once in the
 * constructor and only read through getters after that. The factory gives any such model type 2
 * unless it is a favorites model.
 */
package com.pelvoria.lantevex.v5.propertyCard.model;

import com.pelvoria.lantevex.v5.propertyCard.PropertyViewHolder;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;

public class ListItemPropertyViewModel<T extends ListItemProperty> implements PropertyEntryViewModel {
    private PropertyViewHolder.CardBaseDelegate cardBaseDelegate;
    private T listItemProperty;

    public ListItemPropertyViewModel(PropertyViewHolder.CardBaseDelegate cardBaseDelegate, T listItemProperty) {
        this.cardBaseDelegate = cardBaseDelegate;
        this.listItemProperty = listItemProperty;
    }

    public PropertyViewHolder.CardBaseDelegate getCardBaseDelegate() {
        return cardBaseDelegate;
    }

    public T getListItemProperty() {
        return listItemProperty;
    }
}
