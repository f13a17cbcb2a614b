/*
 * A compound view that inflates the contact layout and forwards setup to the ContactForm inside
 * it. CreateControls builds the form fields for a contact type, and LoadData passes the listing
 * identifiers along. PreviewDetail turns the form read-only for previews.
 */
package com.pelvoria.lantevex.v3.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.contact.ContactForm;

public class DetailContact extends LinearLayout
{
    public DetailContact(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.detail_contact, this, true);
    }

    public DetailContact(Context context)
    {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.detail_contact, this, true);
    }

    /**
     * This must run after inflation, which both constructors do, because it looks the form up by
     * id.
     */
    public void CreateControls(String typeContact)
    {
        ContactForm contactForm = (ContactForm) findViewById(R.id.DetailContactForm);
        contactForm.createElements(typeContact);
    }

    public void LoadData(String id, String promotionId, String offerTypeId, String clientId)
    {
        ContactForm contactForm = (ContactForm) findViewById(R.id.DetailContactForm);
        // The last two arguments are always passed as empty strings from this view.
        contactForm.loadData(id, promotionId, offerTypeId, clientId, "", "");
    }

    public void PreviewDetail()
    {
        // desactivamos el botón de envío
        findViewById(R.id.ContactBtnSendContact).setEnabled(false);

        // The send button is disabled on every device, but the individual fields are disabled only
        // when the device type is not mobile.
        if (getResources().getInteger(R.integer.DeviceType) != Enums.DeviceType.mobile.getDeviceType())
        {
            // dispositivos distintos a movil
            findViewById(R.id.DetailContactForm).findViewById(R.id.ContactCounterOffer).setEnabled(false);
            findViewById(R.id.DetailContactForm).findViewById(R.id.ContactName).setEnabled(false);
            findViewById(R.id.DetailContactForm).findViewById(R.id.ContactSurname).setEnabled(false);
            findViewById(R.id.DetailContactForm).findViewById(R.id.ContactPhone).setEnabled(false);
            findViewById(R.id.DetailContactForm).findViewById(R.id.ContactMail).setEnabled(false);
            findViewById(R.id.DetailContactForm).findViewById(R.id.ContactCp).setEnabled(false);
            findViewById(R.id.DetailContactForm).findViewById(R.id.ContactComment).setEnabled(false);
        }
    }
}
