/*
 * Mail contact button. A click goes to the delegate when one is set. Otherwise the button sends
 * tracking events based on the contact type and opens the Contact activity with the intent built
 * by BtnGenericContact.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalsafen.lantevex.core.base.utils.tracker.Track;

/**
 * Esta clase crea el Botón de enviar un email. Es un botón customizado.
 *
 */
public class BtnGoMail extends BtnGenericContact {

    //region Variables globales
    public BtnGoMailDelegate delegate;
    //endregion

    //region Constructores
    public BtnGoMail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BtnGoMail(Context context) {
        super(context);
    }
    //endregion

    //region Clase GoMail Delegate
    public interface BtnGoMailDelegate {
        void clickBtnGoMail();
    }
    //endregion

    //region Clear del boton go mail
    @Override
    public void destroy() {
        delegate = null;
        super.destroy();
    }
    //endregion

    //region GA del botón del contacto
    @Override
    public void executeAction(View v) {
        // A delegate takes over the click completely: no tracking is sent and no Contact activity
        // is started.
        if (this.delegate != null) {
            this.delegate.clickBtnGoMail();
        } else {
            // Every type except "Standard", null included, logs 21-Detail_Contact here, and
            // "Standard" logs it in the switch instead. So "RA" logs both 21-Detail_Contact and
            // 27-RA_Contact, while an unlisted type such as "Other" logs only the first.
            if (!"Standard".equals(this.contactType)) {
                Track.sendTrackerClick(getContext(), "21-Detail_Contact");
            }
            // GA
            if (this.contactType != null) {
                // The null check is needed because a switch on a null String throws
                // NullPointerException. Unmatched types send no further event. Afterwards the
                // Contact activity starts with request code 0, which requires an Activity context.
                switch (this.contactType) {
                    case "Standard":
                        Track.sendTrackerClick(getContext(), "21-Detail_Contact");
                        break;
                    case "CallMeBackNearContent":
                        Track.sendTrackerClick(getContext(), "21-Detail_Contact_Advertiser");
                        break;
                    case "NoPriceStandar":
                        Track.sendTrackerClick(getContext(), "21-Detail_Contact_NoPrice");
                        break;
                    case "NoPhotoStandar":
                        Track.sendTrackerClick(getContext(), "21-Detail_Contact_NoPhoto");
                        break;
                    case "RA":
                        Track.sendTrackerClick(getContext(), "27-RA_Contact");
                        break;


                }
            }
            ((Activity) this.getContext()).startActivityForResult(this.createContactIntent(), 0);
        }
    }
    //endregion

}
