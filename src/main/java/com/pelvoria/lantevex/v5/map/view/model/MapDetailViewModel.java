/*
 * Carries the detail values for one property shown from the map. They are filled in through the
 * nested Builder and read back through getters. Every field is fixed at build time except the
 * favourite flag, which setFavorite can change later on the built object. Price, rooms, bathrooms
 * and surface are kept as strings, so any number formatting is done before they reach the builder.
 */
package com.pelvoria.lantevex.v5.map.view.model;

import com.zalsafen.lantevex.core.base.domain.enums.OfferType;
import com.zalsafen.lantevex.core.base.domain.enums.PeriodType;

import java.util.List;

public class MapDetailViewModel {

  /**
   * Not final, unlike the other fields, because setFavorite changes it after construction.
   */
  private boolean isFavorite;
  private final long propertyId;
  private final String mainImageUrl;
  private final String price;
  private final String rooms;
  private final String bathrooms;
  private final String surface;
  private final OfferType offerType;
  private final PeriodType periodicity;
  private final List<String> mediaList;
  private final String locationDescription;
  private final String phone;

  /**
   * Private so that instances come only from Builder.build. The media list is kept as the same
   * reference that was passed in.
   */
  private MapDetailViewModel(boolean isFavorite, long propertyId, String mainImageUrl, String price, String rooms,
                             String bathrooms, String surface, OfferType offerType, PeriodType periodicity,
                             List<String> mediaList, String locationDescription, String phone) {
    this.isFavorite = isFavorite;
    this.propertyId = propertyId;
    this.mainImageUrl = mainImageUrl;
    this.price = price;
    this.rooms = rooms;
    this.bathrooms = bathrooms;
    this.surface = surface;
    this.offerType = offerType;
    this.periodicity = periodicity;
    this.mediaList = mediaList;
    this.locationDescription = locationDescription;
    this.phone = phone;
  }

  public boolean isFavorite() {
    return isFavorite;
  }

  public long getPropertyId() {
    return propertyId;
  }

  public String getMainImageUrl() {
    return mainImageUrl;
  }

  public String getPrice() {
    return price;
  }

  public String getRooms() {
    return rooms;
  }

  public String getBathrooms() {
    return bathrooms;
  }

  public String getSurface() {
    return surface;
  }

  public OfferType getOfferType() {
    return offerType;
  }

  /**
   * Returns the value given to Builder.setPeriodicity.
   */
  public PeriodType getPeriodicityType() {
    return periodicity;
  }

  /**
   * Changes this instance in place. The builder's own flag is not touched, so a later build from
   * the same builder still uses the builder's value.
   */
  public void setFavorite(boolean favorite) {
    isFavorite = favorite;
  }

  public List<String> getMediaList() {
    return mediaList;
  }

  public String getLocationDescription() {
    return locationDescription;
  }

  public String getPhone() {
    return phone;
  }

  /**
   * Each setter stores one value and returns this same builder, so calls can be chained. A field
   * left unset reaches the model with its Java default: false for the favourite flag, 0 for the id
   * and null for the strings, enums and list.
   */
  public static class Builder {

    private boolean isFavorite;
    private long propertyId;
    private String mainImageUrl;
    private String price;
    private String rooms;
    private String bathrooms;
    private String surface;
    private OfferType offerType;
    private PeriodType periodicity;
    private List<String> mediaList;
    private String locationDescription;
    private String phone;

    public Builder setFavorite(boolean favorite) {
      isFavorite = favorite;
      return this;
    }

    public Builder setPropertyId(long propertyId) {
      this.propertyId = propertyId;
      return this;
    }

    public Builder setMainImageUrl(String mainImageUrl) {
      this.mainImageUrl = mainImageUrl;
      return this;
    }

    public Builder setPrice(String price) {
      this.price = price;
      return this;
    }

    public Builder setRooms(String rooms) {
      this.rooms = rooms;
      return this;
    }

    public Builder setBathrooms(String bathrooms) {
      this.bathrooms = bathrooms;
      return this;
    }

    public Builder setSurface(String surface) {
      this.surface = surface;
      return this;
    }


    public Builder setOfferType(OfferType offerType) {
      this.offerType = offerType;
      return this;
    }

    public Builder setPeriodicity(PeriodType periodicity) {
      this.periodicity = periodicity;
      return this;
    }

    public Builder setMediaList(List<String> mediaList) {
      this.mediaList = mediaList;
      return this;
    }

    public Builder setLocationDescription(String locationDescription) {
      this.locationDescription = locationDescription;
      return this;
    }

    public Builder setPhone(String phone) {
      this.phone = phone;
      return this;
    }

    /**
     * May be called more than once. Each call makes a new model from the builder's current values,
     * and models built from one builder share the same media list instance.
     */
    public MapDetailViewModel build() {
      return new MapDetailViewModel(isFavorite, propertyId, mainImageUrl, price, rooms, bathrooms, surface,
              offerType, periodicity, mediaList, locationDescription, phone);
    }

  }
}
