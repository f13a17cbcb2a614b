/*
 * Compound view that fills the description block of an advertisement detail from the
 * AdvertisementShared singleton: HTML description text, a counter-offer button and a link showing
 * the related offer-type price. The constructors inflate detail_description and resolve the three
 * children. LoadData resets each child's visibility on every call before deciding from the current
 * advertisement.
 */
package com.pelvoria.lantevex.v3.detail;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnCounteroffer;
import com.pelvoria.lantevex.v3.buttons.LinkRentWithOptionBuy;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;

public class DetailDescription extends LinearLayout {

    private TextViewCustom _description;
    private BtnCounteroffer _btnCounterOffer;
    private LinkRentWithOptionBuy _linkRentWithOptionBuy;

    public DetailDescription(Context context, AttributeSet attrs) {
        super(context, attrs);
        CreateControls(context);
    }

    public DetailDescription(Context context) {
        super(context);
        CreateControls(context);
    }

    /**
     * Only the description and counter-offer references are cleared; the rent-with-option link
     * stays referenced.
     */
    public void destroy() {
        _description = null;
        _btnCounterOffer = null;
    }

    private void CreateControls(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.detail_description, this, true);

        _description = (TextViewCustom) findViewById(R.id.DetailDescriptionDescription);
        _btnCounterOffer = (BtnCounteroffer) findViewById(R.id.DetailDataCounteroffer);
        _linkRentWithOptionBuy = (LinkRentWithOptionBuy) findViewById(R.id.DetailDescriptionRentWithOptionBuy);
    }

    public void LoadData() {
        AdvertisementShared.getInstance();
        // The description is shown as HTML only when it is non-null and not empty; otherwise the
        // view is hidden, so no stale text from an earlier load remains visible.
        if (AdvertisementShared.getInstance().getAdvertisement().getDescription() != null
                && !AdvertisementShared.getInstance().getAdvertisement().getDescription().equals("")) {
            _description.setVisibility(View.VISIBLE);
            _description.setText(Html.fromHtml(AdvertisementShared.getInstance().getAdvertisement().getDescription()));
        } else {
            _description.setVisibility(View.GONE);
        }

        _btnCounterOffer.setVisibility(View.GONE);
        // Boolean.parseBoolean is true only for "true" in any letter case, so null or any other
        // value keeps the button hidden.
        if (Boolean.parseBoolean(AdvertisementShared.getInstance().getAdvertisement().getShowCounterOffer())) {
            _btnCounterOffer.setVisibility(View.VISIBLE);
        }

        _linkRentWithOptionBuy.setVisibility(View.GONE);
        // A non-empty related price shows the link. Offer type id "1" selects the Alquiler label
        // and any other id the Venta label, each followed by a space and the price.
        if (!AdvertisementShared.getInstance().getAdvertisement().getRelOfferTypePrice().equals("")) {
            _linkRentWithOptionBuy.setVisibility(View.VISIBLE);
            if (AdvertisementShared.getInstance().getAdvertisement().getOfferTypeId().equals("1")) {
                _linkRentWithOptionBuy.setText(getResources().getString(R.string.DetailLinkRealOfferTypePriceAlquiler) + " " + AdvertisementShared.getInstance().getAdvertisement().getRelOfferTypePrice());
            } else {
                _linkRentWithOptionBuy.setText(getResources().getString(R.string.DetailLinkRealOfferTypePriceVenta) + " " + AdvertisementShared.getInstance().getAdvertisement().getRelOfferTypePrice());
            }
        }
    }
}
