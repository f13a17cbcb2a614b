/*
 * Collects the fields of a native ad response one setter at a time and turns them into a
 * NativeAdResponseDto on build. Every setter stores its argument and returns the same builder, so
 * calls can be chained in any order and a repeated call overwrites the earlier value. Fields never
 * set stay null and are passed to the DTO as null.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead.dto;

public class NativeAdResponseDtoBuilder {

    private String price;
    private String title;
    private NativeImage icon;
    private NativeImage image;
    private String description;
    private String sponsoredBy;
    private String rating;
    private String callToAction;
    private String descriptionUrl;
    private String likes;
    private String downloads;
    private String salePrice;
    private String phone;
    private String address;
    private String additionalDescription;

    public NativeAdResponseDtoBuilder() {
    }

    public NativeAdResponseDtoBuilder setPrice(String price) {
        this.price = price;
        return this;
    }

    public NativeAdResponseDtoBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public NativeAdResponseDtoBuilder setIcon(NativeImage icon) {
        this.icon = icon;
        return this;
    }

    public NativeAdResponseDtoBuilder setImage(NativeImage image) {
        this.image = image;
        return this;
    }

    public NativeAdResponseDtoBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public NativeAdResponseDtoBuilder setSponsoredBy(String sponsoredBy) {
        this.sponsoredBy = sponsoredBy;
        return this;
    }

    public NativeAdResponseDtoBuilder setRating(String rating) {
        this.rating = rating;
        return this;
    }

    public NativeAdResponseDtoBuilder setCallToAction(String callToAction) {
        this.callToAction = callToAction;
        return this;
    }

    /**
     * Stores the display URL in the descriptionUrl field; no field is named displayUrl, so this
     * setter is the only way to fill that constructor argument.
     */
    public NativeAdResponseDtoBuilder setDisplayUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
        return this;
    }

    public NativeAdResponseDtoBuilder setLikes(String likes) {
        this.likes = likes;
        return this;
    }

    public NativeAdResponseDtoBuilder setDownloads(String downloads) {
        this.downloads = downloads;
        return this;
    }

    public NativeAdResponseDtoBuilder setSalePrice(String salePrice) {
        this.salePrice = salePrice;
        return this;
    }

    public NativeAdResponseDtoBuilder setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public NativeAdResponseDtoBuilder setAddress(String address) {
        this.address = address;
        return this;
    }

    public NativeAdResponseDtoBuilder setAdditionalDescription(String additionalDescription) {
        this.additionalDescription = additionalDescription;
        return this;
    }

    public NativeAdResponseDto build() {
        // Arguments are passed by position, with image ahead of icon unlike the field order, so
        // any change to the DTO constructor's parameter order must be mirrored here. build does
        // not reset the fields, so calling it again returns another DTO with the same values.
        return new NativeAdResponseDto(price, title, image,
                icon, description, sponsoredBy,
                rating, callToAction, descriptionUrl,
                likes, downloads, salePrice,
                phone, address, additionalDescription);
    }
}
