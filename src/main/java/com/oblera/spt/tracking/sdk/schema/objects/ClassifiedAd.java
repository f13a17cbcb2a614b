/*
 * Content describing a classified ad: what is offered, at what price and by whom, plus optional
 * custom fields. The short constructor sets only type and category. The long one fills every field
 * and stores the given lists and map by reference, so later changes to them show up in this ad.
 */
package com.oblera.spt.tracking.sdk.schema.objects;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

public class ClassifiedAd extends Content {

    public enum PublisherType {

        PRO,
        PRIVATE
    }

    public enum AdType {

        BUY,
        SELL,
        RENT,
        LET,
        SWAP,
        GIVE
    }

    public String title;
    public AdType adType;
    /**
     * The short constructor does not set this, so callers using it must assign tags themselves.
     */
    public @NonNull List<String> tags;
    public List<SchemaObject> items;
    /**
     * A boxed Float, so a price that was never set stays null instead of 0; the currency is kept
     * in its own field.
     */
    public Float price;
    public String currency;
    public List<String> images;
    public Location location;
    public Actor publisher;
    public PublisherType publisherType;
    public String publicationDate;

    public ClassifiedAd(String type, String category) {

        super(type);
        this.category = category;
    }

    public ClassifiedAd(String type, String category, String title, AdType adType, List<String> tags,
                        List<SchemaObject> items, Float price, String currency, Location location,
                        Actor publisher, PublisherType publisherType, String publicationDate,
                        HashMap<String, Object> customFields) {

        super(type);
        this.category = category;
        this.title = title;
        this.adType = adType;
        this.tags = tags;
        this.items = items;
        this.price = price;
        this.currency = currency;
        this.location = location;
        this.publisher = publisher;
        this.publisherType = publisherType;
        this.publicationDate = publicationDate;
        this.customFields = customFields;
    }
}
