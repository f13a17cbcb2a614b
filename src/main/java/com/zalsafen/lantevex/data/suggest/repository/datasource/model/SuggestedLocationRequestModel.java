/*
 * Carries the inputs of one suggestion search. Gson serializes it as the request body, and
 * SuggestedLocationsCache joins its values into a cache key.
 */
package com.zalsafen.lantevex.data.suggest.repository.datasource.model;

import com.google.gson.annotations.SerializedName;

public class SuggestedLocationRequestModel {

    @SerializedName("categoryTypeId")
    int categoryTypeId;

    @SerializedName("subcategoryTypes")
    String subcategoryTypes;

    /**
     * The Java name and the JSON key differ here, so this value goes out under the key
     * offerTypeId.
     */
    @SerializedName("offerTypeId")
    int transactionTypeId;

    @SerializedName("purchaseTypeId")
    int purchaseTypeId;

    @SerializedName("text")
    String text;

    @SerializedName("maxItems")
    int maxItems;

    /**
     * Serialized under the key languageId, even though the field and its getter are spelled
     * languagId.
     */
    @SerializedName("languageId")
    int languagId;

    /**
     * The argument order differs from both the getter order and the cache-key order, so pass
     * values by position with care.
     */
    public SuggestedLocationRequestModel(int categoryTypeId, String subcategoryTypes, int transactionTypeId, int purchaseTypeId, String text, int maxItems, int languagId) {
        this.categoryTypeId = categoryTypeId;
        this.subcategoryTypes = subcategoryTypes;
        this.transactionTypeId = transactionTypeId;
        this.purchaseTypeId = purchaseTypeId;
        this.text = text;
        this.maxItems = maxItems;
        this.languagId = languagId;
    }

    public int getCategoryTypeId() {
        return categoryTypeId;
    }

    public String getSubcategoryTypes() {
        return subcategoryTypes;
    }

    public int getTransactionTypeId() {
        return transactionTypeId;
    }

    public int getPurchaseTypeId() {
        return purchaseTypeId;
    }

    public String getText() {
        return text;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public int getLanguagId() {
        return languagId;
    }

}
