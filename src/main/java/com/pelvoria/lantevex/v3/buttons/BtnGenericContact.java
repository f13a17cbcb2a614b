/*
 * Contact button base that stores a listing's contact data and turns it into an Intent for the
 * Contact activity. fillTypeContact must run before createContactIntent; otherwise every extra is
 * null.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.pelvoria.lantevex.v3.contact.Contact;

public class BtnGenericContact extends BtnTextImage {

    //region Variables globales
    protected String contactType;
    private String id;
    private String promotionId;
    private String offerTypeId;
    private String clientId;
    private String price;
    private String recommendationId;
    //endregion

    //region Constructores
    public BtnGenericContact(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BtnGenericContact(Context context) {
        super(context);
    }
    //endregion

    //region Datos del contacto
    public void fillTypeContact(String contactType, String id, String promotionId, String offerTypeId, String clientId, String price, String recommendationId) {
        // Each call overwrites all seven values, so a field passed as null replaces any earlier
        // value.
        this.contactType = contactType;
        this.id = id;
        this.promotionId = promotionId;
        this.offerTypeId = offerTypeId;
        this.clientId = clientId;
        this.price = price;
        this.recommendationId = recommendationId;
    }
    //endregion

    //region Creador Intent contacto
    public Intent createContactIntent() {
        // Each field goes under a key matching its name, for example contactType under
        // "contactType". Values are passed as stored, nulls included.
        Intent intent = new Intent(getContext(), Contact.class);
        intent.putExtra("contactType", this.contactType);
        intent.putExtra("id", this.id);
        intent.putExtra("promotionId", this.promotionId);
        intent.putExtra("offerTypeId", this.offerTypeId);
        intent.putExtra("clientId", this.clientId);
        intent.putExtra("price", this.price);
        intent.putExtra("recommendationId", this.recommendationId);
        return intent;
    }
    //endregion
}
