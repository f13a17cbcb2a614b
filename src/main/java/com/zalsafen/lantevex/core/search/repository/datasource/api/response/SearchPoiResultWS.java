/*
 * Gson reads the Pois JSON array into a list of PointOfInterestWs records.
 */
package com.zalsafen.lantevex.core.search.repository.datasource.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchPoiResultWS {

  /**
   * Starting with an empty list means the getter returns an empty list, not null, when the Pois
   * key is absent.
   */
  @SerializedName("Pois")
  private List<PointOfInterestWs> pointsOfInterest = new ArrayList<>();

  public SearchPoiResultWS() {
  }

  public List<PointOfInterestWs> getPointsOfInterest() {
    return pointsOfInterest;
  }
}
