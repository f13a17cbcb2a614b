/*
 * A discount given as a fixed amount or as a percentage, with an optional currency and code,
 * exposed through plain getters.
 */
package com.oblera.spt.tracking.sdk.schema.objects;

import android.support.annotation.NonNull;

public class Discount extends SchemaObject {

    public enum DiscountType {

        Fixed,
        Percent
    }

    @NonNull public Float amount;
    public String currency;
    public String code;
    @NonNull public DiscountType method;

    /**
     * Only amount and method are set here; currency and code stay null until assigned.
     */
    public Discount(Float amount, DiscountType method) {
        this.amount = amount;
        this.method = method;
    }

    public Float getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public String getCurrency() {
        return currency;
    }

    public DiscountType getMethod() {
        return method;
    }
}
