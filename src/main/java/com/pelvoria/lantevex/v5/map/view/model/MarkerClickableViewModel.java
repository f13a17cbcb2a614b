/*
 * Pairs one property item with its poi type in an immutable holder. Both values are fixed by the
 * constructor and may be null, since nothing checks them.
 */
package com.pelvoria.lantevex.v5.map.view.model;

import com.pelvoria.lantevex.v5.map.domain.model.PoiType;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;

public class MarkerClickableViewModel {

  private final PropertyItemListDomainModel propertyItemListDomainModel;
  private final PoiType poiType;

  public MarkerClickableViewModel(PropertyItemListDomainModel propertyItemListDomainModel, PoiType poiType) {
    this.propertyItemListDomainModel = propertyItemListDomainModel;
    this.poiType = poiType;
  }

  public PropertyItemListDomainModel getPropertyItemListDomainModel() {
    return propertyItemListDomainModel;
  }

  public PoiType getPoiType() {
    return poiType;
  }
}
