/*
 * Carries the details of a viewed classified ad on top of the ContentViewData base, which receives
 * the module id, gizmoId and properties map. The full constructor copies the ad details in and
 * stores gizmoId as the inherited category. The short constructor leaves every ad field null. Tags
 * and items can be added one at a time afterwards, and the getters return the stored fields as
 * they are.
 */
package com.oblera.spt.tracking.sdk.models;

import android.support.annotation.NonNull;

import com.oblera.spt.tracking.sdk.schema.objects.Actor;
import com.oblera.spt.tracking.sdk.schema.objects.ClassifiedAd;
import com.oblera.spt.tracking.sdk.schema.objects.Location;
import com.oblera.spt.tracking.sdk.schema.objects.SchemaObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassifiedAdViewData extends ContentViewData{

    public String title;
    public ClassifiedAd.AdType adType;
    public Float price;
    public String currency;
    public Actor publisher;
    public List<SchemaObject> items;
    public Location location;
    public ClassifiedAd.PublisherType publisherType;
    public String publicationDate;
    public List<String> images;
    /**
     * Starts as null and is only created by addTag, so getTags returns null until a tag has been
     * added.
     */
    @NonNull
    public List<String> tags;

    public ClassifiedAdViewData(String moduleId, String gizmoId, HashMap<String, Object> properties) {
        super(moduleId, gizmoId, properties);
    }

    /**
     * location, images and tags are not set here and stay null; the gizmoId passed to the base
     * constructor also becomes the category.
     */
    public ClassifiedAdViewData(String moduleId, String gizmoId, String title, ClassifiedAd.AdType adType, List<SchemaObject> items, Float
                                price, String currency, Actor publisher, ClassifiedAd.PublisherType publisherType, String publicationDate, HashMap<String,
                                Object> properties) {
        super(moduleId, gizmoId, properties);
        this.category = gizmoId;
        this.title = title;
        this.adType = adType;
        this.price = price;
        this.items = items;
        this.currency = currency;
        this.publisher = publisher;
        this.publisherType = publisherType;
        this.publicationDate = publicationDate;
    }

    public void addTag(String tag) {
        if (tags == null) tags = new ArrayList<>();
        tags.add(tag);
    }

    /**
     * Creates the list on first use; otherwise the item goes into the list passed to the
     * constructor, which the caller still shares.
     */
    public void addItem(SchemaObject item){
        if (items == null) items = new ArrayList<>();
        items.add(item);
    }

    public ClassifiedAd.AdType getAdType() {
        return adType;
    }

    @Override
    public String getCategory() {
        return category;
    }

    public String getCurrency() {
        return currency;
    }

    public List<String> getImages() {
        return images;
    }

    public List<SchemaObject> getItems() {
        return items;
    }

    public Location getLocation() {
        return location;
    }

    public Float getPrice() {
        return price;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public Actor getPublisher() {
        return publisher;
    }

    public ClassifiedAd.PublisherType getPublisherType() {
        return publisherType;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }
}
