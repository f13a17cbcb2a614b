/*
 * Makes a link-styled text view that, when tapped, opens the Contact activity to ask for an
 * advertisement's address. Each constructor sets the click listener and the link colour. The ids
 * sent are read from the AdvertisementShared singleton at tap time, so it must hold the
 * advertisement on screen. Contact is started for a result with request code 0, which the host
 * activity receives back.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.contact.Contact;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.track.Track;

/**
 * ****************************************************************************
 * Filename:        LinkAskDirection.java
 * Description:     Link donde te salta la vista de Contacto al preguntar por una dirección
 * *****************************************************************************
 */
public class LinkAskDirection extends TextViewCustom {

    //region Constructores
    public LinkAskDirection(Context context, AttributeSet attrs, int defStyle) {
        // All three constructors do the same setup, so keep them the same when changing one.
        super(context, attrs, defStyle);
        CreateAcction(context);
        // The colour is loaded as a ColorStateList, so the text colour follows the view's state,
        // such as pressed.
        setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
    }

    public LinkAskDirection(Context context, AttributeSet attrs) {
        super(context, attrs);
        CreateAcction(context);
        setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
    }

    public LinkAskDirection(Context context) {
        super(context);
        CreateAcction(context);

        setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
    }
    //endregion

    //region Metodos privados

    private void CreateAcction(Context context) {
        //Pulsable
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //Track
                Track.SendTrackerClick(getContext(), "21-Detail_RealOfferTypePrice");

                // startActivityForResult needs the context to be an Activity, so this link must be
                // placed in one.
                Intent i = new Intent(getContext(), Contact.class);
                //Parametros
                i.putExtra("contactType", "AskForAddressStandard");
                // The extras are read from the singleton on each tap, not at construction, so they
                // follow the latest advertisement stored.
                i.putExtra("id", AdvertisementShared.getInstance().getAdvertisement().getId());
                i.putExtra("promotionId", AdvertisementShared.getInstance().getAdvertisement().getPromotionId());
                i.putExtra("offerTypeId", AdvertisementShared.getInstance().getAdvertisement().getOfferTypeId());
                i.putExtra("clientId", AdvertisementShared.getInstance().getAdvertisement().getClientId());

                //Muestra la ventana de contact
                ((Activity) getContext()).startActivityForResult(i, 0);
            }
        });
    }
    //endregion

}
