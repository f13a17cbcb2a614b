/*
 * Puts a contact form into the property detail. Each public method looks up the ContactForm under
 * R.id.DetailContactForm again and passes the call on to it. previewDetail instead reaches into
 * the form's child views to turn it into a read-only preview.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.contact.ContactForm;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;

public class DetailContact extends LinearLayout{

    /**
     * Both constructors inflate the same layout and attach it to this view, so the form exists
     * before any public method is called.
     */
    public DetailContact(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.detail_contact, this, true);
    }

    public DetailContact(Context context) {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.detail_contact, this, true);
    }

    /**
     * Builds the form's elements for the given contact type; inflation has already happened in the
     * constructor.
     */
    public void createControls(String typeContact){
        ((ContactForm)findViewById(R.id.DetailContactForm)).createElements(typeContact);
    }

    /**
     * Passes all six strings through unchanged and in the same order, including nulls.
     */
    public void loadData(String id, String promotionId, String offerTypeId, String clientId, String price, String recommenderId){
        ((ContactForm)findViewById(R.id.DetailContactForm)).loadData(id,promotionId, offerTypeId, clientId,price,recommenderId);
    }

    /**
     * The send button is disabled on every device. The individual fields are disabled only when
     * the DeviceType integer resource differs from the mobile device type, so on mobile they stay
     * editable.
     */
    public void previewDetail() {
        findViewById(R.id.ContactBtnSendContact).setEnabled(false);
        if (getResources().getInteger(R.integer.DeviceType) != Enums.DeviceType.mobile.getDeviceType()) {
            findViewById(R.id.DetailContactForm).findViewById(R.id.ContactCounterOffer).setEnabled(false);
            findViewById(R.id.DetailContactForm).findViewById(R.id.ContactName).setEnabled(false);
            findViewById(R.id.DetailContactForm).findViewById(R.id.ContactSurname).setEnabled(false);
            findViewById(R.id.DetailContactForm).findViewById(R.id.ContactPhone).setEnabled(false);
            findViewById(R.id.DetailContactForm).findViewById(R.id.ContactMail).setEnabled(false);
            findViewById(R.id.DetailContactForm).findViewById(R.id.ContactCp).setEnabled(false);
            findViewById(R.id.DetailContactForm).findViewById(R.id.ContactComment).setEnabled(false);
        }
    }

    public void showCheckLegalConditions() {
        ((ContactForm)findViewById(R.id.DetailContactForm)).updateStatusCheckLegalConditions();
    }
}
