/*
 * Serializable data holder for one listing row, with photos at several sizes, text descriptions,
 * numeric fields kept as strings, flags and coordinates. Besides plain accessors, it builds
 * HTML-marked display text: getTitleDescription(int) and getSubTitleDescription bold the part that
 * matches a sort code, and the subtitle joins distance, surface and room count with a middle dot.
 * Identity is the id alone, through equals and hashCode, so list lookups and removals match items
 * by id whatever their other fields hold.
 */
package com.pelvoria.lantevex.v5.properties.list.domain.model;

import android.content.Context;

import com.zalsafen.lantevex.core.base.utils.date.DateMapper;
import com.zalsafen.lantevex.core.base.utils.date.StringDateProvider;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PropertyItemListDomainModel implements Serializable {

    /**
     * Fixed so that serialized instances still read back after compatible changes to the class.
     */
    private static final long serialVersionUID = -2405643350387319178L;

    private long id;
    private String photo;
    private String photoSmall;
    private String photoMedium;
    private String photoLarge;
    private String productList;
    private String showPoi;
    private String titleDescription;
    private String priceDescription;
    private String subTitleDescription;
    private String promotionId;
    private String distance;
    private String offerTypeId;
    private String periodicityId;
    private String locationDescription;
    private String surface;
    private String nRooms;
    private String bathrooms;
    private String listDate;
    private String phone;
    private String comments;
    private boolean isFavorite;
    private boolean isViewed;
    private boolean isDevelopment;
    private boolean isAnOpportunity;
    private boolean isLowPrice;
    private double longitude;
    private double latitude;
    /**
     * Starts as an empty list, and setMediaList ignores null, so this field is never null.
     */
    private List<String> mediaList = new ArrayList<>();

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setOfferTypeId(String offerTypeId) {
        this.offerTypeId = offerTypeId;
    }

    public String getOfferTypeId() {
        return offerTypeId;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }

    public String getProductList() {
        return productList;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public boolean isDevelopment() {
        return isDevelopment;
    }

    public void setDevelopment(boolean development) {
        isDevelopment = development;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhotoSmall(String photoSmall) {
        this.photoSmall = photoSmall;
    }

    public String getPhotoSmall() {
        return photoSmall;
    }

    public void setPhotoMedium(String photoMedium) {
        this.photoMedium = photoMedium;
    }

    public String getPhotoMedium() {
        return photoMedium;
    }

    public void setPhotoLarge(String photoLarge) {
        this.photoLarge = photoLarge;
    }

    public String getPhotoLarge() {
        return photoLarge;
    }

    public void setShowPoi(String showPoi) {
        this.showPoi = showPoi;
    }

    public String getShowPoi() {
        return showPoi;
    }

    public void setTitleDescription(String titleDescription) {
        this.titleDescription = titleDescription;
    }

    public String getTitleDescription(int sort) {
        // Sort codes 1 and 4 wrap the title in bold b tags, so Flat with sort 4 comes back bolded;
        // any other code returns the title unchanged.
        return (sort == 1 || sort == 4) ? ("<b>" + titleDescription + "</b>") : titleDescription;
    }

    public String getTitleDescription() {
        return titleDescription;
    }

    public void setSubTitleDescription(String subTitleDescription) {
        this.subTitleDescription = subTitleDescription;
    }

    public String getSubTitleDescription() {
        return subTitleDescription;
    }

    /**
     * Builds an HTML subtitle from surface, room count and distance, reading the singular and
     * plural room words from the two string resource ids. With isNewFavorite false, the sort code
     * may bold one part; with true, that bold is dropped in the layout without distance.
     */
    public String getSubTitleDescription(Context context, Boolean isNewFavorite, int sort, int stringHab, int stringHabs) {

        String result = "";
        String propertylistDate = "";
        // Groups thousands by the default locale, so 1250 formats as 1,250 where the grouping
        // separator is a comma.
        DecimalFormat formatInteger = new DecimalFormat("#,###,##0");
        String surf;
        // Null, empty and 0 all mean no surface; any other value must parse as an int, or
        // Integer.parseInt throws NumberFormatException.
        if (surface == null || surface.equals("") || surface.equals("0")) {
            surf = "";
        } else {
            surf = formatInteger.format(Integer.parseInt(surface)) + " m&sup2;";
        }
        String hab;
        if (nRooms == null || nRooms.equals("") || nRooms.equals("0")) {
            hab = "";
        } else {
            // More than one room takes the plural string, so 1 gives 1 plus the singular word and
            // 3 gives 3 plus the plural word.
            hab = formatInteger.format(Integer.parseInt(nRooms)) +
                    (Integer.parseInt(nRooms) > 1 ? " " + context.getString(stringHabs) : " " + context.getString(stringHab));
        }
        // A missing distance, or one of 8 characters or more, selects the layout without distance,
        // where the sort code decides what is bold.
        if (distance == null || distance.equals("") || distance.length() >= 8) {

            if (!surf.equals("")) {
                // Sort codes 2 and 5 bold the surface, and 3 and 6 bold the room count. With
                // surface 85, rooms 3, sort 2 and isNewFavorite false, the result is 85 m&sup2; in
                // bold, a middle dot, then 3 and the plural word.
                if ((sort == 2) || (sort == 5)) {
                    result = !isNewFavorite ? ("<b>" + surf + "</b>") : surf;
                } else {
                    result = surf;
                }
            }

            if (!hab.equals("")) {
                if (!result.equals("")) {
                    result += " · ";
                }
                if ((sort == 3) || (sort == 6)) { // Por orden habitaciones
                    result += !isNewFavorite ? "<b>" + hab + "</b>" : hab;
                } else {
                    result += hab;
                }
            }

        } else {

            // Commas are stripped before parsing, and the stripped value is written back to the
            // field, so getDistance afterwards returns it without commas.
            distance = distance.replace(",", "");
            String distanceString;
            // From 1000 up, the distance is shown in km with at most one decimal, so 1,500 becomes
            // 1500 and then 1.5 km where the locale uses a dot; below that, 750 stays 750 m.
            if (Integer.parseInt(distance) >= 1000) {
                DecimalFormat formatDistance = new DecimalFormat("#,###.#");
                Double distanceAux = Double.parseDouble(distance) / 1000;
                distanceString = formatDistance.format(distanceAux) + " km";
            } else {
                distanceString = distance + " m";
            }
            // In this layout only the distance is bold and the sort code plays no part; surface
            // and rooms follow in plain text, each after a middle dot.
            result = "<b>" + distanceString + "</b>";

            if (!surf.equals("")) {
                result += " · " + surf;
            }
            if (!hab.equals("")) {
                result += " · " + hab;
            }
            if (!propertylistDate.equals("")) {
                result += " · " + propertylistDate;
            }
        }
        return result;
    }

    public void setPriceDescription(String priceDescription) {
        this.priceDescription = priceDescription;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPeriodicityId() {
        return periodicityId;
    }

    public void setPeriodicityId(String periodicityId) {
        this.periodicityId = periodicityId;
    }

    public String getLocationDescription() {
        return locationDescription;
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    public String getSurface() {
        return surface;
    }

    public void setSurface(String surface) {
        this.surface = surface;
    }

    public String getnRooms() {
        return nRooms;
    }

    public void setnRooms(String nRooms) {
        this.nRooms = nRooms;
    }

    public String getBathrooms() {
        return bathrooms;
    }

    public void setBathrooms(String bathrooms) {
        this.bathrooms = bathrooms;
    }

    public String getListDate(Context context, StringDateProvider stringDateProvider) {
        return DateMapper.getFormatDateList(context, listDate, stringDateProvider);
    }

    public String getListDate() {
        return listDate;
    }

    public void setListDate(String listDate) {
        this.listDate = listDate;
    }

    public String getPhone() {
        // Returns an empty string rather than null when no phone is set, and getComments does the
        // same for comments.
        return (phone == null) ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getComments() {
        return (comments == null) ? "" : comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean isViewed() {
        return isViewed;
    }

    public void setIsViewed(boolean isViewed) {
        this.isViewed = isViewed;
    }

    public boolean isAnOpportunity() {
        return isAnOpportunity;
    }

    public void setAnOpportunity(boolean anOpportunity) {
        isAnOpportunity = anOpportunity;
    }

    public boolean isLowPrice() {
        return isLowPrice;
    }

    public void setLowPrice(boolean lowPrice) {
        isLowPrice = lowPrice;
    }

    public List<String> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<String> mediaList) {
        if (mediaList != null) {
            this.mediaList = mediaList;
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean areEqual;
        if (this == o) {
            areEqual = true;
        } else if (o == null) {
            areEqual = false;
        } else {
            if (o instanceof PropertyItemListDomainModel) {
                PropertyItemListDomainModel that = (PropertyItemListDomainModel) o;

                // Items compare by id only, and a Long is also accepted and matched against the
                // id, so an item equals Long.valueOf of its own id.
                areEqual = this.id == that.id;
            } else if (o instanceof Long) {
                areEqual = this.id == ((Long) o).longValue();
            } else {
                areEqual = false;
            }
        }
        return areEqual;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, so equal ids give equal
        // hashes, as equals requires.
        return (int) (id ^ (id >>> 32));
    }
}
