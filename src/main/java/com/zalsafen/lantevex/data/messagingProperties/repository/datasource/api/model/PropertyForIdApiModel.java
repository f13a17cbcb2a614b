/*
 * One ad from the ad list response. Gson fills it from the keys id, Price, image, url, userId and
 * subject, and it is exposed to the messaging layer through ItemDataUi.
 */
package com.zalsafen.lantevex.data.messagingProperties.repository.datasource.api.model;

import com.google.gson.annotations.SerializedName;
import com.oblera.domain.messaging.ItemDataUi;

public class PropertyForIdApiModel implements ItemDataUi {

    @SerializedName("id")
    private String id;

    /**
     * The key is Price with a capital P, unlike the other keys here.
     */
    @SerializedName("Price")
    private String price;

    @SerializedName("image")
    private String image;

    @SerializedName("url")
    private String url;

    @SerializedName("userId")
    private String owner;

    @SerializedName("subject")
    private String subject;

    @Override
    public String getItemId() {
        return id;
    }

    /**
     * The owner id comes from the userId key.
     */
    @Override
    public String getItemOwnerId() {
        return owner;
    }

    @Override
    public String getItemPrice() {
        return price;
    }

    @Override
    public String getItemMainImage() {
        return image;
    }

    /**
     * The item name is the ad's subject.
     */
    @Override
    public String getItemName() {
        return subject;
    }
}
