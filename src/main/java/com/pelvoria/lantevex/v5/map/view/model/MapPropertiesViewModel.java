/*
 * Mutable holder for the results of a property search shown on the map. It keeps the property
 * items and their detail models, the total count, whether markers can be clicked, the poi type and
 * the items to remove. Every field keeps its Java default (null, 0 or false) until its setter
 * runs. Nothing here keeps the lists or the count consistent with each other.
 */
package com.pelvoria.lantevex.v5.map.view.model;

import com.pelvoria.lantevex.v5.map.domain.model.PoiType;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;

import java.util.List;

public class MapPropertiesViewModel {

  private List<PropertyItemListDomainModel> properties;
  private List<MapDetailViewModel> mapDetailViewModels;
  public void setProperties(List<PropertyItemListDomainModel> properties) {
    this.properties = properties;
  }

  public List<PropertyItemListDomainModel> getProperties() {
    return properties;
  }

  public int getTotalProperties() {
    return totalProperties;
  }

  public void setTotalProperties(int totalProperties) {
    this.totalProperties = totalProperties;
  }

  /**
   * Set apart from properties, so it can differ from the size of that list.
   */
  private int totalProperties;
  private boolean propertiesClickables;
  private PoiType poiType;
  private List<PropertyItemListDomainModel> propertiesToRemove;

  public List<MapDetailViewModel> getMapDetailViewModels() {
    return mapDetailViewModels;
  }

  public void setMapDetailViewModels(List<MapDetailViewModel> mapDetailViewModels) {
    this.mapDetailViewModels = mapDetailViewModels;
  }

  public boolean isPropertiesClickables() {
    return propertiesClickables;
  }

  public void setPropertiesClickables(boolean propertiesClickables) {
    this.propertiesClickables = propertiesClickables;
  }

  public PoiType getPoiType() {
    return poiType;
  }

  public void setPoiType(PoiType poiType) {
    this.poiType = poiType;
  }

  public List<PropertyItemListDomainModel> getPropertiesToRemove() {
    return propertiesToRemove;
  }

  public void setPropertiesToRemove(List<PropertyItemListDomainModel> propertiesToRemove) {
    this.propertiesToRemove = propertiesToRemove;
  }
}
