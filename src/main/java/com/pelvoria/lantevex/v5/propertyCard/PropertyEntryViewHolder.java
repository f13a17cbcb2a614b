/*
 * Contract for holders that bind a property entry view model.
 */
package com.pelvoria.lantevex.v5.propertyCard;

import com.pelvoria.lantevex.v5.propertyCard.model.PropertyEntryViewModel;

public interface PropertyEntryViewHolder {

    void fillHolder(PropertyEntryViewModel property);
}
