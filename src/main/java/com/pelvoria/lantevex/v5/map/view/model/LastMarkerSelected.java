/*
 * Holds the map marker selected last, with the context, property item and poi type given with it,
 * or a placeholder whose fields are all null. Callers check isValid before using the getters,
 * since the placeholder returns null from each of them.
 */
package com.pelvoria.lantevex.v5.map.view.model;

import android.content.Context;

import com.pelvoria.lantevex.v5.map.domain.model.PoiType;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.google.android.gms.maps.model.Marker;

public class LastMarkerSelected {

  private final Marker marker;
  private final Context context;
  private final PropertyItemListDomainModel propertyItemListDomainModel;
  private final PoiType poiType;

  public LastMarkerSelected(Marker marker, Context context, PropertyItemListDomainModel propertyItemListDomainModel,
                            PoiType poiType) {
    this.marker = marker;
    this.context = context;
    this.propertyItemListDomainModel = propertyItemListDomainModel;
    this.poiType = poiType;
  }

  /**
   * Reached only through getInvalidInstance. Every field is null here, so isValid reports false.
   */
  private LastMarkerSelected() {
    this.marker = null;
    this.context = null;
    this.propertyItemListDomainModel = null;
    this.poiType = null;
  }

  public static LastMarkerSelected getInvalidInstance() {
    return new LastMarkerSelected();
  }

  public Marker getMarker() {
    return marker;
  }

  public Context getContext() {
    return context;
  }

  public PropertyItemListDomainModel getPropertyItemListDomainModel() {
    return propertyItemListDomainModel;
  }

  public PoiType getPoiType() {
    return poiType;
  }

  /**
   * Only the marker decides validity. An instance made with the public constructor and a null
   * marker also counts as invalid, even if its other fields are set.
   */
  public boolean isValid() {
    return (marker != null);
  }
}
