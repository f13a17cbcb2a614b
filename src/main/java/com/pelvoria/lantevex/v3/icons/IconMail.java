/*
 * Toolbar envelope icon that sends a tracking click and then opens the Contact screen. The screen
 * is for the advertisement held in the AdvertisementShared singleton. Its four ids and a fixed
 * Standard contact type travel as Intent extras.
 */
package com.pelvoria.lantevex.v3.icons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.contact.Contact;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.track.Track;

public class IconMail extends IconBase
{

    public IconMail(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public IconMail(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public IconMail(Context context)
    {
        super(context);
    }

    public void destroy()
    {
        super.destroy();
    }

    public void createButton(Context context)
    {
        super.createButton(context);

        setImage(getResources().getString(R.string.icon_envelop));
        setId(R.id.ToolBarMail);
    }

    public void executeAction()
    {
        super.executeAction();

        // Send Tracker click
        Track.SendTrackerClick(getContext(), "21-Detail_Contact");

        // Started for result with request code 0 on the context cast to Activity, so the result
        // goes back to that activity.
        Intent i = new Intent(getContext(), Contact.class);

        i.putExtra("contactType", "Standard");
        // Each getter reads the shared advertisement again at click time, so it must be set before
        // the icon is clicked.
        i.putExtra("id", AdvertisementShared.getInstance().getAdvertisement().getId());
        i.putExtra("promotionId",
                AdvertisementShared.getInstance().getAdvertisement().getPromotionId());
        i.putExtra("offerTypeId",
                AdvertisementShared.getInstance().getAdvertisement().getOfferTypeId());
        i.putExtra("clientId",
                AdvertisementShared.getInstance().getAdvertisement().getClientId());

        ((Activity) this.getContext()).startActivityForResult(i, 0);
    }
}
