/*
 * Makes a link-styled text view for one MarketPlaceItem. set_marketPlaceItemData stores the item,
 * shows its display text and makes the view visible. A tap opens PublicidadWebView with the item's
 * URL passed as the "UrlMasInfo" extra, so the item must be set before the link can be tapped.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.publicity.PublicidadWebView;
import com.pelvoria.lantevex.v3.ws.objects.MarketPlaceItem;

/**
 * ****************************************************************************
 * Filename:        LinkMarketPLace.java
 * Description:     Link que abre en una vista web la url del elemento de marketplace
 * *****************************************************************************
 */
public class LinkMarketPLace extends TextViewCustom {
    public LinkShowFieldsContactDelegate delegate;
    /**
     * Holds the last item set, and its URL is read at tap time.
     */
    private MarketPlaceItem _marketPlaceItemData;
    //region Constructores
    public LinkMarketPLace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CreateAcction(context);
        setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
    }

    public LinkMarketPLace(Context context, AttributeSet attrs) {
        super(context, attrs);
        CreateAcction(context);
        setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
    }

    public LinkMarketPLace(Context context) {
        super(context);
        CreateAcction(context);

        setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
    }
    //endregion

    //region Handlers
    public interface LinkShowFieldsContactDelegate {
        void ShowFields();
    }
    //endregion

    //region Metodos públicos
    public void set_marketPlaceItemData(MarketPlaceItem marketPlaceItemData) {
        _marketPlaceItemData = marketPlaceItemData;
        // Passing null here fails at getDisplay, so an item is required.
        setText(_marketPlaceItemData.getDisplay());
        // The view becomes visible only here, so a link hidden in its layout appears once it has
        // data.
        setVisibility(View.VISIBLE);
    }
    //endregion

    //region Metodos privados

    private void CreateAcction(Context context) {
        //Pulsable
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), PublicidadWebView.class);
                // The URL comes from the latest item set; a tap before set_marketPlaceItemData has
                // no item to read.
                i.putExtra("UrlMasInfo", _marketPlaceItemData.getUrl());
                getContext().startActivity(i);
            }
        });
    }

    //endregion
}
