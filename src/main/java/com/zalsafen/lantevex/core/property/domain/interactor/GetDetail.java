/*
 * Loads a property's full detail from the detail repository, starting from a list item whose ids
 * and coordinates are held as strings. The one-argument overload delegates with an empty
 * suggestion id.
 */
package com.zalsafen.lantevex.core.property.domain.interactor;

import com.zalsafen.lantevex.core.property.repository.DetailRepository;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyWS;

import rx.Observable;

public class GetDetail {

  private DetailRepository detailRepository;

  public GetDetail(DetailRepository detailRepository) {
    this.detailRepository = detailRepository;
  }

  public Observable<PropertyWS> getDetail(final PropertyItemListWS propertyList) {
    return getDetail(propertyList, "");
  }

  /**
   * Each string field is parsed before the call, so a null or non-numeric value throws here
   * synchronously rather than through the Observable. Periodicity fills the operation id slot, X
   * goes in as longitude and Y as latitude.
   */
  public Observable<PropertyWS> getDetail(final PropertyItemListWS propertyList, String suggestionId) {
    return detailRepository.getDetail(Long.parseLong(propertyList.getId()),
        Integer.parseInt(propertyList.getOfferTypeId()),
        Integer.parseInt(propertyList.getPeriodicityId()), Double.parseDouble(propertyList.getX()),
        Double.parseDouble(propertyList.getY()), suggestionId);
  }
}
