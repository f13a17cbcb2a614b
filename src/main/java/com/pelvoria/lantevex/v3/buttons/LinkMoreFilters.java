/*
 * Makes a link-styled text view that, when tapped, logs a tracking event and opens the
 * ListParametersSearch filter screen. Each constructor sets the listener, the link colour and a
 * small left padding in the same way.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.search.ListParametersSearch;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Utilities;

/**
 * ****************************************************************************
 * Filename:        LinkMoreFilters.java
 * Description:     Muestra enlace de mas filtros
 * *****************************************************************************
 */
public class LinkMoreFilters extends TextViewCustom {

    //region Constructores
    public LinkMoreFilters(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CreateAcction(context);
        setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
        // Turns 4 dp into pixels for the screen's density, so the gap looks the same size on any
        // display.
        setPadding(Utilities.TransformDpiToPixels(4), 0, 0, 0);

    }

    public LinkMoreFilters(Context context, AttributeSet attrs) {
        super(context, attrs);
        CreateAcction(context);
        setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
        setPadding(Utilities.TransformDpiToPixels(4), 0, 0, 0);


    }

    public LinkMoreFilters(Context context) {
        super(context);
        CreateAcction(context);
        setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
        setPadding(Utilities.TransformDpiToPixels(4), 0, 0, 0);

    }
    //endregion

    //region Metodos privados

    private void CreateAcction(Context context) {
        //Pulsable
        setOnClickListener(new OnClickListener() {
            // Each tap sends the same tracking tag, whichever screen hosts the link.
            @Override
            public void onClick(View v) {
                //Track
                Track.SendTrackerClick(getContext(), "19-Home_MoreFilters");
                Intent i = new Intent(getContext(), ListParametersSearch.class);
                // "ListFilter" carries the host context's toString() text, not a fixed key. Its
                // value therefore depends on the class of the screen that opens the filters.
                i.putExtra("ListFilter", getContext().toString());
                //Abre la pantalla de filtros
                getContext().startActivity(i);
            }
        });
    }
    //endregion
}
