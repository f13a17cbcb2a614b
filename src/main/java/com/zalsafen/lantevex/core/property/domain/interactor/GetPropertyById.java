/*
 * Turns a search summary into a full domain Property. It parses the summary's ids, fetches the raw
 * detail through the detail repository with no suggestion id, and maps the result with
 * MapperToProperty.
 */
package com.zalsafen.lantevex.core.property.domain.interactor;

import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.domain.property.MapperToProperty;
import com.zalsafen.lantevex.core.property.repository.DetailRepository;
import com.zalsafen.lantevex.core.search.domain.model.PropertyResume;

import rx.Observable;

public class GetPropertyById {

  private final DetailRepository detailRepository;
  private final MapperToProperty mapperToProperty;

  public GetPropertyById(DetailRepository detailRepository, MapperToProperty mapperToProperty) {
    this.detailRepository = detailRepository;
    this.mapperToProperty = mapperToProperty;
  }

  public Observable<Property> getProperty(final PropertyResume property) {
    // These parses run eagerly, so a malformed id throws NumberFormatException before any
    // Observable exists.
    long propertyId = Long.parseLong(property.getId());
    int offerTypeId = Integer.parseInt(property.getOfferTypeId());
    int periodId = Integer.parseInt(property.getPeriodicityId());
    // Periodicity fills the repository's operation id slot. flatMap is needed because the mapper
    // itself returns an Observable.
    return detailRepository.getDetail(propertyId, offerTypeId, periodId, property.getLongitude(),
        property.getLatitude(),
        "").flatMap(propertyWS -> mapperToProperty.mapPropertyWsToProperty(propertyWS));
  }
}
