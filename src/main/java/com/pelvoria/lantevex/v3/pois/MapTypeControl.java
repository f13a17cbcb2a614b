/*
 * Compound view that offers three map-type choices as text buttons. Tapping one stores the
 * matching GoogleMap type constant in the shared static ConstantsMap.MAPTYPE. It then recolours
 * the labels so that only the chosen one uses the primary text colour. The control only records
 * the choice; applying it to a map is up to whatever code reads ConstantsMap.MAPTYPE.
 */
package com.pelvoria.lantevex.v3.pois;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsMap;
import com.google.android.gms.maps.GoogleMap;

public class MapTypeControl extends LinearLayout {

    private TextViewCustom street;
    private TextViewCustom satellite;
    private TextViewCustom hybrid;

    public MapTypeControl(Context context) {
        super(context);
        createLayout(context);
    }

    public MapTypeControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        createLayout(context);
    }

    /**
     * Inflates the layout into this view, and must finish before selectMapType runs, since that
     * method uses all three label fields.
     */
    private void createLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pois_maptype, this, true);

        street = (TextViewCustom) findViewById(R.id.maptype_street);
        satellite = (TextViewCustom) findViewById(R.id.maptype_satellite);
        hybrid = (TextViewCustom) findViewById(R.id.maptype_hybrid);

        street.setBackgroundResource(R.drawable.btn_footer);
        satellite.setBackgroundResource(R.drawable.btn_footer_left);
        hybrid.setBackgroundResource(R.drawable.btn_footer_left);

        // Each label writes its own GoogleMap constant, so after any tap the shared value matches
        // one of the three labels.
        street.setOnClickListener(view -> selectMapType(GoogleMap.MAP_TYPE_NORMAL));

        satellite.setOnClickListener(view -> selectMapType(GoogleMap.MAP_TYPE_SATELLITE));

        hybrid.setOnClickListener(view -> selectMapType(GoogleMap.MAP_TYPE_HYBRID));

        // Shows the choice already held in the shared value, so a recreated control highlights the
        // earlier pick; the same value is written back unchanged.
        selectMapType(ConstantsMap.MAPTYPE);
    }

    /**
     * Greys out all three labels, then highlights the one matching the stored type; a value other
     * than normal, satellite or hybrid leaves all three grey.
     */
    private void selectMapType(int type) {
        ConstantsMap.MAPTYPE = type;
        street.setTextColor(getResources().getColor(R.color.color_gray_disabled));
        satellite.setTextColor(getResources().getColor(R.color.color_gray_disabled));
        hybrid.setTextColor(getResources().getColor(R.color.color_gray_disabled));
        if (ConstantsMap.MAPTYPE == GoogleMap.MAP_TYPE_NORMAL) {
            street.setTextColor(getResources().getColor(R.color.color_primary_text));
        } else if (ConstantsMap.MAPTYPE == GoogleMap.MAP_TYPE_SATELLITE) {
            satellite.setTextColor(getResources().getColor(R.color.color_primary_text));
        } else if (ConstantsMap.MAPTYPE == GoogleMap.MAP_TYPE_HYBRID) {
            hybrid.setTextColor(getResources().getColor(R.color.color_primary_text));
        }
    }
}
