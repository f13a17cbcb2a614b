/*
 * Serializable list-row model for one property, holding mostly raw strings filled through setters
 * and read back either as stored or as HTML-formatted display text. The two formatting readers
 * build markup from the stored fields plus a sort code. getTitleDescription bolds the title for
 * some sorts. getSubTitleDescription parses surface, room count and distance as integers and joins
 * them with middle dots. The date is formatted on demand through DateMapper with a caller-supplied
 * Context and provider. Phone and comments read back as empty text when unset, and the media list
 * is kept non-null.
 */
package com.zalsafen.lantevex.core.base.domain.model;

import android.content.Context;

import com.zalsafen.lantevex.core.base.utils.date.DateMapper;
import com.zalsafen.lantevex.core.base.utils.date.StringDateProvider;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ListItemProperty implements Serializable {

    /**
     * Fixed version id so serialized instances stay readable while the class keeps a compatible
     * layout.
     */
    private static final long serialVersionUID = -2405643350387319178L;
    private String id;
    private String offerTypeId;
    private String productList;
    private String x;
    private String y;
    private String isDevelopment;
    private String photo;
    private String photoSmall;
    private String photoMedium;
    private String photoLarge;
    private String showPoi;
    private String titleDescription;
    private String subTitleDescription;
    private String priceDescription;
    private String locationDescription;
    private String surface;
    private String nRooms;
    private String phone;
    private String comments;
    private String promotionId;
    private String distance;
    private String periodicityId;
    private String listDate;
    /**
     * Boxed flags: they stay null until set, so unboxing them before a setter runs throws
     * NullPointerException.
     */
    private Boolean isFavorite;
    private Boolean isViewed;
    private boolean isAnOpportunity;
    private boolean isLowPrice;
    /**
     * Starts as an empty list, and setMediaList refuses null, so this field is never null.
     */
    private List<String> mediaList = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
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

    public void setX(String x) {
        this.x = x;
    }

    public String getX() {
        return x;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getY() {
        return y;
    }

    public void setIsDevelopment(String isDevelopment) {
        this.isDevelopment = isDevelopment;
    }

    public String getIsDevelopment() {
        return isDevelopment;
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

    /**
     * Sort codes 1 and 4 wrap the title in bold tags; other codes return it plain. String
     * concatenation turns a null title into the text "null" on both paths.
     */
    public String getTitleDescription(int sort) {
        if (sort == 1 || sort == 4) {
            return "<b>" + this.titleDescription + "</b>";
        } else {
            return "" + this.titleDescription;
        }
    }

    /**
     * Raw field, so unlike the formatted reader this returns null when no title was set.
     */
    public String getTitleDescriptionNoFormatted() {
        return this.titleDescription;
    }

    public void setSubTitleDescription(String subTitleDescription) {
        this.subTitleDescription = subTitleDescription;
    }

    public String getSubTitleDescription() {
        return subTitleDescription;
    }

    /**
     * Builds an HTML snippet from surface, room count and distance, or returns an empty string
     * when none of them is usable.
     */
    public String getSubTitleDescription(Context context, Boolean isNewFavorite, int sort, int stringHab, int stringHabs) {
        String totalDescription = "";

        // Pattern groups thousands, so a surface of 1200 prints as 1,200 with the default locale's
        // grouping separator; the minimum-digit part prints 0 rather than nothing.
        DecimalFormat formatciones = new DecimalFormat("#,###,##0");

        String propertylistDate = "";
        String surf;
        // Null, empty and "0" all mean no surface; any other non-integer text makes parseInt throw
        // NumberFormatException.
        if (this.surface != null && !this.surface.equals("") && !this.surface.equals("0")) {
            surf = formatciones.format(Integer.parseInt(this.surface)) + " m&sup2;";
        } else {
            surf = "";
        }
        String hab;
        if (this.nRooms != null && !this.nRooms.equals("") && !this.nRooms.equals("0")) {
            hab = formatciones.format(Integer.parseInt(this.nRooms));
            // A count above one takes the plural resource stringHabs, so "3" gives "3 " plus that
            // string, while "1" uses stringHab.
            if (Integer.parseInt(this.nRooms) > 1) {
                hab += " " + context.getString(stringHabs);
            } else {
                hab += " " + context.getString(stringHab);
            }
        } else {
            hab = "";
        }

        // The length limit is checked before commas are removed, and the stripped value is written
        // back to the distance field, so the call changes this object's state.
        if (this.distance != null && !this.distance.equals("") && (distance.length() < 8)) {
            String distancNew;
            distance = distance.replace(",", "");
            // Values of 1000 or more are shown in kilometres with one optional decimal, so 2500
            // becomes "2.5 km" and 3000 becomes "3 km"; smaller values keep metres, so 850 becomes
            // "850 m".
            if (Integer.parseInt(this.distance) >= 1000) {
                DecimalFormat formateadorKm = new DecimalFormat("#,###.#");
                Double distanceKm = Double.parseDouble(this.distance) / 1000;
                distancNew = formateadorKm.format(distanceKm) + " km";
            } else {
                distancNew = this.distance + " m";
            }
            // When a distance exists it is always bold and leads, and surface and rooms follow
            // unbolded regardless of sort.
            totalDescription = "<b>" + distancNew + "</b>";
            if (!surf.equals("")) {
                totalDescription = totalDescription + " \u00b7 " + surf;
            }
            if (!hab.equals("")) {
                totalDescription = totalDescription + " \u00b7 " + hab;
            }
            if (!propertylistDate.equals("")) {
                totalDescription = totalDescription + " \u00b7 " + propertylistDate;
            }
        } else {
            if (!surf.equals("")) {
                // Without a distance, sorts 2 and 5 bold the surface and sorts 3 and 6 bold the
                // rooms, unless isNewFavorite is true. A null isNewFavorite throws when unboxed
                // here.
                if ((sort == 2 || sort == 5) && !isNewFavorite) {
                    totalDescription = "<b>" + surf + "</b>";
                } else {
                    totalDescription = surf;
                }
            }
            if (!hab.equals("")) {
                // The separator is added only when surface text precedes it, so a rooms-only
                // result has no leading dot.
                if (!totalDescription.equals("")) {
                    totalDescription += " \u00b7 ";
                }
                // Example: surface "1200", nRooms "3", sort 3, not a new favorite gives "1,200
                // m&sup2; · <b>3 …</b>" with the plural room string.
                if ((sort == 3 || sort == 6) && !isNewFavorite) {
                    totalDescription = totalDescription + "<b>" + hab + "</b>";
                } else {
                    totalDescription = totalDescription + hab;
                }
            }
        }
        return totalDescription;
    }

    public void setPriceDescription(String priceDescription) {
        this.priceDescription = priceDescription;
    }

    public String getPriceDescription() {
        return this.priceDescription;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getDistance() {
        return this.distance;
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
        return this.locationDescription;
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    public String getSurface() {
        return this.surface;
    }

    public void setSurface(String surface) {
        this.surface = surface;
    }

    public String getnRooms() {
        return this.nRooms;
    }

    public void setnRooms(String nRooms) {
        this.nRooms = nRooms;
    }

    /**
     * Formatting is delegated on every call, so the result follows the Context and provider passed
     * in, not a cached value.
     */
    public String getListDate(Context context, StringDateProvider stringDateProvider) {
        return DateMapper.getFormatDateList(context, this.listDate, stringDateProvider);
    }

    public void setListDate(String listDate) {
        this.listDate = listDate;
    }

    public String getPhone() {
        // Null is read back as an empty string, so callers need no null check; getComments does
        // the same.
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getComments() {
        return comments == null ? "" : comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Boolean isFavorite() {
        return this.isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Boolean isViewed() {
        return this.isViewed;
    }

    public void setIsViewed(Boolean isViewed) {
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
        // Returns the stored list itself, so changes made by the caller show up in this object.
        return mediaList;
    }

    public void setMediaList(List<String> mediaList) {
        // A null argument is ignored and the previous list is kept, which keeps the field
        // non-null.
        if (mediaList != null) {
            this.mediaList = mediaList;
        }
    }
}
