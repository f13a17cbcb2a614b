/*
 * Defines a text view that stores six identifiers for an item and turns them, together with a
 * contact type, into an Intent for the Contact screen. It starts no activity itself; the caller
 * must launch the returned intent. fillTypeContact should run first, otherwise every identifier
 * extra is null.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.contact.Contact;

public class LinkGenericContact extends TextViewCustom {

    private String id;
    private String promotionId;
    private String offerTypeId;
    private String clientId;
    private String price;
    private String recommendationId;

    public LinkGenericContact(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    public LinkGenericContact(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public LinkGenericContact(Context context) {

        super(context);
    }

    /**
     * Replaces all six values at once without checking them, so nulls are accepted.
     */
    public void fillTypeContact(String id, String promotionId, String offerTypeId, String clientId, String price, String recommendationId) {

        this.id = id;
        this.promotionId = promotionId;
        this.offerTypeId = offerTypeId;
        this.clientId = clientId;
        this.price = price;
        this.recommendationId = recommendationId;
    }

    /**
     * Each call builds a fresh Intent. The extra keys match the field names, and the given type
     * goes under "contactType".
     */
    public Intent createContactIntent(String contactType) {

        Intent intent = new Intent(this.getContext(), Contact.class);
        intent.putExtra("contactType", contactType);
        intent.putExtra("id", id);
        intent.putExtra("promotionId", promotionId);
        intent.putExtra("offerTypeId", offerTypeId);
        intent.putExtra("clientId", clientId);
        intent.putExtra("price", price);
        intent.putExtra("recommendationId", recommendationId);

        return intent;
    }
}
