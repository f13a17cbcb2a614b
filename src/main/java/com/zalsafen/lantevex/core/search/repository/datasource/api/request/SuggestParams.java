/*
 * Request body for the suggestion call. The constructor sets only the signature; SuggestApiClient
 * fills the other fields through setters before sending, and any field not set stays null.
 */
package com.zalsafen.lantevex.core.search.repository.datasource.api.request;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class SuggestParams extends SignatureParams {

    /**
     * The JSON key differs from the field name: categoryId is sent as categoryTypeId.
     */
    @SerializedName("categoryTypeId")
    private String categoryId;
    /**
     * Serialized as subcategoryTypes; SuggestApiClient always sets it to "0".
     */
    @SerializedName("subcategoryTypes")
    private String subcategories;
    @SerializedName("offerTypeId")
    private String offerTypeId;
    @SerializedName("purchaseTypeId")
    private String purchaseTypeId;
    @SerializedName("text")
    private String text;
    /**
     * Counts and ids are held as strings, for example "10" items.
     */
    @SerializedName("maxItems")
    private String maxItems;
    @SerializedName("languageId")
    private String languageId;

    /**
     * Passes the signature to SignatureParams; every other field starts as null.
     */
    public SuggestParams(String signature) {
        super(signature);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(String subcategories) {
        this.subcategories = subcategories;
    }

    public String getOfferTypeId() {
        return offerTypeId;
    }

    public void setOfferTypeId(String offerTypeId) {
        this.offerTypeId = offerTypeId;
    }

    public String getPurchaseTypeId() {
        return purchaseTypeId;
    }

    public void setPurchaseTypeId(String purchaseTypeId) {
        this.purchaseTypeId = purchaseTypeId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMaxItems() {
        return maxItems;
    }

    public void setMaxItems(String maxItems) {
        this.maxItems = maxItems;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }
}
